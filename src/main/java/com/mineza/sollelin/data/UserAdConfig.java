/*
 * Holds four immutable flags for which ad placements a user sees; since every field is final,
 * @Data gives getters, equals, hashCode and toString but no setters, so a changed decision needs a
 * new instance.
 */
package com.mineza.sollelin.data;

import lombok.Data;

/**
 * 用户广告展示逻辑数据
 */
@Data
public class UserAdConfig {

    /**
     * 是否展示开屏广告
     */
    public final boolean showSplashAd;
    /**
     * 是否展示首页全屏视频广告
     */
    public final boolean showHomeFullscreenVideo;
    /**
     * 是否展示首页中间 banner 广告
     */
    public final boolean showHomeBannerAd;

    /**
     * 是否展示加速页中间 banner 广告
     */
    public final boolean showAccBannerAd;

    /**
     * All four arguments are booleans, so callers must keep the order splash, home fullscreen
     * video, home banner, acceleration banner, since the compiler cannot catch swapped values.
     */
    public UserAdConfig(boolean showSplashAd, boolean showHomeFullscreenVideo, boolean showHomeBannerAd, boolean showAccBannerAd) {
        this.showSplashAd = showSplashAd;
        this.showHomeFullscreenVideo = showHomeFullscreenVideo;
        this.showHomeBannerAd = showHomeBannerAd;
        this.showAccBannerAd = showAccBannerAd;
    }

}
