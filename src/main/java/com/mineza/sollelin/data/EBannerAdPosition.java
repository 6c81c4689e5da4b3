package com.mineza.sollelin.data;

/**
 * banner广告位
 */
public enum EBannerAdPosition {
    /** 加速器列表 */
    Banner_AccList,
    /** 加速器运行 */
    Banner_AccRunning,
}
