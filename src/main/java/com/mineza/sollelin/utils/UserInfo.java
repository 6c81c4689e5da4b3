package com.mineza.sollelin.utils;

import app.data.AppPref;

/**
 * The signed-in user's state the older screens share. vip, realNameStatus (1 = verified) and
 * integral follow the current profile and diamond count; the re-acceleration count and time and
 * the reward count are kept here, with the QQ login app id and scope.
 */
public class UserInfo {
    public static int vip, realNameStatus, integral, reAccelerationNum, rewardCount;
    public static long reAccelerationTime;
    public static boolean isFinishPop;
    public static String qqAppId = SdkConstant.blankValue, qqScope = "all";

    static {
        AppPref.selfInfo.observe(info -> {
            vip = info == null ? 0 : info.getIsVip();
            realNameStatus = info == null ? 0 : info.getIsVerify();
        });
        AppPref.diamondNum.observe(num -> integral = num == null ? 0 : num);
    }
}
