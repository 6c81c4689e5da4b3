/*
 * Lists the user's messages fifteen per page, with pull-up loading and no pull-down refresh.
 * initView sets up a vertical list and loads page 1 with no refresh layout, and bindListeners
 * wires load-more, which derives the next page from how many rows dataList holds. loadPage appends
 * each page to dataList, which the adapter shares; the adapter is created on page 1 and notified
 * after later pages. currentPage records the last page asked for, and onPageFailed steps it back
 * when that request fails, so the next pull retries.
 */
package com.mineza.sollelin.ui.activity.my.message;

import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.mineza.sollelin.data.HttpResponse;
import com.mineza.sollelin.data.my.PageBean;
import com.mineza.sollelin.databinding.LayoutMessageListBinding;
import com.mineza.sollelin.ui.BaseActivity;
import com.mineza.sollelin.ui.adapter.my.MessageAdapter;
import com.mineza.sollelin.viewModel.MessageListViewModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;

import com.gyf.immersionbar.ImmersionBar;

import app.net.ApiCallback;
import app.net.api.MessageApi;
import app.util.ToastUtils2;

import retrofit2.Call;

public class MessageListActivity extends BaseActivity {

    public LayoutMessageListBinding binding;
    public int currentPage = 1;
    /**
     * Shared by reference with MessageAdapter, so appended rows appear after notifyDataSetChanged.
     */
    public List<Map<String, String>> dataList = new ArrayList<>();
    public MessageAdapter adapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = LayoutMessageListBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());
        ImmersionBar statusBar = ImmersionBar.with(this);
        statusBar.titleBar(binding.titleDivider);
        statusBar.init();

        initView();
        bindListeners();
    }

    /**
     * 初始化View
     */
    public void initView() {
        // 实例化ViewModel
        MessageListViewModel messageListViewModel = new ViewModelProvider(this).get(MessageListViewModel.class);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        binding.messageListView.setLayoutManager(linearLayoutManager);

        // 载入第一页
        loadPage(1, null);

        // 只开启上拉加载更多
        BGANormalRefreshViewHolder bgaNormalRefreshViewHolder = new BGANormalRefreshViewHolder(this, true);
        // With pull-down disabled, only load-more reaches the delegate.
        binding.refreshLayout.setPullDownRefreshEnable(false);
        binding.refreshLayout.setRefreshViewHolder(bgaNormalRefreshViewHolder);
    }

    /**
     * 绑定监听
     */
    public void bindListeners() {
        binding.backImage.setOnClickListener(
                view -> finish());

        binding.refreshLayout.setDelegate(new BGARefreshLayout.BGARefreshLayoutDelegate() {
            @Override
            public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout bgaRefreshLayout) {

            }
            @Override
            public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout bgaRefreshLayout) {
                // Integer division happens before Math.ceil, so this is size/15 + 1: 15 rows give
                // 2, 20 rows give 2 again, and 30 give 3. A partly filled last page therefore
                // reproduces currentPage and stops loading.
                int pages = (int) Math.ceil(dataList.size()/15) + 1;

                if (pages != currentPage) {
                    currentPage = pages;
                    loadPage(currentPage, bgaRefreshLayout);
                } else {
                    if (canShowToast()) {
                        ToastUtils2.showToast("没有更多记录");
                    }
                    // Returning false tells the layout that no load started; true means one did,
                    // and loadPage's callbacks end it with endLoadingMore.
                    return false;
                }
                return true;
            }
        });
    }

    /**
     * 载入数据
     * @param page 页码
     */
    public final void loadPage(int page, BGARefreshLayout refreshLayout) {
        MessageApi.instance.getMessageList(page, 15)
                .enqueue(new ApiCallback<PageBean>() {

                    @Override
                    public void onSuccess(Call<HttpResponse<PageBean>> call, @NonNull PageBean data) {

                        // The first page-1 call passes null because no load-more spinner is
                        // running.
                        if (refreshLayout != null) refreshLayout.endLoadingMore();

                        List<Map<String, String>> infoList = data.getList();
                        if (infoList.size() > 0) {
                            for (int i = 0; i < infoList.size(); i++) {
                                dataList.add(infoList.get(i));
                            }
                        }

                        // 首页
                        if (page == 1) {
                            // Page 1 builds the adapter around dataList; later pages reuse it,
                            // since it already holds the list.
                            adapter = new MessageAdapter(MessageListActivity.this, dataList);
                            binding.messageListView.setAdapter(adapter);
                        } else {
                            // 修改Adapter数据后通知更新
                            adapter.notifyDataSetChanged();
                        }

                    }

                    @Override
                    public void onFailure(Call<HttpResponse<PageBean>> call, int code, String message) {
                        super.onFailure(call, code, message);
                        onPageFailed(page, refreshLayout);
                    }

                    @Override
                    public void onServerError(Call<HttpResponse<PageBean>> call, int code, String message) {
                        super.onServerError(call, code, message);
                        onPageFailed(page, refreshLayout);
                    }

                    @Override
                    public void onEmpty() {
                        // An empty page is treated like a failure and steps currentPage back,
                        // without calling the parent handler.
                        onPageFailed(page, refreshLayout);
                    }
                });
    }

    /**
     * Steps currentPage back only if no newer request has moved it. A failed first load leaves 0,
     * so the next pull derives page 1 from the empty list and retries it.
     */
    private void onPageFailed(int page, BGARefreshLayout refreshLayout) {
        if (refreshLayout != null) refreshLayout.endLoadingMore();
        if (currentPage == page) {
            currentPage = page - 1;
        }
    }

    /**
     * Static, so one throttle is shared by every instance of this activity.
     */
    public static long lastToastTime;

    /**
     * 返回当前是否可以弹出Toast，每次调用都会更新弹出时间
     */
    public static boolean canShowToast() {
        long currentTimeMillis = System.currentTimeMillis();
        boolean canShow = currentTimeMillis - lastToastTime >= 3000;
        // The time is stored on every call, even a suppressed one: calls 2000 and 4000 ms after an
        // allowed toast are both suppressed, because each gap is under 3000 ms.
        lastToastTime = currentTimeMillis;
        return canShow;
    }

}
