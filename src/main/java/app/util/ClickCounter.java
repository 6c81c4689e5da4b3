/*
 * Detects rapid taps with two static fields. isRapidClick stamps each tap and grows a streak when
 * taps come less than 800 ms apart, and isSecretTapReached fires once the streak is exactly 9.
 */
package app.util;

/**
 * 点击计数器
 * 用于记录点击次数
 */
public class ClickCounter {

    public static long lastClickTime;
    public static int clickStreak;

    /**
     * 判断是否为快速点击（0.8秒内连续点击，记录点击次数）
     *
     * @return true 快速点击（0.8秒内连续点击）
     */
    public static boolean isRapidClick() {
        long curClickTime = System.currentTimeMillis();
        boolean rapidClick = (curClickTime - lastClickTime) < 800;
        lastClickTime = curClickTime;
        if (rapidClick) {
            clickStreak++;
        } else {
            clickStreak = 0;
        }
        return rapidClick;
    }

    /**
     * 连续点击9次
     *
     * @return true 连续点击9次
     */
    public static boolean isSecretTapReached() {
        if (clickStreak == 9) {
            clickStreak = 0; // 重置快速点击计数器
            return true;
        }
        return false;
    }
}
