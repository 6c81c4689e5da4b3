/*
 * Lists the user's VIP purchase records. The caller passes the price list as a JSON string under
 * VIP_PRICE_STRING, and initData parses it with Gson into VipPriceItem objects. Only when that
 * list is non-empty does loadOrderLogs fetch the order log from VipApi. The response's "list"
 * entry and the parsed price items together feed PurchaseOrderAdApter, while a server error or an
 * empty log hides the RecyclerView and shows the empty-state layout instead.
 */
package com.mineza.sollelin.ui.activity.pay;

import retrofit2.Call;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.mineza.sollelin.data.HttpResponse;
import com.mineza.sollelin.data.pay.UserVipSubscribeLogPo;
import com.mineza.sollelin.data.pay.VipPriceItem;
import com.mineza.sollelin.databinding.ActivityPurchaseOrderBinding;
import com.mineza.sollelin.ui.BaseActivity;
import com.mineza.sollelin.ui.adapter.my.PurchaseOrderAdApter;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

import app.logging.Logger;
import app.net.ApiCallback;
import app.net.api.VipApi;
import app.util.text.Strings;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;

public class PurchaseOrderActivity extends BaseActivity {

    public ActivityPurchaseOrderBinding binding;

    /**
     * Stays null until initData parses a non-empty price string.
     */
    public List<VipPriceItem> vipPriceList;
    public String vipPriceString;//会员价格时长

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityPurchaseOrderBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());
        ImmersionBar statusBarCompat = ImmersionBar.with(this);
        statusBarCompat.titleBar(binding.divider);
        statusBarCompat.init();

        initData();

        initListeners();
    }

    /**
     * Declared after onCreate but still initialized before it runs, because instance field
     * initializers run during construction.
     */
    public Gson gson = new Gson();

    public void initData() {

        Intent intent = getIntent();

        vipPriceString = intent.getStringExtra(VIP_PRICE_STRING);

        // A missing or empty extra, or JSON that parses to an empty list, makes no request and
        // changes neither view's visibility, so the layout's default visibility stays.
        if (!Strings.isEmpty(vipPriceString)) {

            // The anonymous TypeToken subclass keeps the generic List<VipPriceItem> type, so Gson
            // builds VipPriceItem objects rather than generic maps.
            Type listType = new TypeToken<List<VipPriceItem>>() {
            }.getType();

            vipPriceList = gson.fromJson(vipPriceString, listType);
            if (vipPriceList != null && vipPriceList.size() > 0) {

                loadOrderLogs(vipPriceList);
            }

        }

    }

    public void initListeners() {
        //返回
        binding.imageView.setOnClickListener(v -> {
            finish();
        });

    }

    //购买日志
    public final void loadOrderLogs(List<VipPriceItem> vipPriceItems) {

        // The request runs asynchronously; the price items are passed through untouched to the
        // adapter together with the returned log entries.
        VipApi.service.getVipOrders()
                .enqueue(new ApiCallback<Map<String, List<UserVipSubscribeLogPo>>>() {
                    @Override
                    public void onServerError(Call<HttpResponse<Map<String, List<UserVipSubscribeLogPo>>>> call, int httpStatus, String internalStatus) {
                        Logger.error("PurchaseOrderActivity  httpStatus: " + internalStatus);

                        //这里通知界面显示没有数据
                        binding.recyclerView.setVisibility(View.GONE);

                        binding.linearLayout.setVisibility(View.VISIBLE);

                    }

                    @Override
                    public void onSuccess(Call<HttpResponse<Map<String, List<UserVipSubscribeLogPo>>>> call, @NonNull Map<String, List<UserVipSubscribeLogPo>> data) {
                        // Only the "list" key of the response map is read; a null or empty value
                        // takes the same empty-state path as a server error.
                        List<UserVipSubscribeLogPo> list = data.get("list");
                        if (list != null && list.size() > 0) {
                            binding.recyclerView.setVisibility(View.VISIBLE);

                            binding.linearLayout.setVisibility(View.GONE);
                            // A new layout manager and adapter are attached on every successful
                            // response.
                            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(PurchaseOrderActivity.this);
                            binding.recyclerView.setLayoutManager(linearLayoutManager);
                            PurchaseOrderAdApter adapter = new PurchaseOrderAdApter(PurchaseOrderActivity.this,list,vipPriceItems);
                            binding.recyclerView.setAdapter(adapter);
                        } else {

                            //这里通知界面显示没有数据
                            binding.recyclerView.setVisibility(View.GONE);

                            binding.linearLayout.setVisibility(View.VISIBLE);

                        }
                    }
                });
    }

    /**
     * Same key string that OrderConfirmActivity and VipComboActivity use when starting this
     * screen.
     */
    public static final String VIP_PRICE_STRING = "vipPriceString";
}
