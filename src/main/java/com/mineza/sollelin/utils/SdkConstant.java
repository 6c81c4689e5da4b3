/*
 * Static, mutable ad-SDK settings: a source code, slot ids, SDK name and key, a WeChat app id,
 * enable flags and banner sizes. isBannerEnabled and getBannerSlotId each handle the four pairs
 * made from Csj or Ylh with the AccList or AccRunning position. Any other pair is reported through
 * Assertion. sanitizeSlotId blanks known local slot ids, and getBannerWidth and getBannerHeight
 * turn a slot's dp size into pixels.
 */
package com.mineza.sollelin.utils;

import android.graphics.Point;

import com.mineza.sollelin.data.EAdSdk;
import com.mineza.sollelin.data.EBannerAdPosition;

import java.util.HashMap;
import java.util.Map;

import com.blankj.utilcode.util.SizeUtils;

public class SdkConstant {
    public static String defaultAdKey;
    public static String noneValue = "";

    public static String blankValue = "";

    public static String channelFilter = "all";

    /**
     * These fields have no initializer, so they start as null. A null field never equals a slot id
     * in sanitizeSlotId.
     */
    public static String adSourceCode, adSlotOne, adSlotTwo, adSlotThree, adSlotFour, adSlotFive, adSlotSix, adSlotSeven, adSlotEight,
            csjAccRunningId,csjAccListId ;

    public static String sdkName, sdkKey;

    public static String wxAppId;

    public static String sdkTag = "";

    public static String ylhAccListId = "";
    public static String ylhAccRunningId = "";

    /**
     * Every flag starts true, so every ad kind is on by default.
     */
    public static boolean csjListEnabled = true;
    public static boolean csjRunningEnabled = true;
    public static boolean interstitialEnabled = true;
    public static boolean rewardEnabled = true;
    public static boolean ylhRunningEnabled = true;
    public static boolean ylhListEnabled = true;
    public static boolean splashEnabled = true;
    public static boolean adSwitchEnabled = true;

    public static boolean isBannerEnabled(EAdSdk sdk, EBannerAdPosition position) {
        if (sdk == EAdSdk.Csj && position == EBannerAdPosition.Banner_AccList) {
            return csjListEnabled;
        }
        if (sdk == EAdSdk.Csj && position == EBannerAdPosition.Banner_AccRunning) {
            return csjRunningEnabled;
        }
        if (sdk == EAdSdk.Ylh && position == EBannerAdPosition.Banner_AccList) {
            return ylhListEnabled;
        }
        if (sdk == EAdSdk.Ylh && position == EBannerAdPosition.Banner_AccRunning) {
            return ylhRunningEnabled;
        }
        // An unknown pair is reported and then treated as enabled.
        Assertion.reportException(new IllegalArgumentException("" + sdk + "" + position));
        return true;
    }

    public static String getBannerSlotId(EAdSdk sdk, EBannerAdPosition position) {
        if (sdk == EAdSdk.Csj && position == EBannerAdPosition.Banner_AccList) {
            return csjAccListId;
        }
        if (sdk == EAdSdk.Csj && position == EBannerAdPosition.Banner_AccRunning) {
            return csjAccRunningId;
        }
        if (sdk == EAdSdk.Ylh && position == EBannerAdPosition.Banner_AccList) {
            return ylhAccListId;
        }
        if (sdk == EAdSdk.Ylh && position == EBannerAdPosition.Banner_AccRunning) {
            return ylhAccRunningId;
        }
        // An unknown pair is reported and gets null, so callers have to handle a null slot id.
        Assertion.reportException(new IllegalArgumentException("" + sdk + "" + position));
        return null;
    }


    //已知的本地广告位id转为""，其他id原样返回
    public static String sanitizeSlotId(String slotId) {
        // A null id stays null. An id equal to any of the twelve fields checked below becomes "".
        if (slotId == null)
            return null;
        if (slotId.equals(SdkConstant.adSlotOne))
            return "";
        if (slotId.equals(SdkConstant.adSlotTwo))
            return "";
        if (slotId.equals(SdkConstant.adSlotThree))
            return "";
        if (slotId.equals(SdkConstant.adSlotFour))
            return "";
        if (slotId.equals(SdkConstant.adSlotFive))
            return "";
        if (slotId.equals(SdkConstant.adSlotSix))
            return "";
        if (slotId.equals(SdkConstant.adSlotSeven))
            return "";
        if (slotId.equals(SdkConstant.adSlotEight))
            return "";
        if (slotId.equals(SdkConstant.csjAccRunningId))
            return "";
        if (slotId.equals(SdkConstant.csjAccListId))
            return "";
        if (slotId.equals(SdkConstant.ylhAccListId))
            return "";
        if (slotId.equals(SdkConstant.ylhAccRunningId))
            return "";
        // Any other id comes back as an equal string.
        return "" + slotId + "";
    }

    /**
     * Holds sizes in dp. A slot id that has no entry here uses defaultSlotSize.
     */
    public static final Map<String, Point> slotSizes = new HashMap<String, Point>() {{
            put(csjAccRunningId,new Point(345,194));
            put(csjAccListId,new Point(345,194));
    }};

    //单位： dp
    public static final Point defaultSlotSize = new Point(345, 194);

    /**
     * Example: an unmapped slot is 345 dp wide, which dp2px turns into 690 px at density 2.0.
     */
    public static int getBannerWidth(String slotId) {
        Point size = slotSizes.get(slotId);
        if (size == null) size = defaultSlotSize;
        return SizeUtils.dp2px(size.x);
    }

    /**
     * Example: the default height of 194 dp becomes 388 px at density 2.0.
     */
    public static int getBannerHeight(String slotId) {
        Point size = slotSizes.get(slotId);
        if (size == null) size = defaultSlotSize;
        return SizeUtils.dp2px(size.y);
    }



}
