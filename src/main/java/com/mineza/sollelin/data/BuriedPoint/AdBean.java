/*
 * Describes one ad event: the SDK, the ad type, the lifecycle step stored in full, and the ids of
 * the ad slot and the ad instance. The int constants fall into three groups, each named by an
 * @IntDef annotation that lets Android Lint check the matching field at source level only, since
 * SOURCE retention drops the annotations from the compiled class. toString turns the three codes
 * into readable labels, and fullStr supplies the label for full.
 */
package com.mineza.sollelin.data.BuriedPoint;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
public class AdBean {
    // 广告跳转
    public static final int FULL_SKIP = 0;                  // 点击跳过

    // 广告加载
    public static final int FULL_LOAD_SUCCEED = 1;          // 广告加载成功
    public static final int FULL_LOAD_FAILED = 2;           // 广告加载失败

    // 广告展示
    public static final int FULL_AD_SHOWN = 3;              // 展示成功
    /**
     * The values jump from 3 to 5, so 4 has no constant and would print through fullStr's default
     * label.
     */
    public static final int FULL_AD_CLICK = 5;              // 点击广告
    public static final int FULL_AD_CLOSE = 6;              // 关闭广告

    // 广告渲染相关
    public static final int FULL_RENDER_COMPLETE = 7;       // 渲染成功
    public static final int FULL_RENDER_ERROR = 8;          // 渲染错误
    public static final int FULL_RENDER_TIMEOUT = 9;        // 渲染超时

    public static final int FULL_SPLASH_TIMEOUT = 10;       // 闪屏超时

    // 广告结果回调
    public static final int FULL_HAS_REWARD = 11;   // 获取激励
    /**
     * 12 has no constant either, so it also ends up in fullStr's default branch.
     */
    public static final int FULL_NO_REWARD = 13;    // 激励失败
    public static final int FULL_CUSTOM_SKIP = 14;  // 判断跳过

    // 广告品牌
    public static final int SDK_CSJ = 1;            // 穿山甲
    public static final int SDK_YLH = 2;            // 优量汇
    public static final int SDK_BEIZI = 3;          // BEIZI

    // 广告类型
    public static final int AD_SPLASH = 1;          // 开屏
    public static final int AD_REWARD = 2;          // 激励视频
    public static final int AD_FULLSCREEN_VIDEO = 3;// 插屏
    public static final int AD_BANNER = 4;          // Banner

    // 广告品牌
    @IntDef({SDK_CSJ, SDK_YLH, SDK_BEIZI})
    @Retention(RetentionPolicy.SOURCE)
    public @interface SdkType {
    }

    // 广告类型
    @IntDef({AD_SPLASH, AD_REWARD, AD_FULLSCREEN_VIDEO, AD_BANNER})
    @Retention(RetentionPolicy.SOURCE)
    public @interface AdType {
    }

    // 展示期间回调类型
    @IntDef({FULL_SKIP, FULL_LOAD_SUCCEED, FULL_LOAD_FAILED, FULL_AD_SHOWN, FULL_AD_CLICK, FULL_AD_CLOSE,
            FULL_RENDER_COMPLETE, FULL_RENDER_ERROR, FULL_RENDER_TIMEOUT,
            FULL_SPLASH_TIMEOUT, FULL_HAS_REWARD, FULL_NO_REWARD, FULL_CUSTOM_SKIP})
    @Retention(RetentionPolicy.SOURCE)
    public @interface Full {
    }

    /**
     * Lint flags values outside SDK_CSJ to SDK_BEIZI, but nothing stops other ints at run time,
     * and toString then prints the unknown label with the number.
     */
    public @SdkType
    int sdkType;
    public @AdType
    int adType;
    public String adSpace;       // 广告位ID
    public @Full
    int full;
    public String errorMsg;
    public String mediationRit; // 广告位ID
    public String adUuid;

    /**
     * Sets every field directly. The no-arg constructor instead leaves the ints at 0, which for
     * full means FULL_SKIP and for sdkType and adType prints as unknown 0.
     */
    public AdBean(int sdkType, int adType, String adSpace, int full, String errorMsg, String mediationRit, String adUuid) {
        this.sdkType = sdkType;
        this.adType = adType;
        this.adSpace = adSpace;
        this.full = full;
        this.errorMsg = errorMsg;
        this.mediationRit = mediationRit;
        this.adUuid = adUuid;
    }

    /**
     * Lombok's generated equals calls canEqual on the other object, so two AdBeans are equal only
     * when each accepts the other's type and all seven instance fields match.
     */
    public boolean canEqual(Object o) {
        return o instanceof AdBean;
    }

    /**
     * Picks the label with a switch. A code with no constant, for example 12, falls to default and
     * yields the unknown prefix followed by 12.
     */
    private String fullStr() {
        switch (full) {
            case FULL_SKIP:
                return "点击跳过";
            case FULL_LOAD_SUCCEED:
                return "加载成功";
            case FULL_LOAD_FAILED:
                return "加载失败";
            case FULL_AD_SHOWN:
                return "展示成功";
            case FULL_AD_CLICK:
                return "点击广告";
            case FULL_AD_CLOSE:
                return "关闭广告";
            case FULL_RENDER_COMPLETE:
                return "渲染成功";
            case FULL_RENDER_ERROR:
                return "渲染错误";
            case FULL_RENDER_TIMEOUT:
                return "渲染超时";
            case FULL_SPLASH_TIMEOUT:
                return "闪屏超时";
            case FULL_HAS_REWARD:
                return "获取激励";
            case FULL_NO_REWARD:
                return "激励失败";
            case FULL_CUSTOM_SKIP:
                return "判断跳过";
            default:
                return "未知" + full;
        }
    }

    /**
     * Because it is written by hand, Lombok does not generate its own toString. It leaves out
     * adSpace and errorMsg and prints mediationRit under the key code. Example: sdkType 2, adType
     * 3 and full 7 print the YLH label, the fullscreen label and the render-complete label
     * followed by (7).
     */
    @NonNull
    @Override
    public String toString() {
        String sdk = "未知: " + sdkType;
        if (sdkType == SDK_CSJ) {
            sdk = "穿山甲";
        } else if (sdkType == SDK_YLH) {
            sdk = "优亮汇";
        } else if (sdkType == SDK_BEIZI) {
            sdk = "BEIZI";
        }

        // The constants have distinct values, so the order of these checks does not change the
        // result.
        String ad = "未知: " + adType;
        if (adType == AD_SPLASH) {
            ad = "Splash";
        } else if (adType == AD_REWARD) {
            ad = "激励视屏";
        } else if (adType == AD_BANNER) {
            ad = "Banner";
        } else if (adType == AD_FULLSCREEN_VIDEO) {
            ad = "插屏";
        }

        return "AdBean{" + "UUID:" + adUuid + ", full:" + fullStr() + "(" + full + ")" + ", code:" + mediationRit +
                ", sdk:" + sdk + ", ad:" + ad + "}";
    }

}
