/*
 * Confirms and pays for an order that is described entirely by the launching Intent: product name,
 * fee text, the serialized request body with its class name, the endpoint name and the plan list
 * JSON. initData deserializes these, shows the amount, selects payment type 1 by default and
 * enables the confirm button; tapping one of the two selector icons switches payType between 0 and
 * 1. Confirming builds a PayHelper from the endpoint, the request data and payType and starts
 * payment. A successful result posts two refresh events and closes the screen. onResume reads the
 * stored "WX_PAY_RESULT" value and passes a zero code to the current PayHelper.
 */
package com.mineza.sollelin.avtivity.pay;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProvider;

import com.mineza.sollelin.R;
import com.mineza.sollelin.ui.activity.webView.WebViewActivity;
import com.mineza.sollelin.base.BaseActivity;
import com.mineza.sollelin.databinding.LayoutOrderConfirmBinding;
import com.mineza.sollelin.utils.http.UrlName;
import com.mineza.sollelin.viewModel.OrderConfirmViewModel;

import app.accel.core.util.pay.PayCallback;
import app.accel.core.util.pay.PayHelper;
import app.util.GsonHelper;
import com.blankj.utilcode.util.SPStaticUtils;
import app.util.WechatHelper;
import com.mineza.sollelin.utils.ActivityStack;
import app.accel.core.util.UiUtils;

import org.greenrobot.eventbus.EventBus;

public class OrderConfirmActivity extends BaseActivity {
    public OrderConfirmViewModel viewModel;
    public LayoutOrderConfirmBinding binding;
    public PayHelper payHelper;
    public int payType = -1;
    public UrlName urlName;
    public Object data;
    public Class<?> clazz;

    public String productName;
    public String vipPriceString;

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
        binding = LayoutOrderConfirmBinding.inflate(getLayoutInflater());
        binding.setLifecycleOwner(this);
        return binding.getRoot();
    }

    @Override
    public void initData() {
        viewModel = new ViewModelProvider(this).get(OrderConfirmViewModel.class);
        binding.setViewModel(viewModel);
        // Clears any stored result first, so onResume does not act on a value left over from an
        // earlier payment.
        PrefsUtil.remove(this.getApplicationContext(), "WX_PAY_RESULT");
        Intent intent = getIntent();
        productName = intent.getStringExtra("productName");
        String fee = intent.getStringExtra("fee");
        vipPriceString = intent.getStringExtra("vipPriceString");
        String className = intent.getStringExtra("clz");//需要转换包装返回信息的javaBean 全类名
        String returnActivityClassName = intent.getStringExtra("returnActivityClassName");
        // Both class names are required; if either is missing, the screen closes without further
        // setup. If a class cannot be found, the stack trace is printed and clazz may stay null.
        if (className != null && returnActivityClassName != null) {
            try {
                clazz = Class.forName(className);
                Class.forName(returnActivityClassName);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        } else {
            finish();
            return;
        }

        // The "json" extra is turned back into an instance of the class named by the "clz" extra.
        data = GsonHelper.gson.fromJson(intent.getStringExtra("json"), clazz);
        // Enum valueOf throws IllegalArgumentException if the name matches no UrlName constant.
        urlName = UrlName.valueOf(intent.getStringExtra("urlName"));

        showOrderInfo(productName, fee);
        setupPayTypeViews();
    }

    @Override
    public void bindListeners() {
        binding.agreementView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击事件
                Intent intent = new Intent();
                intent.putExtra("url", "https://app.example/agreeMent.html");
                intent.setClass(OrderConfirmActivity.this, WebViewActivity.class);
                startActivity(intent);
            }
        });

        binding.purchaseOrderView.setOnClickListener(v -> {
            // Passes the product name and the raw plan JSON to the order history screen.
            Intent intent = new Intent(this,PurchaseOrderActivity.class);
            intent.putExtra("productName", productName);
            intent.putExtra("vipPriceString", vipPriceString);
            startActivity(intent);
        });

        binding.backView.setOnClickListener(v -> {
            finish();
        });
    }


    public final void setupConfirmButton() {
        Button confirm_btn = findViewById(R.id.order_confirm_btn);
        // Full opacity and the enabled state are set again on every selection change, which also
        // replaces the click listener.
        confirm_btn.setAlpha(1.0F);
        confirm_btn.setEnabled(true);
        confirm_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Payment type 1 is checked for an installed WeChat app before paying; type 0 pays
                // straight away.
                if (payType == 1) {
                    if (WechatHelper.getInstance().isWechatInstalled(OrderConfirmActivity.this)) {
                        Toast.makeText(getApplicationContext(), "开始支付", Toast.LENGTH_SHORT).show();
                        startPay();
                    } else {
                        Toast.makeText(OrderConfirmActivity.this, "未安装微信", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(getApplicationContext(), "开始支付", Toast.LENGTH_SHORT).show();
                    startPay();
                }
            }
        });
    }

    public final void startPay() {
        // Each confirm creates a new PayHelper and replaces the one that onResume reports to.
        payHelper = new PayHelper(OrderConfirmActivity.this, this, urlName, data, payType, new PayCallback() {
            @Override
            public void onPayResult(boolean isSucceed, int errCode) {
                if (isSucceed) {
                    Toast.makeText(getApplicationContext(), "支付成功", Toast.LENGTH_SHORT).show();
                    Log.e("###", "callback8  refresh");
                    // Two string events, "refresh" and "refresh:Msg", are posted for EventBus
                    // subscribers before the screen closes.
                    EventBus.getDefault().post("refresh");
                    EventBus.getDefault().post("refresh:Msg");
                    finish();
                } else {
                    Toast.makeText(getApplicationContext(), "支付失败", Toast.LENGTH_SHORT).show();
                }
            }
        });

        payHelper.pay();
    }


    public final void setupPayTypeViews() {
        ImageView ali_select = findViewById(R.id.order_confirm_select_ali);
        ImageView wx_select = findViewById(R.id.order_confirm_select_wx);
        UiUtils.expandTouchArea(10, 10, 10, 10, ali_select);
        UiUtils.expandTouchArea(10, 10, 10, 10, wx_select);
        // WeChat, payType 1, is preselected, so the confirm button works even if the user never
        // taps a selector.
        wx_select.setImageResource(R.drawable.draw_pay_type_selected);
        ali_select.setImageResource(R.drawable.draw_pay_type_no_selected);
        payType = 1;
        setupConfirmButton();

        //支付宝点击事件
        ali_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ali_select.setImageResource(R.drawable.draw_pay_type_selected);
                wx_select.setImageResource(R.drawable.draw_pay_type_no_selected);
                // 0 selects the Alipay icon.
                payType = 0;
                setupConfirmButton();
            }
        });
        //微信点击事件
        wx_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                wx_select.setImageResource(R.drawable.draw_pay_type_selected);
                ali_select.setImageResource(R.drawable.draw_pay_type_no_selected);
                payType = 1;
                setupConfirmButton();
            }
        });
    }

    /**
     * onResume:  获取onResume的返回结果即可
     */
    @Override
    public void onResume() {
        super.onResume();
        // -99 is the default when no result is stored; only a code of 0 is forwarded.
        int code = (Integer) SPStaticUtils.getBoolean("WX_PAY_RESULT", -99);
        Log.d("PayUtils", code + "");

        if (code == 0) {
            payHelper.onWxPayResult(code);
        }
    }


    //显示信息
    public final void showOrderInfo(String productName, String fee) {
        TextView small_money = findViewById(R.id.order_confirm_money_small);
        TextView big_money = findViewById(R.id.order_confirm_money_big);
        TextView product_name = findViewById(R.id.order_confirm_product_name);
        Button confirm_btn = findViewById(R.id.order_confirm_btn);

        // The fee is shown exactly as the text received in the Intent, with no formatting.
        confirm_btn.setText("确认支付 ¥ " + fee);
        small_money.setText("¥ " + fee);
        big_money.setText("¥ " + fee);
        product_name.setText(productName);
    }
}
