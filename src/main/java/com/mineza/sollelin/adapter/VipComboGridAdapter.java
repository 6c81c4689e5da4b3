/*
 * Shows VIP price packages as grid cells from vip_combo_item. Each cell has the part of the name
 * after the first 卡, the actual price from formatPrice, and a struck-through original price.
 * Tapping a cell hands the item to PayUtils for subscription, with no confirmation step, and then
 * calls sendBuriedPoint. That method sends the item id through HttpRequest only when the
 * buried-point config entry with id 2 is true, reusing one buyVipDetail bean across calls.
 */
package com.mineza.sollelin.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mineza.sollelin.R;
import com.mineza.sollelin.data.BuriedPoint.BuriedPointBean;
import com.mineza.sollelin.bean.BuyVipDetailBean;
import com.mineza.sollelin.data.pay.SubscribeVipPojo;
import com.mineza.sollelin.data.pay.VipPriceItem;
import com.mineza.sollelin.utils.http.HttpRequestResultHandler;
import com.mineza.sollelin.utils.http.UrlName;

import app.data.AppPref;
import com.mineza.sollelin.network.utils.ApiHeaders;
import f.m.c.m.b1.PayUtils;
import app.util.CryptoUtils;
import com.mineza.sollelin.utils.http.HttpRequest;

import java.util.List;

public class VipComboGridAdapter extends RecyclerView.Adapter {

    public Context context;
    public List<VipPriceItem> priceItems;
    /**
     * Shared by all clicks; sendBuriedPoint overwrites its id each time before sending.
     */
    public BuyVipDetailBean buyVipDetail = new BuyVipDetailBean();

    public VipComboGridAdapter(Context context, List<VipPriceItem> priceItems) {
        this.context = context;
        this.priceItems = priceItems;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.vip_combo_item, parent, false);
        // Every holder is a GridViewHolder, which the cast in onBindViewHolder relies on.
        return new GridViewHolder(view);
    }

    @SuppressLint("DefaultLocale")
    public static String formatPrice(int cent) {
        int yuan = cent / 100;
        if (yuan * 100 == cent) {
            return String.format("%d", yuan);
        } else {
            return String.format("%.2f", cent / 100.0);
        }
    }

    @Override
    public int getItemCount() {
        return priceItems.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Every view is reset on each bind because holders are recycled.
        VipPriceItem item = priceItems.get(position);
        GridViewHolder gridViewHolder = (GridViewHolder) holder;
        // indexOf returns -1 when there is no 卡, and +1 gives 0, so such names are shown whole.
        gridViewHolder.title.setText(item.getName().substring(item.getName().indexOf("卡") + 1));
        gridViewHolder.actualPrice.setText(formatPrice(item.getActualMoney()));
        gridViewHolder.price.setText("原价 " + PayUtils.j(item.getMoney()));

        // OR-ing the flag keeps the other paint flags, and setting it again on a recycled holder
        // changes nothing.
        gridViewHolder.price.setPaintFlags(gridViewHolder.price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        gridViewHolder.clickableItem.setOnClickListener(v -> {
            // The amount passed is cents over 100.0, so an actual money of 1990 is passed as 19.9.
            PayUtils.t(context, new SubscribeVipPojo(item), UrlName.MobileApiVipSubscribe, item.getName(), item.getActualMoney() / 100.0, priceItems);
            sendBuriedPoint(item.getId());
        });
    }

    /* 点击购买，云端加了埋点数据，这边需要判断是否需要埋点 */
    public final void sendBuriedPoint(int vipID) {
        // Defaults to false, so a missing id-2 config entry means no request.
        boolean value = false;
        for (int i = 0; i < AppPref.buriedConfigList.get().size(); i++) {
            if (AppPref.buriedConfigList.get().get(i).getId() == 2) {
                // Only the first entry with id 2 counts; its valve is parsed with Boolean.valueOf.
                value = Boolean.valueOf(AppPref.buriedConfigList.get().get(i).getValve());
                break;
            }
        }
        if (value) {
            buyVipDetail.setId(vipID);

            // Every callback is empty, so the outcome of the request is ignored.
            HttpRequest<BuriedPointBean> httpRequest = new HttpRequest<>(context, UrlName.MobileApiBuriedPoint, new HttpRequestResultHandler<BuriedPointBean>() {
                @Override
                public void onSuccess(String message, BuriedPointBean responseBean) {

                }

                @Override
                public void onNull() {

                }

                @Override
                public void onFail(int requestType, String reason, String message) {

                }

                @Override
                public void onHttpError(int requestType, String message) {

                }

                @Override
                public void onError(Throwable throwable) {

                }
            }, BuriedPointBean.class, true);

            httpRequest.addParam("serverID", "2");
            // Here the payload is buyVipDetail.toString(), encrypted with the device id from
            // ApiHeaders, and sent as the data parameter together with serverID "2".
            httpRequest.addParam("data", CryptoUtils.aesEncryptEcb(buyVipDetail.toString(), ApiHeaders.getDeviceId()));
            httpRequest.execute();
        }
    }

    public class GridViewHolder extends RecyclerView.ViewHolder {
        public TextView title, actualPrice, price;
        public LinearLayout clickableItem;

        /**
         * clickableItem is the LinearLayout that receives the purchase tap.
         */
        public GridViewHolder(@NonNull View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.tv_combo);
            actualPrice = (TextView) itemView.findViewById(R.id.actual);
            price = (TextView) itemView.findViewById(R.id.price);
            clickableItem = (LinearLayout) itemView.findViewById(R.id.vip_price_item_clickable);
        }
    }
}
