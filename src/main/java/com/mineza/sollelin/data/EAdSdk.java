/*
 * Lists the two ad SDK choices; constants compare by identity.
 */
package com.mineza.sollelin.data;

/**
 * 广告SDK
 */
public enum EAdSdk {
    Csj,
    Ylh,
}
