/*
 * Shows a one-tap phone-number login screen, then styles it from the shared UIConfig in
 * WuVerification.defaultUiConfig and fills in the masked number, the per-network title, logo,
 * slogan and agreement line. onCreate inflates the layout, moves WuVerification.rootView (when
 * set) into the main container and looks up views by resource name. It then calls applyUiConfig
 * (API 21 and up only) and setupAgreement, in that order. The checked flag is shared by
 * applyUiConfig, the login button's touch listener and onClick: it decides whether a login tap
 * starts verification.login or shows the privacy toast, and which button colour is drawn. Return,
 * Back and the agreement links all leave through WuVerification's static members.
 */
package com.unicom.sdklibrary;

import android.app.Activity;
import android.content.Intent;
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
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import sdk.log.util.LogUtil;

import resource.layout.ids.LayoutIds;

/**
 * A single onClick serves the login button, the return button, the checkbox and the checkbox row,
 * telling them apart by comparing the tapped view's id with ids resolved at runtime.
 */
public class LoginActivity extends Activity implements View.OnClickListener {
    /**
     * View references, bound in onCreate by looking up id names with getIdentifier; applyUiConfig
     * and setupAgreement assume these are already set.
     */
    public TextView titleView;
    public ImageView logoView;
    public TextView numberView;
    public TextView sloganView;
    public TextView agreementView;
    /**
     * Set by setupAgreement from netType and read by the main agreement span only when it is
     * tapped. It stays at its previous value if netType matches none of "CU", "CM" or "CT".
     */
    public static String agreementUrl = "";
    public static String sloganText = "";
    public static String authText = "";
    /**
     * Static, so it keeps its text between screens. setupAgreement overwrites it without
     * book-title marks for a known netType and adds the marks back only when
     * appPrivacyWithBookMark is set.
     */
    public static String privacyName = "《中国联通认证服务条款》";
    /**
     * Drawable ids resolved by the names "cu", "ct" and "cm" in onCreate; getIdentifier returns 0
     * when no drawable has that name.
     */
    public static int cuLogoId;
    public static int ctLogoId;
    public static int cmLogoId;
    public CheckBox checkBox;
    /**
     * Ids resolved in onCreate, except checkboxLayoutId, which is only set inside applyUiConfig;
     * onClick matches the tapped view against these.
     */
    public int loginButtonId;
    public int checkboxId;
    public int checkboxLayoutId;
    /**
     * Local consent state. It starts false, and applyUiConfig sets it true when the checkbox is
     * hidden or when the hint toast mode is on. Every toggle path assigns it together with
     * checkBox.setChecked so the two agree.
     */
    public boolean checked = false;
    /**
     * Drawable names from the config, looked up again each time the checkbox state changes.
     */
    public static String uncheckImgName;
    public static String checkImgName;

    /**
     * The current instance, used as the Context when agreement spans start AgreementActivity;
     * onDestroy clears it only if it still refers to this instance.
     */
    public static Activity activity;
    public WuVerification verification;
    /**
     * Last window stored by applyUiConfig or setupAgreement, kept in a static so other code can
     * reach it.
     */
    public static Window window;


    /**
     * Builds the screen. Inflate, attach rootView, bind views and ids, register click targets,
     * then style and fill. applyUiConfig must run before setupAgreement and after every view field
     * is bound, because both read those fields.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        LogUtil.debug("LoginActivity", "onCreate");
        activity = this;
        // The layout is found by name, so the host app's resources must contain "sdk_login"; all
        // later lookups depend on the ids inside it.
        int login_id = getResources().getIdentifier("sdk_login", "layout", this.getPackageName());
        View view = LayoutInflater.from(this).inflate(login_id, null);
        this.setContentView(login_id);

        verification = WuVerification.getInstance();
        // The window ends up showing the instance inflated above, so every findViewById below
        // resolves against that tree.
        this.getWindow().setContentView(view);
        final RelativeLayout mainRelativeLayout = this.findViewById(LayoutIds.main_layout);
        // Assumes the first child of main_layout is a ViewGroup; it is the container that receives
        // the host-supplied rootView.
        ViewGroup mainLinearLayout = (ViewGroup) mainRelativeLayout.getChildAt(0);

        // A View can have only one parent, and addView throws IllegalStateException otherwise.
        // rootView is detached from wherever it sits (for example an earlier instance of this
        // screen) before it is added here.
        if ((WuVerification.rootView != null)) {
            ViewGroup parent = (ViewGroup) WuVerification.rootView.getParent();
            if (parent != null) {
                parent.removeView(WuVerification.rootView);
            }
            mainLinearLayout.addView(WuVerification.rootView);
        }

        numberView = (TextView) findViewById(getResources().getIdentifier("unicomsdk_mobile_number", "id", getPackageName()));
        sloganView = (TextView) findViewById(getResources().getIdentifier("unicomsdk_identify_tv", "id", getPackageName()));
        logoView = (ImageView) findViewById(getResources().getIdentifier("unicomsdk_logo_img", "id", getPackageName()));
        agreementView = (TextView) findViewById(getResources().getIdentifier("unicomsdk_login_agreement", "id", getPackageName()));
        WebView webView1 = findViewById(getResources().getIdentifier("wv_main", "id", getPackageName()));
        LinearLayout wv_li = findViewById(getResources().getIdentifier("wv_li", "id", getPackageName()));
        titleView = findViewById(getResources().getIdentifier("unicomsdk_title_name_text", "id", getPackageName()));
        cuLogoId = getResources().getIdentifier("cu", "drawable", getPackageName());
        cmLogoId = getResources().getIdentifier("cm", "drawable", getPackageName());
        ctLogoId = getResources().getIdentifier("ct", "drawable", getPackageName());


        // The id is stored in checkboxId while the view is fetched, so onClick can later recognise
        // taps on the checkbox.
        checkBox = findViewById(checkboxId = getResources().getIdentifier("unicomsdk_service_checkbox", "id", getPackageName()));
        // Starts unchecked; applyUiConfig may then force it checked depending on checkImgHidden
        // and enableHintToast.
        checkBox.setChecked(false);
        checked = false;

        loginButtonId = getResources().getIdentifier("unicomsdk_login_btn", "id", getPackageName());
        returnButtonId = getResources().getIdentifier("sdk_title_return_button", "id", getPackageName());
        // The login, return and checkbox views share this activity as their listener; the checkbox
        // row is added later in applyUiConfig.
        findViewById(loginButtonId).setOnClickListener(this);
        findViewById(returnButtonId).setOnClickListener(this);
        findViewById(checkboxId).setOnClickListener(this);

        uncheckImgName = WuVerification.defaultUiConfig.uncheckImg();
        checkImgName = WuVerification.defaultUiConfig.checkImg();
        // applyUiConfig requires API 21. On older devices none of the config styling runs, and
        // checked stays false with the layout's default look.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            applyUiConfig(WuVerification.defaultUiConfig);
        }
        // The network returns the masked number with "x" for hidden digits; for example
        // "138xxxx1234" becomes "138****1234" before it is shown.
        String mask = WuVerification.maskMobile.replace("x", "*");   //号码掩码中的x替换为*
        // setupAgreement runs after styling so that it can set the title text, logo and slogan
        // with the colours and sizes already applied.
        setupAgreement(mask, WuVerification.netType, WuVerification.defaultUiConfig);

    }


    /**
     * Applies each UIConfig option to the views bound in onCreate. For optional sizes and offsets
     * a value of 0 means keep the layout's value. It also chooses the initial consent state,
     * enables or disables the login button to match, draws its background, and installs the touch
     * listener that redraws it on press and release.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void applyUiConfig(final UIConfig config) {
        /**
         * 应用UIConfig的设置
         */
        //授权页背景图片
        RelativeLayout authbg_img = findViewById(getResources().getIdentifier("authbg_img", "id", this.getPackageName()));
        // The background is picked by drawable name; if no drawable has that name, getIdentifier
        // gives 0 and setBackgroundResource(0) removes the background.
        authbg_img.setBackgroundResource(getResources().getIdentifier(config.authPageBackgroundImage(), "drawable", getPackageName()));

        //授权页顶部 导航栏
        RelativeLayout head = findViewById(getResources().getIdentifier("sdk_login_head", "id", this.getPackageName()));
        // Color.parseColor throws IllegalArgumentException for strings it cannot parse, so a bad
        // navColor falls back to a fixed colour instead of crashing the screen.
        try {
            head.setBackgroundColor(Color.parseColor(config.navColor()));
        } catch (Exception e) {
            head.setBackgroundColor(Color.parseColor("#f7f7f7"));
        }
        //授权页顶部 导航栏背景是否透明
        if (config.navTransparent()) {
            // The alpha is set on the colour background just drawn. A navBackgroundImage applied
            // next replaces that drawable, so transparency does not carry over to the image.
            head.getBackground().setAlpha(0);
        }

        //授权页顶部 导航栏背景图片
        if (config.navBackgroundImage() != null && !config.navBackgroundImage().equals("")) {
            // Replaces the colour background entirely when an image name is given.
            int navimg = getResources().getIdentifier(config.navBackgroundImage(), "drawable", getPackageName());
            head.setBackgroundResource(navimg);
        }

        //授权页顶部 额外按钮
        if (config.navButton() != null && !config.navButton().equals("")) {
            head.addView(config.navButton());
        }

        //授权页顶部 导航栏的标题
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, config.navTextSize());
        //号码颜色
        try {
            numberView.setTextColor(Color.parseColor(config.numberColor()));
        } catch (Exception e) {
            numberView.setTextColor(Color.parseColor("#141414"));
            e.printStackTrace();
        }

        try {
            titleView.setTextColor(Color.parseColor(config.navTextColor()));
        } catch (Exception e) {
            titleView.setTextColor(Color.parseColor("#141414"));
            e.printStackTrace();
        }

        //授权页顶部 返回按钮
        Button backBtn = findViewById(getResources().getIdentifier("sdk_title_return_button", "id", this.getPackageName()));
        //授权页顶部 返回按钮图标
        backBtn.setBackgroundResource(getResources().getIdentifier(config.navReturnImg(), "drawable", this.getPackageName()));
        //授权页顶部 返回按钮是否隐藏
        if (!config.navReturnHidden()) {
            // GONE frees the button's space in the header, while a hidden logo below uses
            // INVISIBLE and keeps its space.
            backBtn.setVisibility(View.VISIBLE);
        } else {
            backBtn.setVisibility(View.GONE);
        }
        //授权页顶部 返回按钮尺寸及偏移
        RelativeLayout.LayoutParams btnLayoutParams = (RelativeLayout.LayoutParams) backBtn.getLayoutParams();
        // A zero height or width keeps the size from the layout, so 0 cannot be used to shrink the
        // button to nothing.
        if (config.navBackBtnHeight() != 0)
            btnLayoutParams.height = config.navBackBtnHeight();
        if (config.navBackBtnWidth() != 0)
            btnLayoutParams.width = config.navBackBtnWidth();
        //返回按钮左侧相对于授权页理论边框的偏移 /返回按钮顶部相对于授权页理论边框的偏移 /返回按钮右侧相对于授权页理论边框的偏移
        if (!(config.navReturnBtnOffsetX() == 0 && config.navReturnBtnOffsetY() == 0 && config.navReturnBtnRightOffsetX() == 0)) {
            // The margins are applied only when at least one of the three offsets is non-zero, and
            // the bottom margin is always 0. For example offsets X=0, Y=20, right=0 give margins
            // (0, 20, 0, 0).
            btnLayoutParams.setMargins(config.navReturnBtnOffsetX(), config.navReturnBtnOffsetY(), config.navReturnBtnRightOffsetX(), 0);
        }
        backBtn.setLayoutParams(btnLayoutParams);

        //隐藏状态栏，内容延伸至状态栏下方
        if (config.prefersStatusBarHidden() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // LAYOUT_STABLE with LAYOUT_FULLSCREEN lets the content extend under the status bar,
            // and the transparent status bar colour makes the page show through it.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }

        //手机号栏 授权页LOGO
        LinearLayout.LayoutParams logoLayoutParams = (LinearLayout.LayoutParams) logoView.getLayoutParams();
        //设置logo高度与宽度
        if (config.logoHeight() != 0)
            logoLayoutParams.height = config.logoHeight();
        if (config.logoWidth() != 0)
            logoLayoutParams.width = config.logoWidth();
        //logo左边栏偏移 / logo上边栏偏移
        if (!(config.logoOffsetX() == 0 && config.logoOffsetY() == 0)) {
            // Only left and top margins are set, so a logo offset never pushes on the views to its
            // right or below.
            logoLayoutParams.setMargins(config.logoOffsetX(), config.logoOffsetY(), 0, 0);
        }

        logoView.setLayoutParams(logoLayoutParams);
        //设置是否隐藏logo
        if (config.logoHidden()) {
            // INVISIBLE keeps the logo's space, so the number and button below do not move up when
            // it is hidden.
            logoView.setVisibility(View.INVISIBLE);
        } else {
            logoView.setVisibility(View.VISIBLE);
        }

        //授权页认证号码
        numberView.setTextSize(TypedValue.COMPLEX_UNIT_SP, config.numberSize());
        try {
            numberView.setTextColor(Color.parseColor(config.numberColor()));
        } catch (Exception e) {
            numberView.setTextColor(Color.parseColor("#141414"));
            e.printStackTrace();
        }

        LinearLayout.LayoutParams numberLayoutParams = (LinearLayout.LayoutParams) numberView.getLayoutParams();
        // The bottom offset is passed only when the X or Y offset is non-zero; a bottom offset
        // given alone leaves the margins as laid out.
        if (config.numFieldOffsetX() != 0 || config.numFieldOffsetY() != 0) {
            numberLayoutParams.setMargins(config.numFieldOffsetX(), config.numFieldOffsetY(), 0,
                    config.numberFieldOffsetBottomY());
        }
        numberView.setLayoutParams(numberLayoutParams);

        //手机号栏 一键登录按钮
        TextView loginbuttontext = findViewById(getResources().getIdentifier("unicomsdk_quick_login_text", "id", this.getPackageName()));
        //设置登录按钮的登录文字
        loginbuttontext.setText(config.logBtnText());
        //设置登录按钮的登录文字大小
        loginbuttontext.setTextSize(TypedValue.COMPLEX_UNIT_SP, config.loginBtnTextSize());
        //设置登录按钮的登录文字颜色
        try {
            loginbuttontext.setTextColor(Color.parseColor(config.logBtnTextColor()));
        } catch (Exception e) {
            loginbuttontext.setTextColor(Color.parseColor("#ffffff"));
            e.printStackTrace();
        }

        /**
         * 设置登录按钮按下/抬起时的背景
         */
        findViewById(loginButtonId).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // On release or cancel the background is redrawn from the current checked value,
                // so a button released after consent changes shows the right colour.
                if ((event.getAction() == MotionEvent.ACTION_UP) || (event.getAction() == MotionEvent.ACTION_CANCEL)) {
                    //设置授权登录按钮图片
                    if (config.loginBtnImg() != null && !config.loginBtnImg().equals("")) {
                        int loginimg = getResources().getIdentifier(config.loginBtnImg(), "drawable", getPackageName());
                        findViewById(loginButtonId).setBackgroundResource(loginimg);
                    } else {
                        GradientDrawable gradientDrawable = new GradientDrawable();
                        // Both branches build the same rounded rectangle and differ only in
                        // colour: loginInBtnColor when consent is given, loginNoBtnColor when not.
                        if (checked) {
                            gradientDrawable.setShape(GradientDrawable.RECTANGLE);
                            //绘制进去颜色
                            gradientDrawable.setColor(Color.parseColor(config.loginInBtnColor()));
                            //边框颜色
                            gradientDrawable.setStroke(1, Color.parseColor(config.loginInBtnColor()));
                        } else {
                            gradientDrawable.setShape(GradientDrawable.RECTANGLE);
                            //绘制进去颜色
                            gradientDrawable.setColor(Color.parseColor(config.loginNoBtnColor()));
                            //边框颜色
                            gradientDrawable.setStroke(1, Color.parseColor(config.loginNoBtnColor()));
                        }
                        //边框圆角弧度
                        gradientDrawable.setCornerRadius(config.loginBtnImgRadius());
                        findViewById(loginButtonId).setBackgroundDrawable(gradientDrawable);
                    }
                }

                // On press, loginDownBtnImg takes priority; without it a rectangle in
                // loginDownBtnColor is drawn with the same corner radius.
                if ((event.getAction() == MotionEvent.ACTION_DOWN)) {
                    //设置登录按下按钮的图片
                    if (config.loginDownBtnImg() != null && !config.loginDownBtnImg().equals("")) {
                        int loginimg = getResources().getIdentifier(config.loginDownBtnImg(), "drawable", getPackageName());
                        findViewById(loginButtonId).setBackgroundResource(loginimg);
                    } else {
                        GradientDrawable gradientDrawable = new GradientDrawable();
                        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
                        //绘制进去颜色
                        gradientDrawable.setColor(Color.parseColor(config.loginDownBtnColor()));
                        //边框颜色
                        gradientDrawable.setStroke(1, Color.parseColor(config.loginDownBtnColor()));
                        //边框圆角弧度
                        gradientDrawable.setCornerRadius(config.loginBtnImgRadius());
                        findViewById(loginButtonId).setBackgroundDrawable(gradientDrawable);
                    }
                }
                return false;
            }
        });


        //checkbox并且设置登录按钮的图片
        if (config.checkImgHidden()) {
            //是否隐藏checkbox,true则隐藏，false不隐藏
            checkBox.setChecked(true);
            checked = true;
            checkBox.setVisibility(View.INVISIBLE);

            //设置授权登录按钮图片
            if (config.loginBtnImg() != null && !config.loginBtnImg().equals("")) {
                int loginimg = getResources().getIdentifier(config.loginBtnImg(), "drawable", getPackageName());
                findViewById(loginButtonId).setBackgroundResource(loginimg);
            } else {
                GradientDrawable gradientDrawable = new GradientDrawable();
                gradientDrawable.setShape(GradientDrawable.RECTANGLE);
                //绘制进去颜色
                gradientDrawable.setColor(Color.parseColor(config.loginInBtnColor()));
                //边框颜色
                gradientDrawable.setStroke(1, Color.parseColor(config.loginInBtnColor()));
                //边框圆角弧度
                gradientDrawable.setCornerRadius(config.loginBtnImgRadius());
                findViewById(loginButtonId).setBackgroundDrawable(gradientDrawable);
            }
        } else if (!config.enableHintToast()) {
            checkBox.setChecked(false);
            checked = false;

            //默认应用checkbox选项框
            int id = getResources().getIdentifier(uncheckImgName, "drawable", getPackageName());
            checkBox.setBackgroundResource(id);

            // With a privacy toast configured, the button stays enabled so that a tap while
            // unchecked reaches onClick, which shows the toast.
            if (config.privacyToast() != null && !config.privacyToast().equals("")) {
                //设置授权登录按钮图片
                if (config.loginBtnImg() != null && !config.loginBtnImg().equals("")) {
                    int loginimg = getResources().getIdentifier(config.loginBtnImg(), "drawable", getPackageName());
                    findViewById(loginButtonId).setBackgroundResource(loginimg);
                } else {
                    GradientDrawable gradientDrawable = new GradientDrawable();
                    gradientDrawable.setShape(GradientDrawable.RECTANGLE);
                    //绘制进去颜色
                    gradientDrawable.setColor(Color.parseColor(config.loginBtnColor()));
                    //边框颜色
                    gradientDrawable.setStroke(1, Color.parseColor(config.loginBtnColor()));
                    //边框圆角弧度
                    gradientDrawable.setCornerRadius(config.loginBtnImgRadius());
                    findViewById(loginButtonId).setBackgroundDrawable(gradientDrawable);
                }
            } else {
                //Toast为null默认应用checkbox
                findViewById(loginButtonId).setEnabled(false);
                //设置授权登录按钮图片
                if (config.loginBtnImg() != null && !config.loginBtnImg().equals("")) {
                    int loginimg = getResources().getIdentifier(config.loginBtnImg(), "drawable", getPackageName());
                    findViewById(loginButtonId).setBackgroundResource(loginimg);
                } else {
                    GradientDrawable gradientDrawable = new GradientDrawable();
                    gradientDrawable.setShape(GradientDrawable.RECTANGLE);
                    //绘制进去颜色
                    gradientDrawable.setColor(Color.parseColor(config.loginBtnColor()));
                    //边框颜色
                    gradientDrawable.setStroke(1, Color.parseColor(config.loginBtnColor()));
                    //边框圆角弧度
                    gradientDrawable.setCornerRadius(config.loginBtnImgRadius());
                    findViewById(loginButtonId).setBackgroundDrawable(gradientDrawable);
                }
            }

        } else {
            checkBox.setChecked(true);
            checked = true;

            //应用SDK指定的checkbox图片
            int id = getResources().getIdentifier(checkImgName, "drawable", getPackageName());
            checkBox.setBackgroundResource(id);

            // Reached when the checkbox is shown and enableHintToast is true; consent starts
            // given, so the button is drawn in loginInBtnColor.
            findViewById(loginButtonId).setClickable(true);
            //设置授权登录按钮图片
            if (config.loginBtnImg() != null && !config.loginBtnImg().equals("")) {
                int loginimg = getResources().getIdentifier(config.loginBtnImg(), "drawable", getPackageName());
                findViewById(loginButtonId).setBackgroundResource(loginimg);
            } else {
                GradientDrawable gradientDrawable = new GradientDrawable();
                gradientDrawable.setShape(GradientDrawable.RECTANGLE);
                //绘制进去颜色
                gradientDrawable.setColor(Color.parseColor(config.loginInBtnColor()));
                //边框颜色
                gradientDrawable.setStroke(1, Color.parseColor(config.loginInBtnColor()));
                //边框圆角弧度
                gradientDrawable.setCornerRadius(config.loginBtnImgRadius());
                findViewById(loginButtonId).setBackgroundDrawable(gradientDrawable);
            }


        }


        //登录按钮尺寸及偏移
        LinearLayout.LayoutParams loginButtonLayoutParams = (LinearLayout.LayoutParams) (findViewById(loginButtonId).getLayoutParams());
        if (config.loginBtnHeight() != 0)
            loginButtonLayoutParams.height = config.loginBtnHeight();
        if (config.loginBtnWidth() != 0)
            loginButtonLayoutParams.width = config.loginBtnWidth();
        //登录按钮距离授权页理论上边距的偏移值
        // 登录按钮左侧相对于授权页理论边框的偏移/登录按钮顶部相对于授权页理论边框的偏移/登录按钮底部相对于授权页理论边框的偏移
        if (!(config.logBtnOffsetX() == 0 && config.logBtnOffsetY() == 0 && config.logBtnBottomOffsetY() == 0)) {
            // Applied when any of left, top or bottom is non-zero; the right margin is always 0.
            loginButtonLayoutParams.setMargins(config.logBtnOffsetX(), config.logBtnOffsetY(), 0, config.logBtnBottomOffsetY());

        }
        findViewById(loginButtonId).setLayoutParams(loginButtonLayoutParams);

        //授权页面slogan文本信息
        try {
            sloganView.setTextColor(Color.parseColor(config.sloganTextColor()));
        } catch (Exception e) {
            // An invalid slogan colour falls back to a fixed grey-toned colour so the slogan stays
            // readable.
            sloganView.setTextColor(Color.parseColor("#999999"));
            e.printStackTrace();
        }
        sloganView.setTextSize(TypedValue.COMPLEX_UNIT_SP, config.sloganTextSize());

        //授权页slogan信息与运营商隐私栏之间偏移
        LinearLayout.LayoutParams sloganLayoutParams = (LinearLayout.LayoutParams) sloganView.getLayoutParams();
        // Margins are set when X or Y is non-zero, or when the bottom offset is non-zero on its
        // own, so here a lone bottom offset does take effect.
        if (!(config.sloganOffsetX() == 0 && config.sloganOffsetY() == 0) || config.sloganBottomOffsetY() != 0) {
            sloganLayoutParams.setMargins(config.sloganOffsetX(), config.sloganOffsetY(), 0, config.sloganBottomOffsetY());
        }
        sloganView.setLayoutParams(sloganLayoutParams);

        /**
         * 应用协议栏的偏移
         */
        int privacy_id = getResources().getIdentifier("unicom_service_layout", "id", getPackageName());
        RelativeLayout.LayoutParams privacy_lp = (RelativeLayout.LayoutParams) findViewById(privacy_id).getLayoutParams();
        // Unlike the other offsets these margins are always applied, so a config with all zeros
        // resets the agreement row's layout margins to zero.
        privacy_lp.setMargins(config.privacyOffsetX(), config.privacyTopOffsetY(), 0, config.privacyOffsetY());
        findViewById(privacy_id).setLayoutParams(privacy_lp);
        //找到checkbox相关Layout
        checkboxLayoutId = getResources().getIdentifier("ll_checkbox", "id", getPackageName());
        // Taps anywhere on the checkbox row go to onClick, which toggles consent the same way a
        // tap on the checkbox does.
        findViewById(checkboxLayoutId).setOnClickListener(this);

        //checkbox尺寸
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) checkBox.getLayoutParams();
        // Both sides take the same value, so the checkbox is always square; a size of 0 makes it
        // zero pixels wide and tall.
        layoutParams.height = config.appPrivacyCheckBoxSize();
        layoutParams.width = config.appPrivacyCheckBoxSize();
        checkBox.setLayoutParams(layoutParams);

        //全局状态栏适配
        if (config.statusBarColorWithNav()) {
            // Colours the status bar with navColor so that it matches the header; an invalid
            // navColor uses a fixed fallback colour.
            window = getWindow();
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                try {
                    window.setStatusBarColor(Color.parseColor(config.navColor()));
                } catch (Exception e) {
                    window.setStatusBarColor(Color.parseColor("#FF0000"));
                    e.printStackTrace();
                }
            }
        }

        // Runs last, because setStatusBarLightMode only adds or removes the light-status-bar flag
        // on the flags already set above.
        this.setStatusBarLightMode(config.prefersStatusBarColor());
    }


    /**
     * Fills the title, logo, slogan, number and agreement line from netType and config. When
     * privacyComponents splits into exactly 2 names and privacyComponentsFill into exactly 4
     * pieces, it builds a three-link sentence; otherwise it builds the terms name followed by the
     * authorization sentence. Tapping a link stores a URL and a title in WuVerification.spareText
     * and spareResult and starts AgreementActivity.
     */
    public void setupAgreement(String authPhone, String netType, final UIConfig config) {
        String appPrivacyTextColor = config.appPrivacyTextColor();
        agreementView.setTextColor(Color.parseColor(appPrivacyTextColor));

        //去掉高亮选中效果
        agreementView.setHighlightColor(Color.parseColor("#00000000"));
        //字体填充部分颜色
        String appPrivacyFillTextColor = config.appPrivacyFillTextColor();
        String privacyComponents = config.privacyComponents();
        // String.split drops trailing empty strings. For example "a:b" gives 2 items, while
        // "x:y:z:" gives 3, not 4, so a fill string with an empty last piece falls back to the
        // simple layout.
        final String[] components = privacyComponents.split(":");
        String privacyComponentsFill = config.privacyComponentsFill();
        final String[] fillPrivacy = privacyComponentsFill.split(":");

        // The number is written only while the view is still empty, and the progress dialog is
        // dismissed at the same point.
        if (numberView.getText().equals("")) {
            WuVerification.dismissProcess();
            numberView.setText(authPhone);
        }
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        // Each known netType sets the title, terms URL, slogan, terms name, authorization sentence
        // and default logo. When navText is empty, a default title is written back into the shared
        // config, so later screens see it too.
        if (netType != null && netType.equals("CU")) {
            if ("".equals(config.navText())) {
                config.navText("中国联通");
            }
            titleView.setText(config.navText());
            agreementUrl = "https://hmrz.wo.cn/sdk-resource/terms/number_authentication.html";//条款协议地址
            sloganText = "认证服务由联通统一认证提供";
            privacyName = "中国联通认证服务条款";
            authText = "并授权联通免密融合SDK获取本机号码";
            // An empty logoImg uses the bundled drawable resolved in onCreate; any other value is
            // looked up as a drawable name.
            if ("".equals(config.logoImg())) {
                logoView.setBackgroundResource(cuLogoId);//logo
            } else {
                logoView.setBackgroundResource(getResources().getIdentifier(config.logoImg(), "drawable", getPackageName()));
            }

        } else if (netType != null && netType.equals("CM")) {
            if ("".equals(config.navText())) {
                config.navText("中国移动");
            }
            titleView.setText(config.navText());
            agreementUrl = "https://wap.cmpassport.com/resources/html/contract.html";

            sloganText = "认证服务由移动统一认证提供";
            privacyName = "中国移动认证服务条款";
            authText = "并授权移动免密融合SDK获取本机号码";
            if ("".equals(config.logoImg())) {
                logoView.setBackgroundResource(cmLogoId);
            } else {
                logoView.setBackgroundResource(getResources().getIdentifier(config.logoImg(), "drawable", getPackageName()));
            }
        } else if (netType != null && netType.equals("CT")) {
            if ("".equals(config.navText())) {
                config.navText("中国电信");
            }
            titleView.setText(config.navText());
            agreementUrl = "https://id.189.cn/html/agreement_539.html";
            sloganText = "认证服务由电信统一认证提供";
            privacyName = "中国电信认证服务条款";
            authText = "并授权电信免密融合SDK获取本机号码";
            if ("".equals(config.logoImg())) {
                logoView.setBackgroundResource(ctLogoId);
            } else {
                logoView.setBackgroundResource(getResources().getIdentifier(config.logoImg(), "drawable", getPackageName()));
            }
        }
        //授权页隐私栏
        if (config.appPrivacyWithBookMark() && !privacyName.startsWith("《")) {
            privacyName = "《" + privacyName + "》";
        }
        // Text order is fill0, terms name, fill1, name 0, fill2, name 1, fill3. The span offsets
        // below are running sums of these lengths in the same order.
        if (components.length == 2 && fillPrivacy.length == 4) {
            spannableStringBuilder.append(fillPrivacy[0]);
            spannableStringBuilder.append(privacyName);
            spannableStringBuilder.append(fillPrivacy[1]);
            spannableStringBuilder.append(components[0]);
            spannableStringBuilder.append(fillPrivacy[2]);
            spannableStringBuilder.append(components[1]);
            spannableStringBuilder.append(fillPrivacy[3]);

            // The slogan is set in both branches, after the netType branch has chosen sloganText.
            sloganView.setText(sloganText);
            window = getWindow();
            // The terms link passes its URL and title through WuVerification's static fields
            // rather than Intent extras, and starts the page from the static activity.
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    WuVerification.spareText = agreementUrl;
                    WuVerification.spareResult = "隐私协议";
                    Intent intent = new Intent(activity, AgreementActivity.class);
                    activity.startActivity(intent);
                }

                @Override
                public void updateDrawState(TextPaint ds) {//去除超链接的下划线
                    ds.setColor(Color.parseColor(appPrivacyTextColor));
                    ds.setUnderlineText(false);
                }
            };
            ClickableSpan clickableSpan01 = new ClickableSpan() {
                @Override
                public void updateDrawState(TextPaint ds) {
                    //设置文字颜色
                    ds.setColor(Color.parseColor(appPrivacyTextColor));
                    ds.setUnderlineText(false);
                }

                @Override
                public void onClick(View widget) {
                    // The tapped name is used as the key into appPrivacyOne to find its URL; the
                    // cast assumes the map holds Strings.
                    String appPrivacyOne = (String) config.appPrivacyOne().get(components[0]);
                    WuVerification.spareText = appPrivacyOne;
                    WuVerification.spareResult = components[0];
                    Intent intent = new Intent(activity, AgreementActivity.class);
                    activity.startActivity(intent);

                }
            };
            ClickableSpan clickableSpan02 = new ClickableSpan() {
                @Override
                public void updateDrawState(TextPaint ds) {
                    //设置文字颜色
                    ds.setColor(Color.parseColor(appPrivacyTextColor));
                    ds.setUnderlineText(false);
                }

                @Override
                public void onClick(View widget) {
                    // The same as the first extra link, but the second name is looked up in
                    // appPrivacyTwo.
                    String appPrivacyTwo = (String) config.appPrivacyTwo().get(components[1]);
                    WuVerification.spareText = appPrivacyTwo;
                    WuVerification.spareResult = components[1];
                    Intent intent = new Intent(activity, AgreementActivity.class);
                    activity.startActivity(intent);
                }
            };

            // Example: fill lengths 2, 1, 1, 1, terms name 10, names 4 and 4 give the spans [0,2)
            // fill, [2,12) terms link, [12,13) fill, [13,17) link 1, [17,18) fill, [18,22) link 2
            // and [22,23) fill.
            spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor(appPrivacyFillTextColor)), 0, fillPrivacy[0].length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.setSpan(clickableSpan, fillPrivacy[0].length(), fillPrivacy[0].length() + privacyName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor(appPrivacyFillTextColor)), fillPrivacy[0].length() + privacyName.length(), fillPrivacy[0].length() + privacyName.length() + fillPrivacy[1].length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.setSpan(clickableSpan01, fillPrivacy[0].length() + privacyName.length() + fillPrivacy[1].length(), fillPrivacy[0].length() + privacyName.length() + fillPrivacy[1].length() + components[0].length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor(appPrivacyFillTextColor)), fillPrivacy[0].length() + privacyName.length() + fillPrivacy[1].length() + components[0].length(), fillPrivacy[0].length() + privacyName.length() + fillPrivacy[1].length() + components[0].length() + fillPrivacy[2].length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.setSpan(clickableSpan02, fillPrivacy[0].length() + privacyName.length() + fillPrivacy[1].length() + components[0].length() + fillPrivacy[2].length(), fillPrivacy[0].length() + privacyName.length() + fillPrivacy[1].length() + components[0].length() + fillPrivacy[2].length() + components[1].length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor(appPrivacyFillTextColor)), fillPrivacy[0].length() + privacyName.length() + fillPrivacy[1].length() + components[0].length() + fillPrivacy[2].length() + components[1].length(), fillPrivacy[0].length() + privacyName.length() + fillPrivacy[1].length() + components[0].length() + fillPrivacy[2].length() + components[1].length() + fillPrivacy[3].length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        } else {
            // Fallback: the terms name as the only link, followed by authText in the fill colour.
            spannableStringBuilder.append(privacyName);
            spannableStringBuilder.append(authText);
            sloganView.setText(sloganText);
            window = getWindow();
            String sdkPrivacy = "#6c69ff";
            // The link colour comes from the "sdkPrivacy" entry of appPrivacyColor when present;
            // otherwise a built-in colour is used.
            if (config.appPrivacyColor() != null && config.appPrivacyColor().get("sdkPrivacy") != null) {
                sdkPrivacy = (String) config.appPrivacyColor().get("sdkPrivacy");
            }
            final String privacyColor = sdkPrivacy;
            spannableStringBuilder.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    WuVerification.spareText = agreementUrl;
                    WuVerification.spareResult = "隐私协议";
                    Intent intent = new Intent(activity, AgreementActivity.class);
                    activity.startActivity(intent);
                }

                @Override
                public void updateDrawState(TextPaint ds) {//去除超链接的下划线
                    ds.setColor(Color.parseColor(privacyColor));
                    ds.setUnderlineText(false);
                }
            }, 0, privacyName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The fill span starts right after the link, at offset privacyName.length(). For
            // example a 10-character name with a 16-character authText gives [10,26).
            spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor(appPrivacyFillTextColor)), privacyName.length(), privacyName.length() + authText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        // ClickableSpan only receives taps when the TextView uses LinkMovementMethod, so all the
        // agreement links depend on this call.
        agreementView.setMovementMethod(LinkMovementMethod.getInstance());
        agreementView.setTextSize(TypedValue.COMPLEX_UNIT_SP, config.appPrivacyTextSize());
        agreementView.setText(spannableStringBuilder);
    }

    //切换状态栏文字为深色或浅色
    public void setStatusBarLightMode(boolean isFontColorDark) {
        // The light-status-bar flag exists only from API 23. The current flags are read, changed
        // and written back, so fullscreen layout flags set earlier are kept; for example dark text
        // ORs the flag in, light text masks it out.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decorView = getWindow().getDecorView();
            if (decorView != null) {
                int vis = decorView.getSystemUiVisibility();
                if (isFontColorDark) {
                    vis |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                } else {
                    vis &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                }
                decorView.setSystemUiVisibility(vis);
            }
        }
    }

    /**
     * Resolved from "sdk_title_return_button" in onCreate and matched in onClick.
     */
    public int returnButtonId;

    /**
     * Only calls the framework finish; both return paths end here after loginCancel.
     */
    @Override
    public void finish() {
        super.finish();
    }

    /**
     * Taps on the login button, return button, checkbox or checkbox row, told apart by id. The two
     * checkbox branches run the same toggle logic.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == loginButtonId) {
            // With consent given, a progress dialog is shown before verification.login takes this
            // activity and starts the token exchange.
            if (checked) {
                WuVerification.showProgress(this, "Token换取中...");
                verification.login(this);

            } else if (WuVerification.defaultUiConfig.privacyToast() != null) {
                // The toast is shown only when one is configured. Below API 21 the button may stay
                // enabled without a toast, so the tap then does nothing.
                WuVerification.defaultUiConfig.privacyToast().show();
            }
        } else if (v.getId() == returnButtonId) {
            // The cancellation is reported before the screen closes, the same as the Back key path
            // in onKeyDown.
            verification.loginCancel();
            finish();
        } else if (v.getId() == checkboxId) {
            // CompoundButton already toggles itself on click. The explicit setChecked calls below
            // then pin it to the flipped flag, so the widget and checked cannot drift apart.
            checked = !checked;
            if (checked) {
                // Without a toast the button was disabled while unchecked, so it is enabled here
                // before it is redrawn in the consent colour.
                if (WuVerification.defaultUiConfig.privacyToast() == null) {
                    findViewById(loginButtonId).setEnabled(true);
                    //设置授权登录按钮图片
                    if (WuVerification.defaultUiConfig.loginBtnImg() != null && !WuVerification.defaultUiConfig.loginBtnImg().equals("")) {
                        int loginimg = getResources().getIdentifier(WuVerification.defaultUiConfig.loginBtnImg(), "drawable", getPackageName());
                        findViewById(loginButtonId).setBackgroundResource(loginimg);
                    } else {
                        GradientDrawable gradientDrawable = new GradientDrawable();
                        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
                        //绘制进去颜色
                        gradientDrawable.setColor(Color.parseColor(WuVerification.defaultUiConfig.loginInBtnColor()));
                        //边框颜色
                        gradientDrawable.setStroke(1, Color.parseColor(WuVerification.defaultUiConfig.loginInBtnColor()));
                        //边框圆角弧度
                        gradientDrawable.setCornerRadius(WuVerification.defaultUiConfig.loginBtnImgRadius());
                        findViewById(loginButtonId).setBackgroundDrawable(gradientDrawable);
                    }
                } else {
                    //设置授权登录按钮图片
                    if (WuVerification.defaultUiConfig.loginBtnImg() != null && !WuVerification.defaultUiConfig.loginBtnImg().equals("")) {
                        int loginimg = getResources().getIdentifier(WuVerification.defaultUiConfig.loginBtnImg(), "drawable", getPackageName());
                        findViewById(loginButtonId).setBackgroundResource(loginimg);
                    } else {
                        GradientDrawable gradientDrawable = new GradientDrawable();
                        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
                        //绘制进去颜色
                        gradientDrawable.setColor(Color.parseColor(WuVerification.defaultUiConfig.loginInBtnColor()));
                        //边框颜色
                        gradientDrawable.setStroke(1, Color.parseColor(WuVerification.defaultUiConfig.loginInBtnColor()));
                        //边框圆角弧度
                        gradientDrawable.setCornerRadius(WuVerification.defaultUiConfig.loginBtnImgRadius());
                        findViewById(loginButtonId).setBackgroundDrawable(gradientDrawable);
                    }
                }
                // The checkbox image is swapped by drawable name, because the box is drawn through
                // its background rather than its own check mark.
                checkBox.setChecked(true);
                checked = true;
                //应用SDK指定的checkbox图片
                int id = getResources().getIdentifier(checkImgName, "drawable", getPackageName());
                checkBox.setBackgroundResource(id);
            } else {
                // Unchecking with a toast keeps the button enabled, so the next login tap shows
                // the toast; without one the button is disabled until consent is given again.
                if (WuVerification.defaultUiConfig.privacyToast() != null && !WuVerification.defaultUiConfig.privacyToast().equals("")) {
                    //设置授权登录按钮图片
                    if (WuVerification.defaultUiConfig.loginBtnImg() != null && !WuVerification.defaultUiConfig.loginBtnImg().equals("")) {
                        int loginimg = getResources().getIdentifier(WuVerification.defaultUiConfig.loginBtnImg(), "drawable", getPackageName());
                        findViewById(loginButtonId).setBackgroundResource(loginimg);
                    } else {
                        GradientDrawable gradientDrawable = new GradientDrawable();
                        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
                        //绘制进去颜色
                        gradientDrawable.setColor(Color.parseColor(WuVerification.defaultUiConfig.loginNoBtnColor()));
                        //边框颜色
                        gradientDrawable.setStroke(1, Color.parseColor(WuVerification.defaultUiConfig.loginNoBtnColor()));
                        //边框圆角弧度
                        gradientDrawable.setCornerRadius(WuVerification.defaultUiConfig.loginBtnImgRadius());
                        findViewById(loginButtonId).setBackgroundDrawable(gradientDrawable);
                    }
                } else {
                    //Toast为null默认应用checkbox
                    findViewById(loginButtonId).setEnabled(false);
                    //设置授权登录按钮图片
                    if (WuVerification.defaultUiConfig.loginBtnImg() != null && !WuVerification.defaultUiConfig.loginBtnImg().equals("")) {
                        int loginimg = getResources().getIdentifier(WuVerification.defaultUiConfig.loginBtnImg(), "drawable", getPackageName());
                        findViewById(loginButtonId).setBackgroundResource(loginimg);
                    } else {
                        GradientDrawable gradientDrawable = new GradientDrawable();
                        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
                        //绘制进去颜色
                        gradientDrawable.setColor(Color.parseColor(WuVerification.defaultUiConfig.loginNoBtnColor()));
                        //边框颜色
                        gradientDrawable.setStroke(1, Color.parseColor(WuVerification.defaultUiConfig.loginNoBtnColor()));
                        //边框圆角弧度
                        gradientDrawable.setCornerRadius(WuVerification.defaultUiConfig.loginBtnImgRadius());
                        findViewById(loginButtonId).setBackgroundDrawable(gradientDrawable);
                    }
                }
                checkBox.setChecked(false);
                checked = false;
                //默认应用checkbox选项框
                int id = getResources().getIdentifier(uncheckImgName, "drawable", getPackageName());
                checkBox.setBackgroundResource(id);
            }
        } else if (v.getId() == checkboxLayoutId) {
            checked = !checked;
            if (checked) {
                if (WuVerification.defaultUiConfig.privacyToast() == null) {
                    findViewById(loginButtonId).setEnabled(true);
                    //设置授权登录按钮图片
                    if (WuVerification.defaultUiConfig.loginBtnImg() != null && !WuVerification.defaultUiConfig.loginBtnImg().equals("")) {
                        int loginimg = getResources().getIdentifier(WuVerification.defaultUiConfig.loginBtnImg(), "drawable", getPackageName());
                        findViewById(loginButtonId).setBackgroundResource(loginimg);
                    } else {
                        GradientDrawable gradientDrawable = new GradientDrawable();
                        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
                        //绘制进去颜色
                        gradientDrawable.setColor(Color.parseColor(WuVerification.defaultUiConfig.loginInBtnColor()));
                        //边框颜色
                        gradientDrawable.setStroke(1, Color.parseColor(WuVerification.defaultUiConfig.loginInBtnColor()));
                        //边框圆角弧度
                        gradientDrawable.setCornerRadius(WuVerification.defaultUiConfig.loginBtnImgRadius());
                        findViewById(loginButtonId).setBackgroundDrawable(gradientDrawable);
                    }
                } else {
                    //设置授权登录按钮图片
                    if (WuVerification.defaultUiConfig.loginBtnImg() != null && !WuVerification.defaultUiConfig.loginBtnImg().equals("")) {
                        int loginimg = getResources().getIdentifier(WuVerification.defaultUiConfig.loginBtnImg(), "drawable", getPackageName());
                        findViewById(loginButtonId).setBackgroundResource(loginimg);
                    } else {
                        GradientDrawable gradientDrawable = new GradientDrawable();
                        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
                        //绘制进去颜色
                        gradientDrawable.setColor(Color.parseColor(WuVerification.defaultUiConfig.loginInBtnColor()));
                        //边框颜色
                        gradientDrawable.setStroke(1, Color.parseColor(WuVerification.defaultUiConfig.loginInBtnColor()));
                        //边框圆角弧度
                        gradientDrawable.setCornerRadius(WuVerification.defaultUiConfig.loginBtnImgRadius());
                        findViewById(loginButtonId).setBackgroundDrawable(gradientDrawable);
                    }
                }
                checkBox.setChecked(true);
                checked = true;
                //应用SDK指定的checkbox图片
                int id = getResources().getIdentifier(checkImgName, "drawable", getPackageName());
                checkBox.setBackgroundResource(id);
            } else {
                if (WuVerification.defaultUiConfig.privacyToast() != null && !WuVerification.defaultUiConfig.privacyToast().equals("")) {
                    //设置授权登录按钮图片
                    if (WuVerification.defaultUiConfig.loginBtnImg() != null && !WuVerification.defaultUiConfig.loginBtnImg().equals("")) {
                        int loginimg = getResources().getIdentifier(WuVerification.defaultUiConfig.loginBtnImg(), "drawable", getPackageName());
                        findViewById(loginButtonId).setBackgroundResource(loginimg);
                    } else {
                        GradientDrawable gradientDrawable = new GradientDrawable();
                        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
                        //绘制进去颜色
                        gradientDrawable.setColor(Color.parseColor(WuVerification.defaultUiConfig.loginNoBtnColor()));
                        //边框颜色
                        gradientDrawable.setStroke(1, Color.parseColor(WuVerification.defaultUiConfig.loginNoBtnColor()));
                        //边框圆角弧度
                        gradientDrawable.setCornerRadius(WuVerification.defaultUiConfig.loginBtnImgRadius());
                        findViewById(loginButtonId).setBackgroundDrawable(gradientDrawable);
                    }
                } else {
                    //Toast为null默认应用checkbox
                    findViewById(loginButtonId).setEnabled(false);
                    //设置授权登录按钮图片
                    if (WuVerification.defaultUiConfig.loginBtnImg() != null && !WuVerification.defaultUiConfig.loginBtnImg().equals("")) {
                        int loginimg = getResources().getIdentifier(WuVerification.defaultUiConfig.loginBtnImg(), "drawable", getPackageName());
                        findViewById(loginButtonId).setBackgroundResource(loginimg);
                    } else {
                        GradientDrawable gradientDrawable = new GradientDrawable();
                        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
                        //绘制进去颜色
                        gradientDrawable.setColor(Color.parseColor(WuVerification.defaultUiConfig.loginNoBtnColor()));
                        //边框颜色
                        gradientDrawable.setStroke(1, Color.parseColor(WuVerification.defaultUiConfig.loginNoBtnColor()));
                        //边框圆角弧度
                        gradientDrawable.setCornerRadius(WuVerification.defaultUiConfig.loginBtnImgRadius());
                        findViewById(loginButtonId).setBackgroundDrawable(gradientDrawable);
                    }
                }
                checkBox.setChecked(false);
                checked = false;
                //默认应用checkbox选项框
                int id = getResources().getIdentifier(uncheckImgName, "drawable", getPackageName());
                checkBox.setBackgroundResource(id);
            }
        }
    }

    /**
     * Dismisses any progress dialog left from a login attempt. The static activity is cleared only
     * if it still points here, so a newer instance that has already replaced it keeps its
     * reference.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        WuVerification.dismissProcess();
        if (activity == this) {
            activity = null;
        }
    }

    /**
     * Back works like the return button: it reports cancellation and then finishes.
     * super.onKeyDown is never called, and false is returned for every key.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            verification.loginCancel();
            finish();
        }


        return false;
    }
}
