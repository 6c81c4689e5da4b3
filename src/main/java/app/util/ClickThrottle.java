/*
 * Throttles clicks using a 1500 ms window, either per id or through one shared timestamp.
 */
package app.util;

import android.util.SparseArray;

public class ClickThrottle {
    private static long lastClickTime = 0;
    private static final SparseArray<Long> lastClickTimes = new SparseArray<>();

    /**
     * 防止连续点击：从上次点击时间起算1500毫秒内，不应再执行点击意图
     *
     * @param id 用于区分按钮的id，当多个按钮分别心跳时，必须使用不同的id加以区分
     */
    public static boolean isRepeatClick(int id) {
        long currentTime = System.currentTimeMillis();
        long lastClickTime = lastClickTimes.get(id, 0L);
        // The result is true when the click may proceed, either on the first call for an id
        // (stored time 0) or 1500 ms or more after the last accepted click, whose time is then
        // recorded.
        boolean whether = currentTime - lastClickTime < 1500;
        if (!whether) {
            lastClickTimes.put(id, currentTime);
        }
        return !whether;
    }

    public static Boolean isFastClick() {
        long currentTime = System.currentTimeMillis();
        boolean whether = currentTime - lastClickTime < 1500;
        // The time is stored even for rejected clicks, so taps every 1000 ms keep returning false.
        lastClickTime = currentTime;
        return !whether;
    }
}
