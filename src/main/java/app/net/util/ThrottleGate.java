/*
 * Reports whether at least 2000 ms passed since the previous call, recording each call's time in
 * shared static state.
 */
package app.net.util;

public class ThrottleGate {

    public static long lastCallMillis = 0;
    /**
     * 检查是否已经过了指定的时间间隔
     */
    public static boolean isIntervalElapsed() {
        long current = System.currentTimeMillis();
        boolean result = (current - lastCallMillis) >= 2000;
        lastCallMillis = current; // 更新最后一次调用时间
        return result;
    }
}
