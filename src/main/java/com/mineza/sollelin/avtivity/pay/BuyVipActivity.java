/*
 * Shows the membership purchase screen: it fetches the price plans and, when the user is logged
 * in, the user's own profile, then lets the user pick a plan and hands it to the order
 * confirmation flow. initData creates the view model and then starts the plan request, the profile
 * request and the back button wiring. The plan request's success handler creates one
 * BuyItemSelector and gives that same instance to the grid adapter and to the buy button's click
 * handler, so the button reads the index held in that shared object. The profile response fills in
 * the nickname and VIP status. The avatar bitmap is downloaded on a background thread and applied
 * back on the UI thread.
 */
package com.mineza.sollelin.avtivity.pay;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProvider;

import com.mineza.sollelin.R;
import com.mineza.sollelin.avtivity.MainActivity;
import com.mineza.sollelin.base.BaseActivity;
import com.mineza.sollelin.bean.SelfInfo;
import com.mineza.sollelin.data.pay.SubscribeVipPojo;
import com.mineza.sollelin.data.pay.VipPriceItem;
import com.mineza.sollelin.databinding.BuyItemBinding;
import com.mineza.sollelin.utils.http.HttpRequestResultHandler;
import com.mineza.sollelin.utils.http.UrlName;
import com.mineza.sollelin.viewModel.BuyVipViewModel;

import com.google.gson.reflect.TypeToken;
import app.accel.core.adapter.VipPriceAdapter;
import com.mineza.sollelin.utils.ActivityStack;
import app.accel.core.util.UiUtils;
import com.mineza.sollelin.utils.http.HttpRequest;
import app.accel.core.util.pay.PayHelper;

import java.util.List;
import java.util.Map;

import lombok.Data;
import lombok.RequiredArgsConstructor;

/**
 * 购买Vip的Activity
 */
public class BuyVipActivity extends BaseActivity {
    public BuyItemBinding binding;
    public BuyVipViewModel viewModel;

    @Override
    public void register() {
        // Adds this screen to the shared ActivityStack list; unregister removes it again, so the
        // two must stay paired.
        ActivityStack.activities.add(this);
    }

    @Override
    public void unregister() {
        ActivityStack.activities.remove(this);
    }

    @Override
    public View createView(Bundle savedInstanceState) {
        // initData and the other setup methods use binding, so they depend on this having run
        // first.
        binding = BuyItemBinding.inflate(getLayoutInflater());
        binding.setLifecycleOwner(this);
        return binding.getRoot();
    }


    @Override
    public void initData() {
        viewModel = new ViewModelProvider(this).get(BuyVipViewModel.class);
        binding.setViewModel(viewModel);

        // The buy button gets its listener only inside the plan request's success callback, so
        // until that response arrives this class sets no listener on it.
        loadVipList();
        loadSelfInfo();
        setupBackButton();
    }

    public final void setupBackButton() {
        LinearLayout backLayout = findViewById(R.id.buy_item_back);
        // The back area's touch region is widened by 10 on each side, as passed to UiUtils, so
        // small taps near the edge still count.
        UiUtils.expandTouchArea(10, 10, 10, 10, backLayout);
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BuyVipActivity.this.finish();
            }
        });
    }

    public final void setupBuyButton(BuyItemSelector selector, List<VipPriceItem> allVipPriceItems) {
        Button buyButton = findViewById(R.id.buy_item_buy_now);
        buyButton.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("DefaultLocale")
            @Override
            public void onClick(View v) {
                // -1 is the selector's starting value and means no plan has been chosen yet.
                int index = selector.getIndex();
                if (index == -1) {
                    Toast.makeText(BuyVipActivity.this, "选择您要购买的套餐", Toast.LENGTH_SHORT).show();
                } else {
                    // The index is used directly on the list the grid adapter was built from, so
                    // it must stay within that list's range.
                    VipPriceItem vipPriceItem = allVipPriceItems.get(index);
                    SubscribeVipPojo subscribeVipPojo = new SubscribeVipPojo(vipPriceItem);
                    // The price is divided by 100 as a double, so an actual money value of 1990 is
                    // passed as 19.9. The full plan list is sent along as well.
                    PayHelper.startOrderConfirm(BuyVipActivity.this,subscribeVipPojo,
                            UrlName.MobileApiVipSubscribe,
                            vipPriceItem.getName(),
                            (double) vipPriceItem.getActualMoney() / 100,
                            allVipPriceItems
                            );
                }
            }
        });
    }

    @Data
    public static class BuyItemSelector {
        public int index = -1;
    }


    public final void loadVipList() {
        HttpRequest<Map<String, List<VipPriceItem>>> request = new HttpRequest<>(
                this,
                UrlName.MobileApiVipGetVipList,
                new HttpRequestResultHandler<Map<String, List<VipPriceItem>>>() {
                    @Override
                    public void onSuccess(String requestMessage, Map<String, List<VipPriceItem>> responseData) {
                        // The plans come from the "list" key of the response map; if that key is
                        // missing, null goes to both the adapter and the buy button.
                        List<VipPriceItem> vipPriceItems = responseData.get("list");

                        // A fresh selector is created for each successful response, so any earlier
                        // selection is discarded.
                        BuyItemSelector selector = new BuyItemSelector();

                        GridView gv = findViewById(R.id.buy_item_gv);
                        // A ColorDrawable with color 0 is fully transparent, which hides the
                        // grid's default selection highlight.
                        gv.setSelector(new ColorDrawable(0));
                        gv.setAdapter(new VipPriceAdapter(vipPriceItems, selector));

                        setupBuyButton(selector, vipPriceItems);
                    }

                    // The empty failure callbacks leave the grid unfilled, and the buy button gets
                    // no listener.
                    @Override
                    public void onNull() {}

                    @Override
                    public void onError(Throwable e) {}

                    @Override
                    public void onFail(int errCode, String message, String requestMessage) {}

                    @Override
                    public void onHttpError(int errCode, String requestMessage) {}
                },
                new TypeToken<Map<String, List<VipPriceItem>>>() {},
                true
        );

        request.execute();
    }

    public final void loadSelfInfo() {
        TextView nickname = findViewById(R.id.my_self_info_nickname);
        ImageView no_vip_icon = findViewById(R.id.my_self_vip_no_vip_icon);
        ImageView vip_icon = findViewById(R.id.my_self_vip_vip_icon);
        ImageView avatar = findViewById(R.id.my_self_info_avatar);
        TextView vip_tv = findViewById(R.id.my_self_vip_text);

        // The profile is requested only for a logged-in user; otherwise these views keep their
        // layout defaults.
        if(HttpRequest.isLoggedIn()) {
            HttpRequest<SelfInfo> request = new HttpRequest<>(
                    this,
                    UrlName.MobileApiAccountGetSelfInfo,
                    new SelfInfoCallback(this, nickname, avatar, vip_tv, no_vip_icon, vip_icon),
                    SelfInfo.class,
                    true,
                    true
            );
            request.execute();
        }
    }

    /**
     * Holds the profile views captured in loadSelfInfo and fills them in when the profile request
     * succeeds.
     */
    @SuppressLint("SetTextI18n")
    @RequiredArgsConstructor
    private class SelfInfoCallback implements HttpRequestResultHandler<SelfInfo> {
        private final BuyVipActivity activity;
        private final TextView nickname;
        private final ImageView avatar;
        private final TextView vip_tv;
        private final ImageView no_vip_icon;
        private final ImageView vip_icon;

        @Override
        public void onSuccess(String requestMessage, SelfInfo selfInfo) {
            String s = selfInfo.getNickname();
            // Nicknames longer than 8 characters are cut to their first 6 plus "..". For example,
            // a 10-character name is shown as 8 characters.
            if (s.length() > 8) {
                s = s.substring(0, 6) + "..";

            }
            nickname.setText(s);


            // width高度
            int viewWidth = avatar.getWidth();
            // The size is read before the placeholder image is set and is kept so the downloaded
            // avatar can later be limited to the same bounds. The value is 0 if the view has not
            // been laid out yet.
            int viewHeight = avatar.getHeight();

            // The placeholder stays on screen until the downloaded avatar replaces it.
            avatar.setImageResource(R.mipmap.login_avatar);
            avatar.setMaxWidth(viewWidth);
            avatar.setMaxHeight(viewHeight);

            // Only the value 1 switches to the VIP views; any other value leaves the non-VIP icon
            // and text as they are.
            if (selfInfo.getIsVip() == 1) {
                String itemEndTime = selfInfo.getVipEndDate();
                // Dashes in the end date become dots, so "a-b-c" is shown as "a.b.c".
                itemEndTime = itemEndTime.replace("-", ".");
                vip_tv.setText("会员：" + itemEndTime + "到期");
                vip_tv.setVisibility(View.VISIBLE);
                no_vip_icon.setVisibility(View.GONE);
                vip_icon.setVisibility(View.VISIBLE);
            }

            // The download thread starts only when the profile has an avatar URL.
            if(selfInfo.getAvatarImageUrl() != null) {
                new AvatarLoader(this, selfInfo, viewWidth, viewHeight).start();
            }
        }

        @Override
        public void onNull() {}

        @Override
        public void onError(Throwable e) {}

        @Override
        public void onFail(int errCode, String message, String requestMessage) {}

        @Override
        public void onHttpError(int errCode, String requestMessage) {}

        @RequiredArgsConstructor
        private class AvatarLoader extends Thread {
            private final SelfInfoCallback callback;
            private final SelfInfo info;
            private final int width, height;

            @Override
            public void run() {
                Bitmap avatar = HttpRequest.loadBitmap(info.getAvatarImageUrl());
                // View updates have to run on the UI thread, so the bitmap is handed over through
                // runOnUiThread.
                callback.activity.runOnUiThread(new AvatarApplier(this, avatar));
            }

            @RequiredArgsConstructor
            private class AvatarApplier implements Runnable {
                private final AvatarLoader loader;
                private final Bitmap bitmap;

                @Override
                public void run() {
                    Bitmap rounded = UiUtils.toCircleBitmap(bitmap);

                    loader.callback.avatar.setImageBitmap(rounded);
                    // Reapplies the maximum size captured before loading, so the round bitmap
                    // keeps the placeholder's bounds.
                    loader.callback.avatar.setMaxWidth(loader.width);
                    loader.callback.avatar.setMaxHeight(loader.height);
                }
            }
        }
    }

    @Override
    public void bindListeners() {

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // The listener is set again each time the window gains focus; each call replaces the
        // previous listener.
        if(hasFocus) {
            // 特权详情按钮
            LinearLayout buy_item_view_vip_content = findViewById(R.id.buy_item_view_vip_content);
            UiUtils.expandTouchArea(10, 10, 10, 10, buy_item_view_vip_content);
            buy_item_view_vip_content.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A new dialog is built on each tap. MainActivity.setDialogSize receives 0.9
                    // and 0.55 as its size factors, and the close button dismisses the dialog.
                    Dialog dialog = new Dialog(BuyVipActivity.this, R.style.Wumydialog);
                    View view = LayoutInflater.from(BuyVipActivity.this).inflate(R.layout.privileges_details, null);

                    Button button = view.findViewById(R.id.close_privileges);
                    button.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                    dialog.setContentView(view);
                    MainActivity.setDialogSize(dialog, 0.9F, 0.55F);
                    dialog.show();
                }
            });
        }
    }
}
