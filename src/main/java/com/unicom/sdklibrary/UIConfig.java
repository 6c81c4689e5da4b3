/*
 * Holds every setting for a login authorization page and its privacy agreement page, with colors
 * given as hex strings, sizes and dp offsets as ints, and images as name strings. Each field is
 * public and starts with a default, so callers can either assign fields directly or use the
 * Lombok-generated fluent accessors. For example, navColor() reads a field, and
 * navColor("#000000") writes it and returns this, so settings can be chained. @Data also generates
 * equals, hashCode and toString over all fields. The three privacy maps and the navButton and
 * privacyToast fields have no default and start as null. The privacy name and fill texts keep
 * their parts in colon-separated strings, whose order matches the order of the agreements.
 */
package com.unicom.sdklibrary;

import android.widget.Button;
import android.widget.Toast;

import java.util.HashMap;

import lombok.Data;
import lombok.experimental.Accessors;

/**
 * 授权页界面参数配置
 */
@Data
@Accessors(fluent = true)
public class UIConfig {
    /**
     * 授权页背景图片名称
     */
    public String authPageBackgroundImage = "";
    /**
     * 导航条背景颜色
     */
    public String navColor = "#f7f7f7";
    /**
     * 导航条背景图片名称
     */
    public String navBackgroundImage = "";
    /**
     * 导航栏中间的标题
     */
    public String navText = "";
    /**
     * 导航栏中间标题的颜色
     */
    public String navTextColor = "#141414";
    /**
     * 导航栏中间标题的字体大小
     */
    public int navTextSize = 20;
    /**
     * 导航返回按钮的图片
     */
    public String navReturnImg = "nav_backima";
    /**
     * 设置导航返回按钮是否隐藏
     */
    public boolean navReturnHidden = false;
    /**
     * 导航返回按钮的宽度，单位dp
     */
    public int navBackBtnWidth = 0;
    /**
     * 导航返回按钮的高度，单位dp
     */
    public int navBackBtnHeight = 0;
    /**
     * 导航返回按钮偏移量，影响返回按钮距离屏幕左侧的距离，单位dp
     */
    public int navReturnBtnOffsetX = 0;
    /**
     * 导航返回按钮偏移量，影响返回按钮距离屏幕右侧的距离，单位dp
     */
    public int navReturnBtnRightOffsetX = 0;
    /**
     * 导航返回按钮偏移量，影响返回按钮距离顶部的距离，单位dp
     */
    public int navReturnBtnOffsetY = 0;
    /**
     * 导航中点击的按钮
     */
    public Button navButton;
    /**
     * 导航条是否透明
     */
    public boolean navTransparent = false;
    /**
     * 状态栏是否显示为黑色文字
     */
    public boolean prefersStatusBarColor = true;
    /**
     * 是否隐藏状态栏
     */
    public boolean prefersStatusBarHidden = false;
    /**
     * 设置logo的宽度，单位dp
     */
    public int logoWidth = 0;
    /**
     * 设置logo的高度，单位dp
     */
    public int logoHeight = 0;
    /**
     * 设置logo的图片
     */
    public String logoImg = "";
    /**
     * 是否隐藏logo图标
     */
    public boolean logoHidden = false;
    /**
     * 设置logo相对默认位置的偏移量，单位dp
     */
    public int logoOffsetX = 0;
    /**
     * 设置logo相对默认位置的偏移量，单位dp
     */
    public int logoOffsetY = 0;
    /**
     * 手机号码字体颜色
     */
    public String numberColor = "#141414";
    /**
     * 手机号码字体大小
     */
    public int numberSize = 28;
    /**
     * 手机号码相对默认位置的偏移量，单位dp
     */
    public int numFieldOffsetY = 0;
    /**
     * 手机号码相对默认位置的偏移量，单位dp
     */
    public int numFieldOffsetX = 0;

    /**
     * 手机号码相对底部的偏移量，单位dp
     */
    public int numberFieldOffsetBottomY = 0;

    /**
     * 登录按钮文字
     */
    public String logBtnText = "一键登录";
    /**
     * 登录按钮的文字大小
     */
    public int loginBtnTextSize = 17;
    /**
     * 登录按钮的文字颜色
     */
    public String logBtnTextColor = "#ffffff";
    /**
     * 登录按钮背景，如果不自定义背景，填空字符串
     */
    public String loginBtnImg = "";
    /**
     * 登录按钮未点击时的背景填充颜色
     */
    public String loginBtnColor = "#5787E8";
    /**
     * 登录按钮点击时的背景图片名称。如果不自定义背景，填空字符串
     */
    public String loginInBtnImg = "";
    /**
     * 登录按钮点击时背景填充颜色
     */
    public String loginInBtnColor = "#FF4169E1";
    /**
     * 登录按钮不可用时的背景图片名称。如果不自定义背景，填空字符串
     */
    public String loginNoBtnImg = "";
    /**
     * 登录按钮不可用时的背景颜色
     */
    public String loginNoBtnColor = "#5787E8";
    /**
     * 登录按钮长按时背景填充颜色
     */
    public String loginDownBtnColor = "#153DB3";
    /**
     * 登录按钮长按时背景图片名称。如果不自定义背景，填空字符串
     */
    public String loginDownBtnImg = "";
    /**
     * 登录按钮背景图片圆角的半径，单位dp
     */
    public Float loginBtnImgRadius = 0F;
    /**
     * 登录按钮的高度，单位dp
     */
    public int loginBtnHeight = 0;
    /**
     * 登录按钮的宽度，单位dp
     */
    public int loginBtnWidth = 0;
    /**
     * 登录按钮相对默认位置的偏移量，单位dp
     */
    public int logBtnOffsetY = 0;
    /**
     * 登录按钮相对默认位置的偏移量，单位dp
     */
    public int logBtnOffsetX = 0;

    /**
     * 登录按钮相对底部的偏移量，单位dp
     */
    public int logBtnBottomOffsetY = 0;
    /**
     * 小标字体颜色
     */
    public String sloganTextColor = "#999999";
    /**
     * 小标字体大小
     */
    public int sloganTextSize = 12;
    /**
     * 小标相对默认位置的偏移量，单位dp
     */
    public int sloganOffsetY = 0;
    /**
     * 小标相对默认位置的偏移量，单位dp
     */
    public int sloganOffsetX = 0;
    /**
     * 小标相对底部的偏移量，单位dp
     */
    public int sloganBottomOffsetY = 0;
    /**
     * 配置隐私协议一
     * 键为协议名称，值为协议链接
     */
    public HashMap<String, String> appPrivacyOne;
    /**
     * 配置隐私协议二
     * 键为协议名称，值为协议链接
     */
    public HashMap<String, String> appPrivacyTwo;
    /**
     * 隐私协议字体颜色
     * 键为 appPrivacyOne、appPrivacyTwo 以及隐私的文本描述， 值是颜色。
     */
    public HashMap<String, String> appPrivacyColor;
    /**
     * 隐私协议相对默认位置的偏移量，单位dp
     */
    public int privacyOffsetY = 0;
    /**
     * 隐私协议相对默认位置的偏移量，单位dp
     */
    public int privacyOffsetX = 0;

    /**
     * 隐私协议相对顶部的偏移量，单位dp
     */
    public int privacyTopOffsetY = 0;

    /**
     * 设置隐私条款名称，多个名称间用冒号隔开，
     * 顺序和协议 url 顺序一致
     */
    public String privacyComponents = "协议一:协议二";
    /**
     * 设置隐私条款的描述文本，格式为：注册即同意:和:与:文字描述，顺序和协议顺序一致，支持格式见 'privacyComponents' 属性描述
     */
    public String privacyComponentsFill = "注册即同意:和:与:文字描述";
    /**
     * 隐私协议字体大小
     */
    public int appPrivacyTextSize = 10;
    /**
     * 隐私协议字体颜色
     */
    public String appPrivacyTextColor = "#6c69ff";
    /**
     * 隐私协议除开协议之外的字体颜色
     */
    public String appPrivacyFillTextColor = "#000000";
    /**
     * 隐私协议是否加书名号
     */
    public boolean appPrivacyWithBookMark = false;
    /**
     * 隐私条款中check图片显示大小
     */
    public int appPrivacyCheckBoxSize = 36;
    /**
     * check图片 -- 未选中
     */
    public String uncheckImg = "sdk_unchecked";
    /**
     * check图片 -- 已选中
     */
    public String checkImg = "sdk_checked";
    /**
     * 未勾选check图片时，是否显示提示文字
     */
    public boolean enableHintToast = false;
    /**
     * 隐藏check图片
     */
    public boolean checkImgHidden = false;
    /**
     * 未勾选check图片并点击授权后弹出的toast
     */
    public Toast privacyToast;

    /**
     * 协议页导航栏背景色
     */
    public String prvnavColor = "#ffffff";
    /**
     * 协议页导航栏文字颜色
     */
    public String privacyNavTextColor = "#141414";
    /**
     * 协议页导航栏文字大小
     */
    public int privacyNavTextSize = 18;
    /**
     * 协议页导航返回图片
     */
    public String agreementNavReturnImage = "nav_backima";
    /**
     * 协议页导航第一个协议名称
     */
    public String firstPrivacyAgreementNavText = "协议一";
    /**
     * 协议页导航第二个协议名称
     */
    public String secondPrivacyAgreementNavText = "协议二";
    /**
     * 协议页是否隐藏状态栏
     */
    public boolean privacyStatusBarHidden = false;
    /**
     * 授权页状态栏颜色是否与导航颜色一致
     */
    public boolean statusBarColorWithNav = true;
    /**
     * 协议页状态栏颜色是否与导航颜色一致
     */
    public boolean privacyStatusBarColorWithNav = true;
    /**
     * 是否依照横竖屏自适应
     */
    public boolean shouldAutorotate = false;
    /**
     * 设置授权页面是否为弹窗模式显示
     */
    public boolean showWindow = false;
    /**
     * 授权页面弹窗模式窗口的宽，单位dp
     */
    public int popUpWidth = 0;
    /**
     * 授权页面弹窗模式窗口的高，单位dp
     */
    public int popUpHeight = 0;

    /**
     * Used by the generated equals; declared here so it stays public.
     */
    public boolean canEqual(Object other) {
        // Lombok uses this method instead of generating its own. The generated equals compares
        // fields only after other.canEqual(this) returns true. This returns true for any UIConfig
        // or subclass instance and false for null, since instanceof is false for null. A subclass
        // can override it to accept only its own type. Then, when a plain UIConfig is compared
        // with that subclass, the subclass's canEqual rejects it, so equals gives false in both
        // directions and stays symmetric.
        return other instanceof UIConfig;
    }
}
