/*
 * Lists the games the user follows, fetched from the server when the screen starts. The adapter
 * receives itemClickListener, and a cancel in a row calls loadAttentionList again, which rebuilds
 * the layout manager and adapter from the new list. An empty list hides the RecyclerView and shows
 * the empty view with a hint. The back button finishes the activity.
 */
package com.mineza.sollelin.avtivity;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.mineza.sollelin.adapter.AttentionAdapter;
import com.mineza.sollelin.base.BaseActivity;
import com.mineza.sollelin.data.attention.AttentionListBean;
import com.mineza.sollelin.databinding.ActivityMyAttentionBinding;
import com.mineza.sollelin.utils.http.HttpRequestResultHandler;
import com.mineza.sollelin.utils.http.UrlName;

import com.mineza.sollelin.utils.ActivityStack;
import com.mineza.sollelin.utils.http.HttpRequest;

public class MyAttentionActivity extends BaseActivity {
    public ActivityMyAttentionBinding binding;
    public AttentionAdapter adapter;

    @Override
    public void addToActivityList() {
        ActivityStack.activities.add(this);
    }

    @Override
    public void removeFromActivityList() {
        ActivityStack.activities.remove(this);
    }

    @Override
    public View createContentView(Bundle savedInstanceState) {
        binding = ActivityMyAttentionBinding.inflate(getLayoutInflater());
        binding.setLifecycleOwner(this);
        return binding.getRoot();
    }

    @Override
    public void initData() {
        loadAttentionList();
    }

    @Override
    public void initListener() {
        binding.back.setOnClickListener(v -> {
            finish();
        });
    }

    /**
     * A method reference bound to this activity when the field is initialised, so each cancel
     * callback triggers a full reload.
     */
    public final AttentionAdapter.OnCancelAttentionListener itemClickListener = this::loadAttentionList;

    public final void loadAttentionList() {
        new HttpRequest<AttentionListBean>(MyAttentionActivity.this, UrlName.AttentionList, new HttpRequestResultHandler<AttentionListBean>() {
            @Override
            public void onSuccess(String code, AttentionListBean result) {
                // Each non-empty result replaces both the layout manager and the adapter, so after
                // a cancel the list returns to the top.
                if (result.getList().size() > 0) {
                    binding.recyclerView.setVisibility(View.VISIBLE);
                    binding.emptyView.setVisibility(View.GONE);
                    binding.emptyText.setVisibility(View.GONE);
                    //设置布局管理器
                    LinearLayoutManager layoutManager = new LinearLayoutManager(MyAttentionActivity.this);
                    //给RecyclerView设置LayoutManager与适配器
                    binding.recyclerView.setLayoutManager(layoutManager);
                    adapter = new AttentionAdapter(MyAttentionActivity.this, result.getList(),itemClickListener);
                    binding.recyclerView.setAdapter(adapter);
                } else {
                    // This is also reached after cancelling the last followed game, because the
                    // reload then returns an empty list.
                    binding.recyclerView.setVisibility(View.GONE);
                    binding.emptyView.setVisibility(View.VISIBLE);
                    binding.emptyText.setVisibility(View.VISIBLE);
                    binding.emptyText.setText("暂无关注,快去详情页关注游戏吧。");
                }
            }

            // All failure callbacks are empty, so the previous list or empty view stays on screen
            // unchanged.
            @Override
            public void onFail(int errorCode, String msg, String code) {

            }

            @Override
            public void onHttpError(int errorCode, String errorMessage) {

            }

            @Override
            public void onNull() {

            }

            @Override
            public void onError(Throwable throwable) {

            }
        }, AttentionListBean.class, true, false).execute();
    }
}
