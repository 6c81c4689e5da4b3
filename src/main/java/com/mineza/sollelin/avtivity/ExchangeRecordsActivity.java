/*
 * Shows the user's exchange records. initData calls requestRecords, whose success handler fills a
 * vertical RecyclerView through ExchangeRecordsAdapter when the returned list has entries. When
 * the list is empty, it shows the placeholder layout instead. The screen joins
 * ActivityStack.activities while registered.
 */
package com.mineza.sollelin.avtivity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.mineza.sollelin.adapter.ExchangeRecordsAdapter;
import com.mineza.sollelin.base.BaseActivity;
import com.mineza.sollelin.data.action.ExchangeRecordBean;
import com.mineza.sollelin.databinding.ActivityExchangeRecordsBinding;
import com.mineza.sollelin.utils.http.HttpRequestResultHandler;
import com.mineza.sollelin.utils.http.UrlName;

import com.mineza.sollelin.utils.ActivityStack;
import com.mineza.sollelin.utils.http.HttpRequest;

//兑换记录
public class ExchangeRecordsActivity extends BaseActivity {

    public ActivityExchangeRecordsBinding binding;

    @Override
    public void registerActivity() {
        ActivityStack.activities.add(this);
    }

    @Override
    public void unregisterActivity() {
        ActivityStack.activities.remove(this);
    }

    @Override
    public View createContentView(Bundle savedInstanceState) {
        binding = ActivityExchangeRecordsBinding.inflate(getLayoutInflater());
        binding.setLifecycleOwner(this);
        return binding.getRoot();
    }

    @Override
    public void initData() {
        requestRecords();
    }

    @Override
    public void initListeners() {
        binding.imageView.setOnClickListener(view -> finish());
    }

    /**
     * The request is sent without added parameters, and only a non-null bean changes the views.
     */
    public final void requestRecords() {
        Log.e("###", "queryRecordsRequest: ");
        HttpRequest<ExchangeRecordBean> httpRequest = new HttpRequest<>(ExchangeRecordsActivity.this, UrlName.ExchangeRecordQuery, new HttpRequestResultHandler<ExchangeRecordBean>() {
            @Override
            public void onSuccess(String s, ExchangeRecordBean bean) {
                if (bean != null) {
                    // An empty list hides the RecyclerView and shows linearLayout as the empty
                    // state. A non-empty list does the reverse and attaches a new adapter over
                    // bean.getList().
                    if (bean.getList().size() != 0) {
                        binding.recyclerView.setVisibility(View.VISIBLE);
                        binding.linearLayout.setVisibility(View.GONE);
                        // LinearLayoutManager defaults to vertical orientation, so no
                        // setOrientation call is needed here.
                        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(ExchangeRecordsActivity.this);
                        binding.recyclerView.setLayoutManager(linearLayoutManager);
                        ExchangeRecordsAdapter adapter = new ExchangeRecordsAdapter(ExchangeRecordsActivity.this, bean.getList());
                        binding.recyclerView.setAdapter(adapter);
                    } else {
                        binding.recyclerView.setVisibility(View.GONE);
                        binding.linearLayout.setVisibility(View.VISIBLE);
                    }
                }
            }

            // onNull and the failure callbacks are empty, as is the handling of a null bean, so
            // the views keep their layout defaults after any failed or empty response.
            @Override
            public void onNull() {

            }

            @Override
            public void onFail(int i, String s, String s1) {

            }

            @Override
            public void onHttpError(int i, String s) {

            }

            @Override
            public void onError(Throwable throwable) {

            }
        }, ExchangeRecordBean.class, true, false);
        httpRequest.execute();
    }
}
