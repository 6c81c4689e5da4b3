/*
 * Lists VIP price packages in a RecyclerView, with one recycler_view row per VipPriceItem showing
 * the name, a gift-diamond line, a total, and a description split into a price part and a
 * remainder. Tapping a row starts a subscription through PayUtils with a SubscribeVipPojo built
 * from the item, the item name, the amount in yuan and the whole list. When AppConfig.channel is
 * "5", this happens only after the user agrees in a ConfirmDialog. After each start,
 * sendBuriedPoint checks the stored buried-point configuration and, when it is enabled, sends the
 * item id through HttpRequest using the shared buyVipDetail bean.
 */
package com.mineza.sollelin.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.mineza.sollelin.R;
import com.mineza.sollelin.data.BuriedPoint.BuriedPointBean;
import com.mineza.sollelin.bean.BuyVipDetailBean;
import com.mineza.sollelin.data.pay.SubscribeVipPojo;
import com.mineza.sollelin.data.pay.VipPriceItem;
import com.mineza.sollelin.utils.http.HttpRequestResultHandler;
import com.mineza.sollelin.utils.http.UrlName;

import f.m.c.b.ConfirmListener;
import app.data.AppPref;
import com.mineza.sollelin.config.AppConfig;
import com.mineza.sollelin.network.utils.ApiHeaders;
import app.ui.dialog3.ConfirmDialog;
import app.util.GsonHelper;
import f.m.c.m.b1.PayUtils;
import app.util.CryptoUtils;
import com.mineza.sollelin.utils.http.HttpRequest;

import java.util.List;

public class VipComboAdapter extends RecyclerView.Adapter {

    /**
     * Used for string resources, the confirmation dialog, payment and the buried-point request, so
     * it must be able to host dialogs.
     */
    public Context context;
    /**
     * Held by reference and read on every bind, count and click; it must not be null, or
     * getItemCount throws.
     */
    public List<VipPriceItem> priceItems;
    /**
     * One bean reused by every sendBuriedPoint call, which overwrites its id before each request.
     */
    public BuyVipDetailBean buyVipDetail = new BuyVipDetailBean();

    public VipComboAdapter(Context context, List<VipPriceItem> priceItems) {
        this.context = context;
        this.priceItems = priceItems;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates without attaching to the parent so RecyclerView can manage the row; every
        // holder is a ComboViewHolder, which makes the cast in onBindViewHolder hold.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.recycler_view, parent, false);
        return new ComboViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return priceItems.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Holders are recycled, so every view that depends on the item is set again here.
        VipPriceItem item = priceItems.get(position);
        ComboViewHolder comboViewHolder = (ComboViewHolder) holder;
        comboViewHolder.title.setText(item.getName());
        // The item's integral value fills the format argument of the gift_diamonds string.
        String text = context.getString(R.string.gift_diamonds, item.getIntegral());
        comboViewHolder.actionText.setText(text);
        // The total is prefixed with the literal label 总计 before the PayUtils-formatted actual
        // money.
        comboViewHolder.realPrice.setText("总计" + PayUtils.j(item.getActualMoney()));

        // Splits the description at its first 元. For "30元/月", index is 2, so price shows "30" and
        // originalPrice shows "元/月". When 元 is missing (-1) or first (0), neither view is touched.
        int index = item.getDesc().indexOf("元");
        if (index > 0) {
            String price = item.getDesc().substring(0, index);
            String priceGreater = item.getDesc().substring(index);
            comboViewHolder.price.setText(price);
            comboViewHolder.price.setTextColor(Color.parseColor("#FFF1D691"));
            comboViewHolder.originalPrice.setText(priceGreater);
        }

        // The item is captured per bind, so a recycled row pays for whatever item was last bound
        // to it.
        comboViewHolder.comboLayout.setOnClickListener(v -> {
            // this channel asks for confirmation before paying
            if (AppConfig.channel.equals("5")) {
                ConfirmDialog dialog = new ConfirmDialog(context);
                dialog.d("温馨提示");
                dialog.c("仅支持国内可以访问的境外网络加速，无翻墙功能，是否确认充值?");
                dialog.f("继续充值");
                dialog.e("取消充值");
                dialog.g(true);
                dialog.show();
                dialog.b(new ConfirmListener() {
                    @Override
                    public void onAgree() {
                        // Payment and the buried point run only on agreement; the dialog is
                        // dismissed afterwards. Cancel only dismisses.
                        PayUtils.t(context, new SubscribeVipPojo(item), UrlName.MobileApiVipSubscribe, item.getName(), item.getActualMoney() / 100.0, priceItems);
                        sendBuriedPoint(item.getId());
                        dialog.dismiss();
                    }

                    @Override
                    public void onCancel() {
                        dialog.dismiss();
                    }
                });
            } else {
                // Other channels pay immediately. The amount argument is cents over 100.0, so 1990
                // becomes 19.9.
                PayUtils.t(context, new SubscribeVipPojo(item), UrlName.MobileApiVipSubscribe, item.getName(), item.getActualMoney() / 100.0, priceItems);
                sendBuriedPoint(item.getId());
            }
        });
    }

    /**
     * Gate: only the first config entry with id 2 is read, and its valve is parsed with
     * Boolean.valueOf. With no such entry, or a value that does not parse as true, nothing is
     * sent.
     */
    public final void sendBuriedPoint(int vipID) {
        boolean value = false;
        // The list is fetched from AppPref on every iteration and must not be null.
        for (int i = 0; i < AppPref.buriedConfigList.get().size(); i++) {
            if (AppPref.buriedConfigList.get().get(i).getId() == 2) {
                value = Boolean.valueOf(AppPref.buriedConfigList.get().get(i).getValve());
                break;
            }
        }
        if (value) {
            // The id is written into the shared bean just before serialising, so the request
            // carries this click's item.
            buyVipDetail.setId(vipID);

            // Every result callback is empty, so success, failure and errors of the request have
            // no effect on the UI.
            HttpRequest<BuriedPointBean> httpRequest = new HttpRequest<>(context, UrlName.JsonApiBuriedPoint, new HttpRequestResultHandler<BuriedPointBean>() {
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
            // The bean is turned into JSON with GsonHelper and passed to CryptoUtils.aesEncryptEcb
            // together with the device id from ApiHeaders; the result is sent as the data
            // parameter.
            httpRequest.addParam("data", CryptoUtils.aesEncryptEcb(GsonHelper.toJson(buyVipDetail), ApiHeaders.getDeviceId()));
            httpRequest.execute();
        }
    }

    /**
     * The ImageView found here is not kept. comboLayout is the tap target wired in
     * onBindViewHolder.
     */
    public class ComboViewHolder extends RecyclerView.ViewHolder {
        public TextView title, price, originalPrice, realPrice, actionText;
        public ConstraintLayout comboLayout;

        public ComboViewHolder(@NonNull View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.tv_combo);
            price = (TextView) itemView.findViewById(R.id.price);
            originalPrice = (TextView) itemView.findViewById(R.id.price2);
            realPrice = (TextView) itemView.findViewById(R.id.real_price);
            ImageView img = (ImageView) itemView.findViewById(R.id.img_action_location);
            comboLayout = (ConstraintLayout) itemView.findViewById(R.id.vip_combo_layout);
            actionText = (TextView) itemView.findViewById(R.id.img_action_text);
        }
    }

}
