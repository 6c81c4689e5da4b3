/*
 * Lets the user pick a VIP price package and a payment method, then pay. onCreate clears the
 * stored WeChat result and reads the preselected index; then initViews and each selfInfo emission
 * seen by loadUserInfo call loadVipPrices, which fills a horizontal package list and chooses the
 * selection. The chosen package and pay type live in the keyed stores selectedPriceStore and
 * payTypeStore, which onRestoreInstanceState reads back. The purchase button reads both, throttled
 * by an IntervalTimer, and payItem hands them to PayManager. After a successful payment the
 * profile is refreshed; if VpnManager reports a diverted session and the user is now a paid VIP, a
 * VipChangedEvent is posted and the VPN stopped.
 */
package com.mineza.sollelin.ui.activity.pay;

import retrofit2.Call;
import org.greenrobot.eventbus.EventBus;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.mineza.sollelin.App;
import com.mineza.sollelin.R;
import com.mineza.sollelin.data.HttpResponse;
import com.mineza.sollelin.data.pay.BuyVipDetailBean;
import com.mineza.sollelin.data.pay.SubscribeVipPojo;
import com.mineza.sollelin.data.pay.VipPriceItem;
import com.mineza.sollelin.databinding.ActivityVipComboBinding;
import com.mineza.sollelin.ui.BaseActivity;
import com.mineza.sollelin.ui.activity.webView.WebViewActivity;
import com.mineza.sollelin.ui.adapter.my.VipComboAdapter;
import com.mineza.sollelin.utils.BuriedPointUtils;

import java.util.List;
import java.util.Map;

import app.data.AppPref;
import app.livedata.ObservableData;
import app.logging.Logger;
import app.model.VipChangedEvent;
import app.net.ApiCallback;
import app.net.api.VipApi;
import app.pay.PayCallback;
import app.pay.PayManager;
import app.ui.dialog2.ConfirmDialog;
import app.util.ChannelConfig;
import app.util.IntervalTimer;
import app.util.ToastUtils2;
import app.util.VpnManager;
import app.util.WechatHelper;
import app.vip.combo.VipPayClickListener;
import com.blankj.utilcode.util.ScreenUtils;
import com.bumptech.glide.Glide;

public class VipComboActivity extends BaseActivity {

    public static Gson gson = new Gson();
    /**
     * Counts consecutive failed price-list requests; a success resets it, and so does the third
     * failure, which also stops retrying.
     */
    public int retryCount = 0;
    public ActivityVipComboBinding binding;
    public List<VipPriceItem> vipPriceList;
    public PayManager payTask;
    /**
     * One instance is reused for every purchase click; trackOrder only overwrites its id before
     * reporting.
     */
    public BuyVipDetailBean vipDetail = new BuyVipDetailBean(); //购买埋点数据

    /**
     * Keyed "vip_price_item" with no default, so it is null until a package is selected.
     */
    public final ObservableData<VipPriceItem> selectedPriceStore = serializableState("vip_price_item");
    /**
     * Keyed "pay_type" with a default of 1, the WeChat path in the purchase click handler; 0
     * selects Alipay.
     */
    public final ObservableData<Integer> payTypeStore = intState("pay_type", 1);

    /**
     * Stores the item and shows its actualMoney divided by 100 with two decimals, for example 1990
     * becomes "确认支付 19.90"; String.format uses the default locale.
     */
    public final VipComboAdapter.OnItemSelectListener itemSelectListener = vipPriceItem -> {
        Logger.error("vipPriceItem: " + vipPriceItem);
        selectedPriceStore.setValue(vipPriceItem);
        binding.purchaseButton.setText("确认支付 " + String.format("%.2f", (((double) vipPriceItem.getActualMoney()) / 100)));
        binding.titleText.setText(vipPriceItem.getName());
    };

    /**
     * Taken from the "index" extra, -1 when the extra is absent; it keeps the int default 0 if
     * there is no intent.
     */
    public int selectedIndex;

    /**
     * Can run several times per screen, once from initViews and again on each selfInfo emission,
     * and each successful response rebuilds the list.
     */
    public final void loadVipPrices() {
        VipApi.service.getVipPriceList()
                .enqueue(new ApiCallback<Map<String, List<VipPriceItem>>>(false) {
                    @Override
                    public void onServerError(Call<HttpResponse<Map<String, List<VipPriceItem>>>> call, int httpStatus, String internalStatus) {
                        // With the counter at 0, the first and second failures re-request
                        // immediately and the third resets it to 0 without retrying, so a run of
                        // failures makes three requests in total.
                        retryCount++;
                        if (retryCount < 3) {
                            loadVipPrices();
                        } else {
                            // 重置计数器
                            retryCount = 0;
                        }
                    }

                    @Override
                    public void onSuccess(Call<HttpResponse<Map<String, List<VipPriceItem>>>> call, @NonNull Map<String, List<VipPriceItem>> data) {
                        retryCount = 0;

                        // Kept so the priceText click can serialize it for PurchaseOrderActivity.
                        vipPriceList = data.get("list");
                        LinearLayoutManager layoutManager = new LinearLayoutManager(VipComboActivity.this);
                        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                        binding.comboList.setLayoutManager(layoutManager);
                        VipComboAdapter adapter = new VipComboAdapter(VipComboActivity.this, data.get("list"), itemSelectListener);
                        binding.comboList.setAdapter(adapter);

                        // 注入选中状态：优先使用持久化的选中项，如果为空或不在本次列表中则使用 intent 传入的 index
                        VipPriceItem savedItem = selectedPriceStore.getValue();
                        // A saved selection wins when the adapter can select it; otherwise the
                        // intent index is used if it is in range, then the first item, then a
                        // cleared state. For example, an index of 5 with 3 packages falls back to
                        // the first package.
                        boolean needApplyPersisted = (savedItem == null) || (!adapter.selectItem(savedItem));
                        if (needApplyPersisted) {
                            List<VipPriceItem> listRef = data.get("list");
                            if (listRef != null && selectedIndex >= 0 && selectedIndex < listRef.size()) {
                                VipPriceItem preselect = listRef.get(selectedIndex);
                                // Calling the listener before adapter.selectItem also updates the
                                // store, button text and title; the scroll is posted 300 ms later.
                                itemSelectListener.onItemSelected(preselect);
                                // 选中并确保可见
                                adapter.selectItem(preselect);
                                binding.comboList.postDelayed(() -> binding.comboList.smoothScrollToPosition(selectedIndex), 300L);
                            } else if (listRef != null && !listRef.isEmpty()) {
                                // 若没有有效的 intent index，则回退到第一个
                                VipPriceItem first = listRef.get(0);
                                itemSelectListener.onItemSelected(first);
                                adapter.selectItem(first);
                            } else {
                                // 列表为空
                                selectedPriceStore.setValue(null);
                                binding.purchaseButton.setText("确认支付");
                                binding.titleText.setText("");
                            }
                        }
                    }
                });
    }

    /**
     * Observes selfInfo for as long as this activity's lifecycle allows, and null emissions are
     * skipped; each non-null one updates the avatar, nickname, VIP badge and close icon, then
     * reloads the prices.
     */
    public final void loadUserInfo() {
        AppPref.selfInfo.liveData.observe(this, selfInfo -> {
            if (selfInfo == null) return;
            String iconUrl = selfInfo.getAvatarImageUrl();
            if (!TextUtils.isEmpty(iconUrl)) {
                Glide.with(this)
                        .load(iconUrl).into(binding.avatarImage);
            } else {
                binding.avatarImage.setImageResource(R.mipmap.user_ic);
            }
            String nickname = selfInfo.getNickname();
            binding.titleMarquee.setText(nickname);

            if (selfInfo.getIsVip() == 1) {
                binding.iconBadge.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.hm_vip_bg, null));
                binding.descriptionText.setVisibility(View.VISIBLE);
                // Hyphens in getVipEndDate() are replaced with dots before the date is shown.
                binding.descriptionText.setText("会员：" + selfInfo.getVipEndDate().replace("-", ".") + "到期");
            } else {
                binding.iconBadge.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.not_vip, null));
                binding.descriptionText.setVisibility(View.GONE);
            }

            // The close icon follows isPaidVip(), a separate check from the getIsVip() == 1 test
            // above.
            if (selfInfo.isPaidVip()) {
                binding.closeIcon.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.mipmap.place_holder, null));
            } else {
                binding.closeIcon.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.mipmap.ic_step5_close, null));
            }

            loadVipPrices();
        });

    }

    public final void initListeners() {

        binding.iconStart.setOnClickListener(v -> {
            finish();
        });

        binding.iconCrown.setOnClickListener(v -> {
            Intent intent = new Intent();
            intent.putExtra("url", "http://vendor.example:9010/v2/rechargeIssues-3.html");
            intent.setClass(VipComboActivity.this, WebViewActivity.class);
            startActivity(intent);
        });

        // The two payment panels set the pay type and swap backgrounds to show which one is
        // chosen; onRestoreInstanceState replays these clicks with callOnClick.
        binding.bottomDivider.setOnClickListener((view) -> {
            payTypeStore.setValue(1);
            binding.bottomDivider.setBackgroundResource(R.drawable.bg_radius_rectangle);
            binding.overlay.setBackgroundResource(R.drawable.gray_radius_rectangle);
        });

        binding.overlay.setOnClickListener((view) -> {
            payTypeStore.setValue(0);
            binding.bottomDivider.setBackgroundResource(R.drawable.gray_radius_rectangle);
            binding.overlay.setBackgroundResource(R.drawable.bg_radius_rectangle);
        });

        // One timer is shared by both direct pay paths and by VipPayClickListener; whenever
        // expireIfElapsed returns false the click is dropped.
        IntervalTimer intervalTimer = new IntervalTimer(1500L);
        binding.purchaseButton.setOnClickListener(view -> {
            int type = payTypeStore.getValue();
            VipPriceItem vipPriceItem = selectedPriceStore.getValue();
            if (vipPriceItem == null) {
                ToastUtils2.showToast("请选择会员套餐");
                return;
            }

            Logger.error("orderConfirmBtn payType : " + type);

            // For channel code "5" the payment decision goes to VipPayClickListener behind a
            // ConfirmDialog, and trackOrder is not called on this branch.
            if (ChannelConfig.channelCode.equals("5")) {
                ConfirmDialog confirmDialog = new ConfirmDialog(VipComboActivity.this);
                confirmDialog.setTitle("温馨提示");
                confirmDialog.setBody("仅支持国内可以访问的境外网络加速，无翻墙功能，是否确认充值?");
                confirmDialog.setCancelText("继续充值");
                confirmDialog.setConfirmText("取消充值");
                confirmDialog.setButtonsVisible(true);
                confirmDialog.show();
                confirmDialog.setListener(new VipPayClickListener(VipComboActivity.this, type, intervalTimer, vipPriceItem, confirmDialog));
            } else {
                if (type == 1) {
                    if (WechatHelper.getInstance().isWechatInstalled(VipComboActivity.this)) {
                        //微信支付
                        if (!intervalTimer.expireIfElapsed()) {
                            return;
                        }
                        ToastUtils2.showToast("开始支付");
                        payItem(vipPriceItem);
                    } else {
                        ToastUtils2.showToast("未安装微信");
                    }
                } else {
                    //支付宝支付
                    if (!intervalTimer.expireIfElapsed()) {
                        return;
                    }
                    ToastUtils2.showToast("开始支付");
                    payItem(vipPriceItem);
                }
                // Reached after a started payment or after the WeChat-not-installed toast;
                // throttled clicks return before this line.
                trackOrder(vipPriceItem.getId());
            }
        });

        binding.footerText.setOnClickListener(view -> {
            Intent intent = new Intent();
            intent.putExtra("url", "https://vendor.example/agreeMent.html");
            intent.setClass(this, WebViewActivity.class);
            startActivity(intent);
        });

        // Does nothing until a price list has loaded; the list travels to PurchaseOrderActivity as
        // JSON.
        binding.priceText.setOnClickListener(view -> {
            if (vipPriceList != null) {
                Intent intent = new Intent(VipComboActivity.this, PurchaseOrderActivity.class);
                intent.putExtra(PurchaseOrderActivity.VIP_PRICE_STRING, gson.toJson(vipPriceList));
                startActivity(intent);
            }
        });

    }

    public final void readSelectedIndex() {
        Intent intent = getIntent();
        if (intent == null) return;
        selectedIndex = intent.getIntExtra("index", -1);
    }

    public final void initViews() {

        binding.bottomDivider.setBackgroundResource(R.drawable.bg_radius_rectangle);
        binding.overlay.setBackgroundResource(R.drawable.gray_radius_rectangle);

        //限制昵称显示宽度
        int maxWidth = ScreenUtils.getScreenWidth();
        // getMaxWidth() returns a positive value only when the layout sets one, which is why the
        // check requires a positive cap.
        int fixMaxWidth = binding.titleMarquee.getMaxWidth();
        // Caps the nickname width at a quarter of ScreenUtils.getScreenWidth() (for example 1080 gives 270), but only
        // when the current cap is positive and wider than that.
        if (fixMaxWidth > 0 && fixMaxWidth > maxWidth / 4) {
            binding.titleMarquee.setMaxWidth(maxWidth / 4);
        }

        loadVipPrices();
    }

    /**
     * Wraps the package in SubscribeVipPojo and reads the current pay type; the new PayManager
     * replaces payTask, which onResume uses. A null package is only logged.
     */
    public final void payItem(VipPriceItem vipPriceItem) {
        if (vipPriceItem != null) {
            SubscribeVipPojo subscribeVipPojo = new SubscribeVipPojo(vipPriceItem);
            int type = payTypeStore.getValue();

            payTask = new PayManager(this, this, subscribeVipPojo, type, new PayCallback() {
                @Override
                public void onPayFinished(boolean success, int status) {
                    if (success) {
                        ToastUtils2.showToast("支付成功");
                        // The refresh is asynchronous, so the VIP check runs on the refreshed
                        // profile rather than on the one shown at payment time.
                        AppPref.refreshSelfInfoAsync("支付成功刷新我的页面", selfInfo -> {
                            boolean vipValid = selfInfo != null && selfInfo.isPaidVip();
                            // 如果是在加速中，再开通VIP, 那么需要重新加速生效特权
                            if (VpnManager.isDiverted() && vipValid) {
                                ToastUtils2.showToast("专线特权已生效，请重新加速");
                                EventBus.getDefault().post(new VipChangedEvent());
                                VpnManager.stopVpn(App.appContext, "从普通加速支付成功，应该提示用户重新加速。");
                            }
                        });
                    } else {
                        ToastUtils2.showToast("支付失败");
                    }

                }
            });
            payTask.startSubscribePay();
        } else {
            Logger.error("pay()  vipPriceItem = null");
        }
    }

    public final void trackOrder(int id) {
        vipDetail.setId(id);
        BuriedPointUtils.getInstance().reportBuyVip(vipDetail);
    }

    /**
     * The index chooses which package loadVipPrices preselects when no saved selection applies;
     * FLAG_ACTIVITY_NEW_TASK is added because startActivity from a non-Activity context requires
     * it.
     */
    public static void start(Context context, int index) {
        Intent intent = new Intent(context, VipComboActivity.class);
        if (!(context instanceof Activity)) { // 非 Activity Context 需要 FLAG_ACTIVITY_NEW_TASK
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra("index", index);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vip_combo);
        binding = ActivityVipComboBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());

        // 清除支付结果
        AppPref.wxPayResult.delete();
        // selectedIndex must be read before initViews starts the first price request, because that
        // request's callback uses it.
        readSelectedIndex();
        initViews();
        loadUserInfo();
        initListeners();
    }

    @Override
    public void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        // 读取已选中状态（在页面恢复时生效）
        int savedType = payTypeStore.getValue();
        Logger.debug("VipCombo", "savedType: " + savedType + ", savedPrice: " + selectedPriceStore.getValue());
        if (savedType == 0) {
            binding.overlay.callOnClick();
        } else {
            binding.bottomDivider.callOnClick();
        }
        // 读取已选中的价格项
        VipPriceItem savedItem = selectedPriceStore.getValue();
        if (savedItem != null) {
            itemSelectListener.onItemSelected(savedItem);
        }
    }

    @Override
    public void onResume() {
        // Any stored result other than -99 is forwarded only when a PayManager exists and is then
        // deleted, so it is not forwarded again on the next resume; without a payTask the value is
        // kept.
        super.onResume();
        int wxPayResult = AppPref.wxPayResult.getValue();
        Logger.error("PayUtils:  " + wxPayResult);
        if (wxPayResult != -99) {
            if (payTask != null) {
                payTask.onWxResult(wxPayResult);
                AppPref.wxPayResult.delete();
            }
        }
    }
}
