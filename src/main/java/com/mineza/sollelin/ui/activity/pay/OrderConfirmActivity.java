/*
 * Shows a confirmation screen for one order and runs its payment through PayManager, with the
 * product name, fee, price list text, payload class name and JSON payload arriving as intent
 * extras. onCreate inflates the layout and calls initData, which deserializes the payload into
 * payClass, shows the price and preselects WeChat, and then wires the navigation clicks. The
 * pay-type selector and the confirm button share the payType field, which startPay reads when it
 * builds the PayManager kept in payTask. onResume forwards a stored WeChat result of 0 to that
 * PayManager, and initData clears the stored result first so a value left from earlier is not
 * read.
 */
package com.mineza.sollelin.ui.activity.pay;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.mineza.sollelin.R;
import com.mineza.sollelin.databinding.LayoutOrderConfirmBinding;
import com.mineza.sollelin.ui.BaseActivity;
import com.mineza.sollelin.ui.activity.webView.WebViewActivity;
import com.mineza.sollelin.viewModel.OrderConfirmViewModel;

import app.data.AppPref;
import app.logging.Logger;
import app.pay.PayCallback;
import app.pay.PayManager;
import app.util.GsonHelper;
import app.util.ToastUtils2;
import app.util.TouchAreaUtils;
import app.util.WechatHelper;
import com.gyf.immersionbar.ImmersionBar;

public class OrderConfirmActivity extends BaseActivity {
    /**
     * Inflated in onCreate before initData and initListeners, both of which depend on it.
     */
    public LayoutOrderConfirmBinding binding;

    public String productName;
    /**
     * Price list text received from the caller and passed unchanged to PurchaseOrderActivity when
     * the title is tapped.
     */
    public String vipPriceString;

    /**
     * Resolved from the CLZ extra with Class.forName and used as the Gson target type for payData.
     */
    public Class<?> payClass;
    public Object payData;
    /**
     * Stays -1 until initPayTypeSelector runs; after that it is 1 for WeChat or 0 for Alipay, and
     * setupPayButton branches on it.
     */
    public int payType = -1;
    /**
     * Replaced by a new PayManager on every confirm click, so onResume always talks to the most
     * recent one.
     */
    public PayManager payTask;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = LayoutOrderConfirmBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());
        ImmersionBar statusBarCompat = ImmersionBar.with(this);
        statusBarCompat.titleBar(binding.separatorView);
        statusBarCompat.init();

        initData();

        initListeners();
    }

    @Override
    public void onResume() {
        // Runs every time the screen returns to the foreground, including after the WeChat app
        // hands control back; only a stored result of 0 is forwarded, and any other value is
        // ignored here.
        super.onResume();
        int wxPayResult = AppPref.wxPayResult.getValue();
        Logger.error("PayUtils:  " + wxPayResult);
        if (wxPayResult == 0) {
            payTask.onWxResult(wxPayResult);
        }
    }

    /**
     * Each tap swaps the two selection images, sets payType and rebinds the confirm button; the
     * initial state is WeChat selected with payType 1.
     */
    public final void initPayTypeSelector() {
        ImageView alipay_img = findViewById(R.id.alipay_img);
        ImageView wechatpay_img = findViewById(R.id.wechatpay_img);
        // Widens the tappable area of both small selection images by 10 on every side so they are
        // easier to hit.
        TouchAreaUtils.expandTouchArea(10,10,10,10,alipay_img);
        TouchAreaUtils.expandTouchArea(10,10,10,10,wechatpay_img);
        //微信支付
        wechatpay_img.setImageResource(R.drawable.point_select_ic);
        //支付宝支付
        alipay_img.setImageResource(R.drawable.point_unselect_ic);
        payType = 1;
        // Enables the confirm button now that payType has a value; later calls from the click
        // handlers only replace its listener.
        setupPayButton();
        //支付宝
        alipay_img.setOnClickListener(v -> {
            alipay_img.setImageResource(R.drawable.point_select_ic);
            wechatpay_img.setImageResource(R.drawable.point_unselect_ic);
            payType = 0;
            setupPayButton();
        });

        //微信
        wechatpay_img.setOnClickListener(v -> {
            wechatpay_img.setImageResource(R.drawable.point_select_ic);
            alipay_img.setImageResource(R.drawable.point_unselect_ic);
            payType = 1;
            setupPayButton();
        });
    }

    /**
     * The fee string is shown exactly as received, prefixed with ¥, on the button and in both
     * price fields.
     */
    public final void showPrice(String productName, String fee) {
        TextView priceTextView = findViewById(R.id.priceTextView);
        TextView priceTextView3 = findViewById(R.id.priceTextView3);
        TextView titleTextView2 = findViewById(R.id.titleTextView2);
        Button btn_confirm_pay = findViewById(R.id.btn_confirm_pay);
        btn_confirm_pay.setText("确认支付 ¥ " + fee);
        priceTextView.setText("¥ " + fee);
        priceTextView3.setText("¥ " + fee);
        titleTextView2.setText(productName);
    }

    /**
     * On click, the WeChat path (payType 1) checks that WeChat is installed and shows a toast
     * instead of paying when it is not; any other payType goes straight to startPay.
     */
    public final void setupPayButton() {
        //启动支付按钮
        Button btn_confirm_pay = findViewById(R.id.btn_confirm_pay);
        btn_confirm_pay.setAlpha(1f);
        btn_confirm_pay.setEnabled(true);
        btn_confirm_pay.setOnClickListener(v -> {
            if (payType == 1){
                if (WechatHelper.getInstance().isWechatInstalled(this)){
                    ToastUtils2.showToast("开始支付");
                    startPay();

                }else {
                    ToastUtils2.showToast("未安装微信");
                }
            }else {
                ToastUtils2.showToast("开始支付");
                startPay();
            }

        });
    }

    /**
     * Builds a new PayManager from the deserialized payData and the current payType; on success it
     * refreshes the user's info through AppPref and closes this screen, and on failure it only
     * shows a toast.
     */
    public final void startPay() {
        payTask = new PayManager(this, this, payData, payType, new PayCallback() {
            @Override
            public void onPayFinished(boolean success, int status) {
                if (success) {
                    ToastUtils2.showToast("支付成功");
                    //刷新个人信息
                    AppPref.refreshSelfInfo("支付成功刷新我的页面");
                    finish();
                } else
                    ToastUtils2.showToast("支付失败");

            }
        });
        payTask.startSubscribePay();
    }

    /**
     * The ViewModel is fetched but not used further here.
     */
    public void initData() {

        OrderConfirmViewModel orderConfirmViewModel = new ViewModelProvider(this).get(OrderConfirmViewModel.class);

        //清空微信支付结果
        AppPref.wxPayResult.delete();

        // If CLZ or RETURN_ACTIVITY_CLASS_NAME is missing, initData returns before showing prices
        // or the pay selector; onCreate still calls initListeners afterwards.
        Intent intent = getIntent();
        productName = intent.getStringExtra(PRODUCT_NAME);
        String fee = intent.getStringExtra(FEE);
        //会员价格时长
        vipPriceString = intent.getStringExtra(VIP_PRICE_STRING);
        String clz = intent.getStringExtra(CLZ);
        String returnActivityClassName = intent.getStringExtra(RETURN_ACTIVITY_CLASS_NAME);
        if (clz == null || returnActivityClassName == null) {
            finish();
            return;
        }
        // The return activity name is only resolved to check that it exists; its Class object is
        // not stored.
        try {
            payClass = Class.forName(clz);
            Class.forName(returnActivityClassName);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        String json = intent.getStringExtra(JSON);
        // The JSON extra becomes payData, which startPay passes unchanged to PayManager.
        payData = GsonHelper.gson.fromJson(json, payClass);

        showPrice(productName, fee);

        initPayTypeSelector();

    }

    /**
     * Wires the agreement link to WebViewActivity through the "url" extra, the title to
     * PurchaseOrderActivity with the price list text, and the back image to finish.
     */
    public void initListeners() {
        //协议
        binding.detailTextView.setOnClickListener(v -> {
            Intent intent = new Intent();
            intent.putExtra("url", "https://vendor.example/agreeMent.html");
            intent.setClass(this, WebViewActivity.class);
            startActivity(intent);
        });

        binding.titleTextView.setOnClickListener(v -> {
            Intent intent = new Intent(this, PurchaseOrderActivity.class);
            intent.putExtra(VIP_PRICE_STRING, vipPriceString);
            startActivity(intent);
        });

        //返回
        binding.imageView.setOnClickListener(v -> {
            finish();
        });

    }

    /**
     * Intent extra keys that callers must use; CLZ and RETURN_ACTIVITY_CLASS_NAME are required,
     * because initData finishes the activity without them.
     */
    public static final String VIP_PRICE_STRING = "vipPriceString";
    public static final String PRODUCT_NAME = "productName";
    public static final String FEE = "fee";
    public static final String CLZ = "clz";
    public static final String RETURN_ACTIVITY_CLASS_NAME = "returnActivityClassName";
    public static final String JSON = "json";
}
