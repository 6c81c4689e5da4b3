/*
 * Lists the user's past membership orders. initData parses the plan list JSON from the Intent and
 * requests the order history only when that list is non-empty. The "list" entry of the response is
 * shown in a RecyclerView through PurchaseOrderAdApter, which also receives the raw plan JSON. An
 * empty or missing result, and the error, failure and HTTP-error callbacks, all hide the list and
 * show the empty view; onNull changes nothing.
 */
package com.mineza.sollelin.avtivity.pay;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.mineza.sollelin.adapter.PurchaseOrderAdApter;
import com.mineza.sollelin.base.BaseActivity;
import com.mineza.sollelin.data.pay.UserVipSubscribeLogPo;
import com.mineza.sollelin.data.pay.VipPriceItem;
import com.mineza.sollelin.databinding.ActivityPurchaseOrderBinding;
import com.mineza.sollelin.utils.http.HttpRequestResultHandler;
import com.mineza.sollelin.utils.http.UrlName;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.blankj.utilcode.util.StringUtils;
import com.mineza.sollelin.utils.ActivityStack;
import com.mineza.sollelin.utils.http.HttpRequest;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

public class PurchaseOrderActivity extends BaseActivity {
    public ActivityPurchaseOrderBinding binding;
    public String vipPriceString;
    public List<VipPriceItem> vipPrices;
    public Gson gson = new Gson();

    @Override
    public void register() {
        ActivityStack.activities.add(this);
    }

    @Override
    public void unregister() {
        ActivityStack.activities.remove(this);
    }

    @Override
    public View createView(Bundle savedInstanceState) {
        binding = ActivityPurchaseOrderBinding.inflate(getLayoutInflater());
        binding.setLifecycleOwner(this);
        return binding.getRoot();
    }

    @Override
    public void initData() {
        vipPriceString = getIntent().getStringExtra("vipPriceString");
        // A null or empty plan string skips the request, so this class then changes neither the
        // list's nor the empty view's visibility.
        if (!StringUtils.isEmpty(vipPriceString)) {
            // The anonymous TypeToken subclass keeps the generic type, so Gson can build a List of
            // VipPriceItem instead of raw maps.
            Type type =  new TypeToken<List<VipPriceItem>>() {
            }.getType();
            vipPrices = gson.fromJson(vipPriceString,type);
            // A JSON array with no entries, or the literal null, parses to an empty or null list
            // and also skips the request.
            if(vipPrices !=null && vipPrices.size() > 0) {
                loadOrderData(vipPrices);
            }
        }
    }


    @Override
    public void bindListeners() {
        binding.backView.setOnClickListener(v -> {
            finish();
        });
    }

    public final void loadOrderData(List<VipPriceItem> vipPrices) {
        Log.e("###","PurchaseOrderActivity  loadOrderData ");
        HttpRequest<Map<String, List<UserVipSubscribeLogPo>>> request = new HttpRequest<>(
                this,
                UrlName.PurchaseOrder,
                new HttpRequestResultHandler<Map<String, List<UserVipSubscribeLogPo>>>() {
                    @Override
                    public void onSuccess(String requestMessage, Map<String, List<UserVipSubscribeLogPo>> responseData) {
                        // The orders come from the "list" key of the response map; a missing key
                        // gives null and falls through to the empty view.
                        List<UserVipSubscribeLogPo> purchase_orders = responseData.get("list");
                        // The list is shown only when at least one order came back.
                        if (purchase_orders != null && purchase_orders.size()>0) {
                            binding.orderList.setVisibility(View.VISIBLE);
                            binding.emptyView.setVisibility(View.GONE);

                            // A new layout manager and adapter are attached on each successful
                            // response.
                            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(PurchaseOrderActivity.this);
                            binding.orderList.setLayoutManager(linearLayoutManager);
                            // The adapter receives the raw plan JSON string rather than the parsed
                            // list.
                            PurchaseOrderAdApter purchaseOrderAdApter = new PurchaseOrderAdApter(PurchaseOrderActivity.this,purchase_orders,vipPriceString);
                            binding.orderList.setAdapter(purchaseOrderAdApter);

                        } else {
                            binding.orderList.setVisibility(View.GONE);
                            binding.emptyView.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onNull() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Each failure path logs its detail and then shows the same empty-state
                        // view.
                        Log.e("###","PurchaseOrderActivity  throwable: "+e.toString());
                        binding.orderList.setVisibility(View.GONE);
                        binding.emptyView.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onFail(int errCode, String message, String requestMessage) {
                        Log.e("###","PurchaseOrderActivity  onFail: "+message);
                        binding.orderList.setVisibility(View.GONE);
                        binding.emptyView.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onHttpError(int errCode, String requestMessage) {
                        Log.e("###","PurchaseOrderActivity  httpStatus: "+requestMessage);
                        binding.orderList.setVisibility(View.GONE);
                        binding.emptyView.setVisibility(View.VISIBLE);
                    }

                },
                new TypeToken<Map<String, List<UserVipSubscribeLogPo>>>() {
                },
                true
        );
        request.execute();
    }
}
