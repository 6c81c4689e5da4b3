/*
 * Shows a sized login window whose texts, colors, images and offsets come from the shared config
 * WuVerification.windowUiConfig. onCreate inflates the layout by resource name and sizes the
 * window from the screen. It then calls initViews, applyUiConfig and startPreLogin in that order,
 * because each later step reads views, ids or image names that the earlier steps set.
 * startPreLogin either reuses a cached masked number or runs a pre-login request, and on success
 * setupPrivacyText fills the number, title, logo and a clickable agreement line chosen by network
 * type. The checked flag gates the login button in onClick, and a back press or a tap outside the
 * window cancels the login and closes it.
 */
package com.unicom.sdklibrary;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import sdk.util.log.LogUtil;

import sdk.ui.res.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Views, ids and drawables are all looked up by name with getIdentifier at run time, so a missing
 * name yields id 0 instead of a compile error. The static fields are shared by every instance and
 * are read by the agreement links when they are clicked.
 */
@SuppressWarnings({"unused", "WeakerAccess"})
public class LoginWindowActivity extends Activity implements View.OnClickListener {

    // Shows the masked phone number, which setupPrivacyText writes once the number is known.
    public TextView numberView;
    // Most recently created window, set in onCreate and cleared in onDestroy only while it still
    // points at this instance. The agreement links start AgreementActivity from it.
    public static Activity activeInstance;
    public CheckBox checkBox;

    public ImageView logoView;
    public TextView titleView;
    public Window window;
    // Link target and texts for the agreement line, rewritten by setupPrivacyText for each
    // recognized network type. Because they are static, they keep the last window's values until
    // the next call.
    public static String agreementUrl = "";
    public static String authServiceNote = "";
    public static String authorizationText = "";
    // Starts as a bracketed default. setupPrivacyText replaces it with an unbracketed per-type
    // title and adds brackets back only when appPrivacyWithBookMark is set.
    public static String agreementTitle = "《中国联通认证服务条款》";

    public TextView sloganView;
    public TextView privacyView;
    // Mirrors the agreement checkbox. onClick refuses to log in while it is false, and the login
    // button's touch listener picks its release colors from it.
    public boolean checked = false;
    // Resolved by name in initViews; onClick compares the clicked view's id against this and the
    // other stored ids.
    public int loginButtonId;
    public int checkboxId;
    // Drawable ids for the default logos, resolved in initViews and used when the config gives no
    // logo image name.
    public static int ctLogoId;
    public static int cmLogoId;
    public static int cuLogoId;
    public WuVerification verification;
    // Drawable names for the checkbox images, copied from the config in onCreate before
    // applyUiConfig and onClick look them up by name.
    public static String uncheckImgName;
    public static String checkImgName;
    public int returnButtonId;
    public LinearLayout checkboxLayout;
    // Id of the wrapper around the checkbox; a click on it toggles the agreement exactly like a
    // click on the box itself.
    public int checkboxLayoutId;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        LogUtil.e("LoginActivity", "onCreate");

        // Published before any view work so the agreement links can start activities from this
        // window.
        activeInstance = this;
        Display d = getWindowManager().getDefaultDisplay();
        int width = d.getWidth();
        int height = d.getHeight();

        //布局设置
        int uiId = getResources().getIdentifier("sdk_login_window", "layout", getPackageName());
        View windowView = LayoutInflater.from(this).inflate(uiId, null);
        setContentView(windowView);
        verification = WuVerification.getInstance();
        //竖排布局
        if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            this.getWindow().setContentView(windowView);
            // initViews must run before applyUiConfig, which dereferences the views it finds
            // without null checks.
            this.initViews();
            uncheckImgName = WuVerification.windowUiConfig.uncheckImg();
            checkImgName = WuVerification.windowUiConfig.checkImg();
            boolean open = WuVerification.windowUiConfig.enableHintToast();
            Window window = this.getWindow();
            View decorView = window.getDecorView();
            decorView.setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = window.getAttributes();
            // A nonzero configured width wins; otherwise the width is a fixed share of the screen.
            // For a 1080-pixel-wide portrait screen, 1080 * 566 / 750 gives 815 after integer
            // division.
            if (WuVerification.windowUiConfig.popUpWidth() != 0) {
                lp.width = WuVerification.windowUiConfig.popUpWidth();
            } else {
                lp.width = width * 566 / 750;
            }
            // Zero means no configured height, so 817/1624 of the screen height is used instead; a
            // 2340-pixel-high screen gives 2340 * 817 / 1624 = 1177.
            if (WuVerification.windowUiConfig.popUpHeight() == 0) {
                lp.height = height * 817 / 1624;
            } else {
                lp.height = WuVerification.windowUiConfig.popUpHeight();
            }

        } else {//横排布局
            this.getWindow().setContentView(windowView);
            this.initViews();
            uncheckImgName = WuVerification.windowUiConfig.uncheckImg();
            checkImgName = WuVerification.windowUiConfig.checkImg();
            boolean open = WuVerification.windowUiConfig.enableHintToast();
            Window window = this.getWindow();
            View decorView = window.getDecorView();
            decorView.setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = window.getAttributes();
            // In landscape the defaults swap ratios: a 2340-pixel width gives 2340 * 1100 / 1624 =
            // 1584, and a 1080-pixel height gives 1080 * 630 / 750 = 907.
            if (WuVerification.windowUiConfig.popUpWidth() != 0) {
                lp.width = WuVerification.windowUiConfig.popUpWidth();
            } else {
                lp.width = width * 1100 / 1624;
            }
            if (WuVerification.windowUiConfig.popUpHeight() == 0) {
                lp.height = height * 630 / 750;
            } else {
                lp.height = WuVerification.windowUiConfig.popUpHeight();
            }
        }

        //登录页面设置
        this.applyUiConfig(WuVerification.windowUiConfig);

        // Runs last because setupPrivacyText replaces the title text that applyUiConfig just set,
        // and it needs the number, logo and privacy views to exist.
        startPreLogin(WuVerification.windowUiConfig);
    }


    // Finds every view the other methods use and moves the host-supplied custom view into this
    // window. It then resets the checkbox to unchecked and registers this activity as the click
    // listener for the login button, the return button and the checkbox.
    public void initViews() {

        // 给中国联通网关验证自定义控件容器赋值
        RelativeLayout linearLayout = (RelativeLayout) this.findViewById(R.id.main_layout);
        // The custom view is placed into the first child of the main layout, which must be a
        // ViewGroup for this cast to succeed.
        ViewGroup childAt = (ViewGroup) linearLayout.getChildAt(0);
        if (WuVerification.rootView != null) {
            // A view can have only one parent, and addView throws if it already has one, so the
            // shared rootView is detached from any earlier window first.
            ViewGroup rootView = (ViewGroup) WuVerification.rootView.getParent();
            if (rootView != null) {
                rootView.removeView(WuVerification.rootView);
            }
            childAt.addView(WuVerification.rootView);
        }

        // 初始化UI
        numberView = (TextView) findViewById(getResources().getIdentifier("unicomsdk_mobile_number", "id", getPackageName()));
        sloganView = (TextView) findViewById(getResources().getIdentifier("unicomsdk_identify_tv", "id", getPackageName()));
        logoView = (ImageView) findViewById(getResources().getIdentifier("unicomsdk_logo_img", "id", getPackageName()));
        privacyView = (TextView) findViewById(getResources().getIdentifier("unicomsdk_login_agreement", "id", getPackageName()));
        WebView wv_main = (WebView) findViewById(getResources().getIdentifier("wv_main", "id", getPackageName()));
        LinearLayout wv_li = (LinearLayout) findViewById(getResources().getIdentifier("wv_li", "id", getPackageName()));
        titleView = (TextView) findViewById(getResources().getIdentifier("unicomsdk_title_name_text", "id", getPackageName()));
        // getIdentifier returns 0 when no drawable has the name, and setBackgroundResource(0) then
        // clears the logo background.
        cuLogoId = getResources().getIdentifier("cu", "drawable", getPackageName());
        cmLogoId = getResources().getIdentifier("cm", "drawable", getPackageName());
        ctLogoId = getResources().getIdentifier("ct", "drawable", getPackageName());
        // The assignment inside the call also stores the checkbox id as a side effect.
        checkBox = (CheckBox) this.findViewById(checkboxId = getResources().getIdentifier("unicomsdk_service_checkbox", "id", getPackageName()));

        // Every new window starts unchecked; applyUiConfig may then check it, depending on the
        // config.
        checkBox.setChecked(false);
        checked = false;

        checkboxId = getResources().getIdentifier("unicomsdk_service_checkbox", "id", getPackageName());
        loginButtonId = getResources().getIdentifier("unicomsdk_login_btn", "id", getPackageName());
        returnButtonId = getResources().getIdentifier("sdk_title_return_button", "id", getPackageName());
        // Attaching a click listener also makes the view clickable.
        findViewById(loginButtonId).setOnClickListener(this);
        findViewById(returnButtonId).setOnClickListener(this);
        findViewById(checkboxId).setOnClickListener(this);
    }

    // Shows a progress dialog, then obtains the masked number. It uses the cached
    // WuVerification.maskMobile if one exists; otherwise it sends a pre-login request whose JSON
    // reply must carry code "000000" to continue. Any other code, or a reply that does not parse,
    // closes the window. On both success paths every "x" becomes "*", so "12xx34" shows as
    // "12**34".
    public void startPreLogin(final UIConfig config) {
        WuVerification.showProgress(this, "安全校验中...");
        if (WuVerification.maskMobile != null) {
            setupPrivacyText(WuVerification.maskMobile.replace("x", "*"), WuVerification.netType, config);//0、设置协议文本
        } else {
            // On success, the number and network type are read back from the verification instance
            // rather than from the reply itself.
            verification.preLogin(this, 10000, new ResultListener() {
                @Override
                public void callBack(String response) {
                    LogUtil.d("LoginPre-result", response);
                    try {
                        JSONObject object = new JSONObject(response);
                        if (!object.equals("") && object.getString("code").equals("000000")) {
                            setupPrivacyText(verification.maskMobile.replace("x", "*"), verification.netType, config);//0、设置协议文本
                        } else {
                            // The window is closed through the enclosing instance, which stays
                            // reachable here even after destroy.
                            LoginWindowActivity.this.finish();
                        }
                    } catch (JSONException e) {
                        LoginWindowActivity.this.finish();
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    //1、获取授权页协议
    //2、设置协议文本颜色
    public void setupPrivacyText(String mobile, String netType, final UIConfig config) {
        final String privacyTextColor = config.appPrivacyTextColor();//协议文本颜色
        privacyView.setTextColor(Color.parseColor(privacyTextColor));
        // A fully transparent highlight keeps a tapped link from being tinted while it is pressed.
        privacyView.setHighlightColor(Color.parseColor("#00000000"));
        String privacyFillColor = config.appPrivacyFillTextColor();//协议文本填充色


        // String.split drops trailing empty pieces, so a filler setting "a:b:c:" yields three
        // parts instead of four. An empty setting yields one part. In both cases the line falls
        // back to the short form below.
        final String[] components = config.privacyComponents().split(":");//点击色
        String[] preComponents = config.privacyComponentsFill().split(":");//常文本

        // Only the first fill of the number view sets the number and hides the progress dialog
        // shown by startPreLogin.
        if (numberView.getText().equals("")) {
            WuVerification.dismissProcess();
            numberView.setText(mobile);
        }

        SpannableStringBuilder ssb = new SpannableStringBuilder();
        // Each recognized type sets a default title when navText is empty, the static link and
        // texts, and the logo. The default title is written back into the shared config, so it
        // persists for later windows. A null or unrecognized type leaves the title, logo and
        // statics as they were.
        if (netType != null && netType.equals("CU")) {
            if ("".equals(config.navText())) {
                config.navText("中国联通");
            }
            titleView.setText(config.navText());
            agreementUrl = "https://hmrz.wo.cn/sdk-resource/terms/number_authentication.html";
            authServiceNote = "认证服务由联通统一认证提供";
            agreementTitle = "中国联通认证服务条款";
            authorizationText = "并授权联通免密融合SDK获取本机号码";

            if ("".equals(config.logoImg())) {
                logoView.setBackgroundResource(cuLogoId);
            } else {
                // A configured logo name is looked up as a drawable; an unknown name gives id 0,
                // which clears the background.
                int id = this.getResources().getIdentifier(config.logoImg(), "drawable", getPackageName());
                logoView.setBackgroundResource(id);
            }

        } else if (netType != null && netType.equals("CM")) {
            if ("".equals(config.navText())) {
                config.navText("中国移动");
            }
            titleView.setText(config.navText());
            agreementUrl = "https://wap.cmpassport.com/resources/html/contract.html";
            authServiceNote = "认证服务由移动统一认证提供";
            agreementTitle = "中国移动认证服务条款";
            authorizationText = "并授权移动免密融合SDK获取本机号码";
            if ("".equals(config.logoImg())) {

                logoView.setBackgroundResource(cmLogoId);
            } else {
                int id = this.getResources().getIdentifier(config.logoImg(), "drawable", getPackageName());
                logoView.setBackgroundResource(id);
            }

        } else if (netType != null && netType.equals("CT")) {
            if ("".equals(config.navText())) {
                config.navText("中国电信");
            }
            titleView.setText(config.navText());
            agreementUrl = "https://id.189.cn/html/agreement_539.html";
            authServiceNote = "认证服务由电信统一认证提供";
            agreementTitle = "中国电信认证服务条款";
            authorizationText = "并授权电信免密融合SDK获取本机号码";
            if ("".equals(config.logoImg())) {
                logoView.setBackgroundResource(ctLogoId);
            } else {
                int id = this.getResources().getIdentifier(config.logoImg(), "drawable", getPackageName());
                logoView.setBackgroundResource(id);
            }
        }
        // Brackets are added after the per-type title is chosen, so recognized types show them
        // exactly once.
        if (config.appPrivacyWithBookMark()) {
            agreementTitle = "《" + agreementTitle + "》";
        }
        // Example: fillers "P0:P1:P2:P3" and links "L1:L2" produce the text P0 + title + P1 + L1 +
        // P2 + L2 + P3, in that order.
        if (components.length == 2 && preComponents.length == 4) {
            ssb.append(preComponents[0]).append(agreementTitle).append(preComponents[1]).append(components[0]).append(preComponents[2]).append(components[1]).append(preComponents[3]);
            sloganView.setText(authServiceNote);
            this.window = this.getWindow();

            ClickableSpan span0 = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    // The target is read from the static agreementUrl at click time, so it
                    // reflects the last setupPrivacyText call. It is handed to AgreementActivity
                    // through the WuVerification statics.
                    WuVerification.spareText = agreementUrl;
                    WuVerification.spareResult = "隐私协议";
                    Intent intent = new Intent(activeInstance, AgreementActivity.class);
                    activeInstance.startActivity(intent);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setColor(Color.parseColor(privacyTextColor));
                    ds.setUnderlineText(false);
                }
            };
            ClickableSpan span1 = new ClickableSpan() {
                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setColor(Color.parseColor(privacyTextColor));
                    ds.setUnderlineText(false);
                }

                @Override
                public void onClick(View widget) {
                    // The URL comes from the appPrivacyOne map keyed by the first link name, and
                    // the cast expects a String value.
                    WuVerification.spareText = (String) config.appPrivacyOne().get(components[0]);
                    WuVerification.spareResult = components[0];
                    Intent intent = new Intent(activeInstance, AgreementActivity.class);
                    activeInstance.startActivity(intent);
                }
            };
            ClickableSpan span2 = new ClickableSpan() {
                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setColor(Color.parseColor(privacyTextColor));
                    ds.setUnderlineText(false);
                }

                @Override
                public void onClick(View widget) {
                    // Same as the first link, but keyed into appPrivacyTwo by the second link
                    // name.
                    WuVerification.spareText = (String) config.appPrivacyTwo().get(components[1]);
                    WuVerification.spareResult = components[1];
                    Intent intent = new Intent(activeInstance, AgreementActivity.class);
                    activeInstance.startActivity(intent);
                }
            };
            //可点击协议设定部分（颜色）
            ssb.setSpan(new ForegroundColorSpan(Color.parseColor(privacyFillColor)), 0, preComponents[0].length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            ssb.setSpan(span0, preComponents[0].length(), preComponents[0].length() + agreementTitle.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ssb.setSpan(new ForegroundColorSpan(Color.parseColor(privacyFillColor)), preComponents[0].length() + agreementTitle.length(), preComponents[0].length() + agreementTitle.length() + preComponents[1].length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ssb.setSpan(span1, preComponents[0].length() + agreementTitle.length() + preComponents[1].length(), preComponents[0].length() + agreementTitle.length() + preComponents[1].length() + components[0].length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ssb.setSpan(new ForegroundColorSpan(Color.parseColor(privacyFillColor)), preComponents[0].length() + agreementTitle.length() + preComponents[1].length() + components[0].length(), preComponents[0].length() + agreementTitle.length() + preComponents[1].length() + components[0].length() + preComponents[2].length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ssb.setSpan(span2, preComponents[0].length() + agreementTitle.length() + preComponents[1].length() + components[0].length() + preComponents[2].length(), preComponents[0].length() + agreementTitle.length() + preComponents[1].length() + components[0].length() + preComponents[2].length() + components[1].length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ssb.setSpan(new ForegroundColorSpan(Color.parseColor(privacyFillColor)), preComponents[0].length() + agreementTitle.length() + preComponents[1].length() + components[0].length() + preComponents[2].length() + components[1].length(), preComponents[0].length() + agreementTitle.length() + preComponents[1].length() + components[0].length() + preComponents[2].length() + components[1].length() + preComponents[3].length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        } else {
            ssb.append(agreementTitle).append(authorizationText);
            sloganView.setText(authServiceNote);
            this.window = this.getWindow();

            //运营商自定隐私设置
            final String sdkPrivacy = config.appPrivacyColor() != null && config.appPrivacyColor().get("sdkPrivacy") != null
                    ? (String) config.appPrivacyColor().get("sdkPrivacy") : "#6c69ff";
            ClickableSpan span0 = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    WuVerification.spareText = agreementUrl;
                    WuVerification.spareResult = "隐私协议";
                    Intent intent = new Intent(activeInstance, AgreementActivity.class);
                    activeInstance.startActivity(intent);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setColor(Color.parseColor(sdkPrivacy));
                    ds.setUnderlineText(false);
                }
            };
            //可点击协议设定部分（颜色）
            ssb.setSpan(span0, 0, agreementTitle.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            //常文本设定部分（颜色）
            ssb.setSpan(new ForegroundColorSpan(Color.parseColor(privacyFillColor)), agreementTitle.length(), agreementTitle.length() + authorizationText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }


        // LinkMovementMethod routes taps on the text to the ClickableSpan onClick handlers;
        // without it the links do nothing.
        privacyView.setMovementMethod(LinkMovementMethod.getInstance());
        privacyView.setTextSize(TypedValue.COMPLEX_UNIT_SP, config.appPrivacyTextSize());
        privacyView.setText(ssb);
    }

    //UI设定
    @SuppressWarnings("AlibabaLowerCamelCaseVariableNaming")
    public void applyUiConfig(final UIConfig config) {
        // Applies the config to the views initViews found: background, navigation bar, return
        // button, status bar, logo, number, login button, checkbox, slogan and privacy block. Text
        // colors are parsed inside try blocks and fall back to fixed colors when a value is
        // malformed. A size or offset of zero keeps the layout's own value.
        Display d = getWindowManager().getDefaultDisplay();
        int width = d.getWidth();
        int height = d.getHeight();

        //授权页背景
        RelativeLayout authbg = (RelativeLayout) this.findViewById(getResources().getIdentifier("authbg_img", "id", getPackageName()));
        // An unknown image name yields id 0, and a zero resource clears the background.
        authbg.setBackgroundResource(getResources().getIdentifier(config.authPageBackgroundImage(),
                "drawable", getPackageName()));

        int sdk_login_head = getResources().getIdentifier("sdk_login_head", "id", getPackageName());
        RelativeLayout relativeLayout = (RelativeLayout) this.findViewById(sdk_login_head);
        //导航栏颜色,是否透明
        try {
            // A navColor that does not parse falls back to #f7f7f7.
            relativeLayout.setBackgroundColor(Color.parseColor(config.navColor()));
        } catch (Exception e) {
            relativeLayout.setBackgroundColor(Color.parseColor("#f7f7f7"));
        }
        // Alpha 0 hides the color drawable just set. A navBackgroundImage applied next replaces
        // that drawable, so the transparency does not carry over to the image.
        if (config.navTransparent()) {
            relativeLayout.getBackground().setAlpha(0);
        }
        if (config.navBackgroundImage() != null && !config.navBackgroundImage().equals("")) {
            relativeLayout.setBackgroundResource(getResources().getIdentifier(config.navBackgroundImage(), "drawable", getPackageName()));
        }
        //导航栏文本 导航栏文本字号,导航栏文字颜色
        titleView.setText(config.navText());
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, config.navTextSize());
        try {
            titleView.setTextColor(Color.parseColor(config.navTextColor()));
        } catch (Exception e) {
            titleView.setTextColor(Color.parseColor("#141414"));
            e.printStackTrace();
        }

        //导航栏返回键是否隐藏,导航栏返回键图片 导航栏返回键宽高
        Button returnButton = (Button) this.findViewById(getResources().getIdentifier("sdk_title_return_button", "id", getPackageName()));
        returnButton.setBackgroundResource(getResources().getIdentifier(config.navReturnImg(), "drawable", getPackageName()));
        // GONE also frees the button's layout space, unlike INVISIBLE.
        if (!config.navReturnHidden()) {
            returnButton.setVisibility(Button.VISIBLE);
        } else {
            returnButton.setVisibility(Button.GONE);
        }
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) returnButton.getLayoutParams();
        // The configured height and width are applied as given. Margins are left, top and right
        // from the config, and the bottom margin is 0.
        layoutParams.height = config.navBackBtnHeight();
        layoutParams.width = config.navBackBtnWidth();
        layoutParams.setMargins(config.navReturnBtnOffsetX(), config.navReturnBtnOffsetY(), config.navReturnBtnRightOffsetX(), 0);
        returnButton.setLayoutParams(layoutParams);

        //状态栏是否隐藏
        if (config.prefersStatusBarHidden()) {
            // Only on API 21 and later does this lay content under a transparent status bar; older
            // versions skip the block.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                getWindow().setStatusBarColor(Color.TRANSPARENT);
            }
        }
        //logo设置: logo隐藏,logo高宽，logo 位置
        LinearLayout.LayoutParams logoParams = (LinearLayout.LayoutParams) logoView.getLayoutParams();
        // Zero keeps the layout's own height or width, and the margins change only when at least
        // one offset is nonzero.
        if (config.logoHeight() != 0) {
            logoParams.height = config.logoHeight();
        }
        if (config.logoWidth() != 0) {
            logoParams.width = config.logoWidth();
        }
        if (config.logoOffsetX() != 0 || config.logoOffsetY() != 0) {
            logoParams.setMargins(config.logoOffsetX(), config.logoOffsetY(), 0, 0);
        }
        logoView.setLayoutParams(logoParams);
        // INVISIBLE keeps the logo's space, so hiding it does not shift the views below.
        if (!config.logoHidden()) {
            logoView.setVisibility(View.VISIBLE);
        } else {
            logoView.setVisibility(View.INVISIBLE);
        }

        //号码设置: 号码文字大小,号码字体颜色,号码位置偏移
        numberView.setTextSize(TypedValue.COMPLEX_UNIT_SP, config.numberSize());
        try {
            numberView.setTextColor(Color.parseColor(config.numberColor()));
        } catch (Exception e) {
            numberView.setTextColor(Color.parseColor("#141414"));
            e.printStackTrace();
        }
        LinearLayout.LayoutParams numberParams = (LinearLayout.LayoutParams) numberView.getLayoutParams();
        // The bottom margin is applied only together with an X or Y offset; a bottom offset on its
        // own is ignored.
        if (!(config.numFieldOffsetX() == 0 && config.numFieldOffsetY() == 0)) {
            numberParams.setMargins(config.numFieldOffsetX(), config.numFieldOffsetY(), 0, config.numberFieldOffsetBottomY());
        }
        numberView.setLayoutParams(numberParams);

        //登录按钮：登录按钮文字，登录按钮文字大小,登录按钮文字颜色,登录按钮图片是否高亮
        TextView loginBtn = (TextView) findViewById(getResources().getIdentifier("unicomsdk_quick_login_text", "id", getPackageName()));
        loginBtn.setText(config.logBtnText());
        loginBtn.setTextSize(TypedValue.COMPLEX_UNIT_SP, config.loginBtnTextSize());
        try {
            loginBtn.setTextColor(Color.parseColor(config.logBtnTextColor()));
        } catch (Exception e) {
            loginBtn.setTextColor(Color.parseColor("#ffffff"));
            e.printStackTrace();
        }
        // Swaps the button background on touch. ACTION_DOWN shows the pressed image or color.
        // ACTION_UP and ACTION_CANCEL restore the normal image, or the checked or unchecked color.
        // Returning false leaves the event unconsumed, so the click still reaches onClick.
        findViewById(loginButtonId).setOnTouchListener(new View.OnTouchListener() {
            @SuppressWarnings("AlibabaAvoidNPE")
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    if (config.loginBtnImg() != null && !config.loginBtnImg().equals("")) {
                        int id = getResources().getIdentifier(config.loginBtnImg(), "drawable", getPackageName());
                        findViewById(loginButtonId).setBackgroundResource(id);
                    } else {
                        GradientDrawable gradientDrawable = new GradientDrawable();
                        if (checked) {
                            gradientDrawable.setShape(GradientDrawable.RECTANGLE);
                            gradientDrawable.setColor(Color.parseColor(config.loginInBtnColor()));
                            // The stroke uses the fill color, so the 1-pixel border blends into
                            // the fill.
                            gradientDrawable.setStroke(1, Color.parseColor(config.loginInBtnColor()));
                        } else {
                            gradientDrawable.setShape(GradientDrawable.RECTANGLE);
                            gradientDrawable.setColor(Color.parseColor(config.loginNoBtnColor()));
                            gradientDrawable.setStroke(1, Color.parseColor(config.loginNoBtnColor()));
                        }
                        gradientDrawable.setCornerRadius(config.loginBtnImgRadius());
                        findViewById(loginButtonId).setBackgroundDrawable(gradientDrawable);
                    }
                }
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    if (config.loginInBtnImg() != null && !config.loginInBtnImg().equals("")) {
                        int id = getResources().getIdentifier(config.loginInBtnImg(), "drawable", getPackageName());
                        findViewById(loginButtonId).setBackgroundResource(id);
                    } else {
                        GradientDrawable gradientDrawable = new GradientDrawable();
                        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
                        gradientDrawable.setColor(Color.parseColor(config.loginDownBtnColor()));
                        gradientDrawable.setStroke(1, Color.parseColor(config.loginDownBtnColor()));
                        gradientDrawable.setCornerRadius(config.loginBtnImgRadius());
                        findViewById(loginButtonId).setBackgroundDrawable(gradientDrawable);
                    }
                }
                return false;
            }
        });

        // 复选框：是否隐藏，提示文字
        if (config.checkImgHidden()) {
            // 如果隐藏
            checkBox.setChecked(true);
            checked = true;
            checkBox.setVisibility(View.INVISIBLE);
            if (config.loginBtnImg() != null && !config.loginBtnImg().equals("")) {
                int id = getResources().getIdentifier(config.loginBtnImg(), "drawable", getPackageName());
                findViewById(loginButtonId).setBackgroundResource(id);
            } else {
                GradientDrawable gradientDrawable = new GradientDrawable();
                gradientDrawable.setShape(GradientDrawable.RECTANGLE);
                gradientDrawable.setColor(Color.parseColor(config.loginInBtnColor()));
                gradientDrawable.setStroke(1, Color.parseColor(config.loginInBtnColor()));
                gradientDrawable.setCornerRadius(config.loginBtnImgRadius());
                findViewById(loginButtonId).setBackgroundDrawable(gradientDrawable);
            }

        } else if (!config.enableHintToast()) {
            // In the unchecked start, a non-empty privacyToast keeps the button enabled so onClick
            // can show the toast. Without one, the button is disabled until the box is checked.
            checkBox.setChecked(false);
            checked = false;
            int id = getResources().getIdentifier(uncheckImgName, "drawable", getPackageName());
            checkBox.setBackgroundResource(id);
            if (config.privacyToast() != null && !config.privacyToast().equals("")) {
                if (config.loginBtnImg() != null && !config.loginBtnImg().equals("")) {
                    int imgid = getResources().getIdentifier(config.loginBtnImg(), "drawable", getPackageName());
                    findViewById(loginButtonId).setBackgroundResource(imgid);
                } else {
                    GradientDrawable gradientDrawable = new GradientDrawable();
                    gradientDrawable.setShape(GradientDrawable.RECTANGLE);
                    gradientDrawable.setColor(Color.parseColor(config.loginBtnColor()));
                    gradientDrawable.setStroke(1, Color.parseColor(config.loginBtnColor()));
                    gradientDrawable.setCornerRadius(config.loginBtnImgRadius());
                    findViewById(loginButtonId).setBackgroundDrawable(gradientDrawable);
                }
            } else {
                findViewById(loginButtonId).setEnabled(false);
                if (config.loginBtnImg() != null && !config.loginBtnImg().equals("")) {
                    int imgid = getResources().getIdentifier(config.loginBtnImg(), "drawable", getPackageName());
                    findViewById(loginButtonId).setBackgroundResource(imgid);
                } else {
                    GradientDrawable gradientDrawable = new GradientDrawable();
                    gradientDrawable.setShape(GradientDrawable.RECTANGLE);
                    gradientDrawable.setColor(Color.parseColor(config.loginBtnColor()));
                    gradientDrawable.setStroke(1, Color.parseColor(config.loginBtnColor()));
                    gradientDrawable.setCornerRadius(config.loginBtnImgRadius());
                    findViewById(loginButtonId).setBackgroundDrawable(gradientDrawable);
                }
            }
        } else {
            // In the third case the window starts already agreed, showing the check image.
            checkBox.setChecked(true);
            checked = true;
            int id = getResources().getIdentifier(checkImgName, "drawable", getPackageName());
            checkBox.setBackgroundResource(id);
            // This runs after initViews attached the click listener. The button must stay
            // clickable so the click reaches onClick.
            findViewById(loginButtonId).setClickable(true);
            if (config.loginBtnImg() != null && !config.loginBtnImg().equals("")) {
                int imgid = getResources().getIdentifier(config.loginBtnImg(), "drawable", getPackageName());
                findViewById(loginButtonId).setBackgroundResource(imgid);
            } else {
                GradientDrawable gradientDrawable = new GradientDrawable();
                gradientDrawable.setShape(GradientDrawable.RECTANGLE);
                gradientDrawable.setColor(Color.parseColor(config.loginInBtnColor()));
                gradientDrawable.setStroke(1, Color.parseColor(config.loginInBtnColor()));
                gradientDrawable.setCornerRadius(config.loginBtnImgRadius());
                findViewById(loginButtonId).setBackgroundDrawable(gradientDrawable);
            }
        }

        LinearLayout.LayoutParams loginBtnParams = (LinearLayout.LayoutParams) findViewById(loginButtonId).getLayoutParams();
        // Zero width or height keeps the layout value. All three margins apply when any one of
        // them is nonzero, and the right margin is fixed at 0.
        if (config.loginBtnHeight() != 0) {
            loginBtnParams.height = config.loginBtnHeight();
        }
        if (config.loginBtnWidth() != 0) {
            loginBtnParams.width = config.loginBtnWidth();
        }
        if (config.logBtnOffsetX() != 0 || config.logBtnOffsetY() != 0 || config.logBtnBottomOffsetY() != 0) {
            loginBtnParams.setMargins(config.logBtnOffsetX(), config.logBtnOffsetY(), 0, config.logBtnBottomOffsetY());
        }
        findViewById(loginButtonId).setLayoutParams(loginBtnParams);

        //标语：文字颜色，文字大小，位置偏移
        try {
            // An unparseable slogan color falls back to #999999.
            sloganView.setTextColor(Color.parseColor(config.sloganTextColor()));
        } catch (Exception e) {
            sloganView.setTextColor(Color.parseColor("#999999"));
            e.printStackTrace();
        }
        sloganView.setTextSize(TypedValue.COMPLEX_UNIT_SP, config.sloganTextSize());
        LinearLayout.LayoutParams sloganParams = (LinearLayout.LayoutParams) sloganView.getLayoutParams();
        if (config.sloganOffsetX() != 0 || config.sloganOffsetY() != 0 || config.sloganBottomOffsetY() != 0) {
            sloganParams.setMargins(config.sloganOffsetX(), config.sloganOffsetY(), 0, config.sloganBottomOffsetY());
        }
        sloganView.setLayoutParams(sloganParams);

        //隐私条款：条款位置偏移
        int privacy_layout = getResources().getIdentifier("unicom_service_layout", "id", getPackageName());
        RelativeLayout.LayoutParams serviceParams = (RelativeLayout.LayoutParams) findViewById(privacy_layout).getLayoutParams();
        // Margins map to left privacyOffsetX, top privacyTopOffsetY and bottom privacyOffsetY, and
        // apply when any of the three is nonzero.
        if (config.privacyOffsetX() != 0 || config.privacyTopOffsetY() != 0 || config.privacyOffsetY() != 0) {
            serviceParams.setMargins(config.privacyOffsetX(), config.privacyTopOffsetY(), 0, config.privacyOffsetY());
        }
        findViewById(privacy_layout).setLayoutParams(serviceParams);


        //勾选框：勾选框的点击响应区域,checkbox大小
        checkboxLayoutId = getResources().getIdentifier("ll_checkbox", "id", getPackageName());
        checkboxLayout = (LinearLayout) findViewById(checkboxLayoutId);
        checkboxLayout.setOnClickListener(this);
        LinearLayout.LayoutParams checkboxParams = (LinearLayout.LayoutParams) checkBox.getLayoutParams();
        // Width and height take the same size, so the checkbox is always square.
        checkboxParams.height = config.appPrivacyCheckBoxSize();
        checkboxParams.width = config.appPrivacyCheckBoxSize();
        checkBox.setLayoutParams(checkboxParams);

        // setSystemUiVisibility replaces all earlier flags, so when both options are on, this
        // light status bar setting drops the fullscreen flags set above. On API 21 and later the
        // status bar color follows navColor, falling back to #f7f7f7.
        if (config.statusBarColorWithNav()) {
            this.window = this.getWindow();
            View decorView = this.window.getDecorView();
            int option = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            decorView.setSystemUiVisibility(option);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                try {
                    window.setStatusBarColor(Color.parseColor(config.navColor()));
                } catch (Exception e) {
                    window.setStatusBarColor(Color.parseColor("#f7f7f7"));
                    e.printStackTrace();
                }
            }
        }
    }


    @Override
    public void finish() {
        // Only defers to the platform; the cleanup lives in onDestroy.
        super.finish();

    }

    // Dispatches on the clicked view's id. Login proceeds only when the box is checked. The return
    // button closes the window. The checkbox and its wrapper both flip checked and restyle the
    // button and the box.
    @Override
    public void onClick(View v) {
        GradientDrawable gradientDrawable;
        if (v.getId() == loginButtonId) {
            // An unchecked press stops here after showing the privacy toast. The progress dialog
            // and verification.login follow only once the user has agreed.
            if (!checked) {
                WuVerification.windowUiConfig.privacyToast().show();
                return;
            }
            WuVerification.showProgress(this, "Token换取中...");
            verification.login(this);

        } else if (v.getId() == returnButtonId) {
            finish();

        } else if (v.getId() == checkboxId) {
            // XOR with true flips the flag, so false becomes true and true becomes false.
            checked ^= true;
            int id = -1;
            if (checked) {
                // Without a privacy toast, the button's enabled state follows the box, so
                // unchecking disables it. With a toast, the button stays enabled and the login
                // branch shows the toast instead.
                if (WuVerification.windowUiConfig.privacyToast() == null || WuVerification.windowUiConfig.privacyToast().equals("")) {
                    findViewById(loginButtonId).setEnabled(true);
                    if (WuVerification.windowUiConfig.loginBtnImg() != null && !WuVerification.windowUiConfig.loginBtnImg().equals("")) {
                        int imgid = getResources().getIdentifier(WuVerification.windowUiConfig.loginBtnImg(), "drawable", getPackageName());
                        findViewById(loginButtonId).setBackgroundResource(imgid);
                    } else {
                        gradientDrawable = new GradientDrawable();
                        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
                        gradientDrawable.setColor(Color.parseColor(WuVerification.windowUiConfig.loginInBtnColor()));
                        gradientDrawable.setStroke(1, Color.parseColor(WuVerification.windowUiConfig.loginInBtnColor()));
                        gradientDrawable.setCornerRadius(WuVerification.windowUiConfig.loginBtnImgRadius());
                        findViewById(loginButtonId).setBackgroundDrawable(gradientDrawable);
                    }
                } else {
                    // Checked styling is the same with or without a toast; only the enabled flag
                    // differs between the two paths.
                    if (WuVerification.windowUiConfig.loginBtnImg() != null && !WuVerification.windowUiConfig.loginBtnImg().equals("")) {
                        int imgid = getResources().getIdentifier(WuVerification.windowUiConfig.loginBtnImg(), "drawable", getPackageName());
                        findViewById(loginButtonId).setBackgroundResource(imgid);
                    } else {
                        gradientDrawable = new GradientDrawable();
                        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
                        gradientDrawable.setColor(Color.parseColor(WuVerification.windowUiConfig.loginInBtnColor()));
                        gradientDrawable.setStroke(1, Color.parseColor(WuVerification.windowUiConfig.loginInBtnColor()));
                        gradientDrawable.setCornerRadius(WuVerification.windowUiConfig.loginBtnImgRadius());
                        findViewById(loginButtonId).setBackgroundDrawable(gradientDrawable);
                    }
                }
                checkBox.setChecked(true);
                // Both branches assign id, so the -1 start value never reaches
                // setBackgroundResource.
                id = getResources().getIdentifier(checkImgName, "drawable", getPackageName());
            } else {
                if (WuVerification.windowUiConfig.privacyToast() == null || WuVerification.windowUiConfig.privacyToast().equals("")) {
                    findViewById(loginButtonId).setEnabled(false);
                    if (WuVerification.windowUiConfig.loginBtnImg() != null && !WuVerification.windowUiConfig.loginBtnImg().equals("")) {
                        int imgid = getResources().getIdentifier(WuVerification.windowUiConfig.loginBtnImg(), "drawable", getPackageName());
                        findViewById(loginButtonId).setBackgroundResource(imgid);
                    } else {
                        gradientDrawable = new GradientDrawable();
                        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
                        gradientDrawable.setColor(Color.parseColor(WuVerification.windowUiConfig.loginNoBtnColor()));
                        gradientDrawable.setStroke(1, Color.parseColor(WuVerification.windowUiConfig.loginNoBtnColor()));
                        gradientDrawable.setCornerRadius(WuVerification.windowUiConfig.loginBtnImgRadius());
                        findViewById(loginButtonId).setBackgroundDrawable(gradientDrawable);
                    }
                } else {
                    if (WuVerification.windowUiConfig.loginBtnImg() != null && !WuVerification.windowUiConfig.loginBtnImg().equals("")) {
                        int imgid = getResources().getIdentifier(WuVerification.windowUiConfig.loginBtnImg(), "drawable", getPackageName());
                        findViewById(loginButtonId).setBackgroundResource(imgid);
                    } else {
                        gradientDrawable = new GradientDrawable();
                        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
                        gradientDrawable.setColor(Color.parseColor(WuVerification.windowUiConfig.loginNoBtnColor()));
                        gradientDrawable.setStroke(1, Color.parseColor(WuVerification.windowUiConfig.loginNoBtnColor()));
                        gradientDrawable.setCornerRadius(WuVerification.windowUiConfig.loginBtnImgRadius());
                        findViewById(loginButtonId).setBackgroundDrawable(gradientDrawable);
                    }
                }
                checkBox.setChecked(false);
                id = getResources().getIdentifier(uncheckImgName, "drawable", getPackageName());
            }
            // The state is shown by the checkbox's background image, so it is swapped on every
            // toggle.
            checkBox.setBackgroundResource(id);
        } else if (v.getId() == checkboxLayoutId) {
            int id = -1;
            // Same toggle as the checkbox branch, reached through the larger wrapper area.
            checked ^= true;
            if (checked) {

                if (WuVerification.windowUiConfig.privacyToast() == null || WuVerification.windowUiConfig.privacyToast().equals("")) {
                    findViewById(loginButtonId).setEnabled(true);
                    if (WuVerification.windowUiConfig.loginBtnImg() != null && !WuVerification.windowUiConfig.loginBtnImg().equals("")) {
                        int imgid = getResources().getIdentifier(WuVerification.windowUiConfig.loginBtnImg(), "drawable", getPackageName());
                        findViewById(loginButtonId).setBackgroundResource(imgid);
                    } else {
                        gradientDrawable = new GradientDrawable();
                        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
                        gradientDrawable.setColor(Color.parseColor(WuVerification.windowUiConfig.loginInBtnColor()));
                        gradientDrawable.setStroke(1, Color.parseColor(WuVerification.windowUiConfig.loginInBtnColor()));
                        gradientDrawable.setCornerRadius(WuVerification.windowUiConfig.loginBtnImgRadius());
                        findViewById(loginButtonId).setBackgroundDrawable(gradientDrawable);
                    }
                } else {
                    if (WuVerification.windowUiConfig.loginBtnImg() != null && !WuVerification.windowUiConfig.loginBtnImg().equals("")) {
                        int imgid = getResources().getIdentifier(WuVerification.windowUiConfig.loginBtnImg(), "drawable", getPackageName());
                        findViewById(loginButtonId).setBackgroundResource(imgid);
                    } else {
                        gradientDrawable = new GradientDrawable();
                        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
                        gradientDrawable.setColor(Color.parseColor(WuVerification.windowUiConfig.loginInBtnColor()));
                        gradientDrawable.setStroke(1, Color.parseColor(WuVerification.windowUiConfig.loginInBtnColor()));
                        gradientDrawable.setCornerRadius(WuVerification.windowUiConfig.loginBtnImgRadius());
                        findViewById(loginButtonId).setBackgroundDrawable(gradientDrawable);
                    }
                }
                checkBox.setChecked(true);
                id = getResources().getIdentifier(checkImgName, "drawable", getPackageName());

            } else {
                if (WuVerification.windowUiConfig.privacyToast() == null || WuVerification.windowUiConfig.privacyToast().equals("")) {
                    findViewById(loginButtonId).setEnabled(false);
                    if (WuVerification.windowUiConfig.loginBtnImg() != null && !WuVerification.windowUiConfig.loginBtnImg().equals("")) {
                        int imgid = getResources().getIdentifier(WuVerification.windowUiConfig.loginBtnImg(), "drawable", getPackageName());
                        findViewById(loginButtonId).setBackgroundResource(imgid);
                    } else {
                        gradientDrawable = new GradientDrawable();
                        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
                        gradientDrawable.setColor(Color.parseColor(WuVerification.windowUiConfig.loginNoBtnColor()));
                        gradientDrawable.setStroke(1, Color.parseColor(WuVerification.windowUiConfig.loginNoBtnColor()));
                        gradientDrawable.setCornerRadius(WuVerification.windowUiConfig.loginBtnImgRadius());
                        findViewById(loginButtonId).setBackgroundDrawable(gradientDrawable);
                    }
                } else {
                    if (WuVerification.windowUiConfig.loginBtnImg() != null && !WuVerification.windowUiConfig.loginBtnImg().equals("")) {
                        int imgid = getResources().getIdentifier(WuVerification.windowUiConfig.loginBtnImg(), "drawable", getPackageName());
                        findViewById(loginButtonId).setBackgroundResource(imgid);
                    } else {
                        gradientDrawable = new GradientDrawable();
                        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
                        gradientDrawable.setColor(Color.parseColor(WuVerification.windowUiConfig.loginNoBtnColor()));
                        gradientDrawable.setStroke(1, Color.parseColor(WuVerification.windowUiConfig.loginNoBtnColor()));
                        gradientDrawable.setCornerRadius(WuVerification.windowUiConfig.loginBtnImgRadius());
                        findViewById(loginButtonId).setBackgroundDrawable(gradientDrawable);
                    }
                }
                checkBox.setChecked(false);
                id = getResources().getIdentifier(uncheckImgName, "drawable", getPackageName());

            }
            checkBox.setBackgroundResource(id);
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Hides any progress dialog still showing. activeInstance is cleared only if it still
        // refers to this window, so a newer window that has already replaced it keeps its
        // reference.
        WuVerification.dismissProcess();
        if (activeInstance == this) {
            activeInstance = null;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first cancels the pending login through loginCancel, then closes the window.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            verification.loginCancel();
            this.finish();
        }
        return false;
    }

    // Only touches no view consumed land here, such as taps outside the window content. A press
    // outside the window cancels the login and closes the window.
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        View decorView = getWindow().getDecorView();
        int x = (int) event.getX();
        int y = (int) event.getY();
        // Only an ACTION_DOWN outside the decor view bounds closes the window. With an 800 by 1000
        // decor view, a down event at (-5, 40) or (800, 40) cancels, while (0, 0) or (799, 999)
        // goes to the default handler.
        if (event.getAction() != MotionEvent.ACTION_DOWN
                || (x >= 0 && y >= 0 && x < decorView.getWidth() && y < decorView.getHeight())) {
            return super.onTouchEvent(event);
        }
        // loginCancel runs before finish, in the same order as for the back key.
        verification.loginCancel();
        this.finish();
        return true;
    }
}
