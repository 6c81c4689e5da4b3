/*
 * Decides whether the five-star rating prompt may appear, and formats durations for its debug log.
 * shouldShowFiveStarPrompt checks AppPref values in order: a server switch, whether the user
 * already chose, and two stored timestamps. It returns true only when the switch is on, no choice
 * was made, and both elapsed times reach their thresholds. compareDurations builds on
 * formatDuration to produce the readable log line.
 */
package app.accelerate.feedback;

import app.data.AppPref;
import app.logging.Logger;

/**
 * 五星好评展示频次管理
 */
public class FiveStarHelper {

    /**
     * 判断是否可以展示五星好评弹窗
     */
    public static boolean shouldShowFiveStarPrompt() {
        if (!AppPref.appraiseTips.get()) {
            Logger.debug("FiveStarRepo", "服务端全局控制不弹出五星好评");
            return false;
        }

        if (AppPref.hadFiveStarChoice.get()) {
            Logger.debug("FiveStarRepo", "用户已经做出过五星好评选择");
            return false;
        }

        long currentTime = System.currentTimeMillis();

        // 获取上次关闭五星引导弹窗时间戳
        long lastCloseTime = AppPref.lastCloseFiveStarTime.get();
        // 获取上次加速运行时间
        long lastAccTime = AppPref.lastAccFiveStarTime.get();

        // Elapsed times are measured from the stored timestamps to now. If a stored timestamp is
        // 0, the elapsed time equals the current epoch milliseconds, which exceeds both
        // thresholds.
        long closeDuration = currentTime - lastCloseTime;
        long accDuration = currentTime - lastAccTime;

        // 规则1：用户关闭引导弹窗超过3天
        final long THREE_DAYS = 1000L * 60 * 60 * 24 * 3;
        // 规则2：用户加速超过30分钟
        final long THIRTY_MINUTES = 1000L * 60 * 30;

       // Logs each elapsed time against its threshold, for example "4.00d > 3.00d" for a prompt
       // closed four days ago.
       Logger.debug("FiveStarRepo", "关闭弹窗时长: " + compareDurations(closeDuration, THREE_DAYS) + ", " +
               "加速运行时间: " + compareDurations(accDuration, THIRTY_MINUTES));

        // Both rules must hold. For example, a prompt closed four days ago with an acceleration
        // ten minutes ago gives false.
        return closeDuration >= THREE_DAYS && accDuration >= THIRTY_MINUTES;
    }

    /**
     * Picks the largest unit whose threshold the value reaches. Values under 1000 stay as whole
     * milliseconds; larger values become seconds, minutes, hours or days with two decimals. For
     * example, 90000 is below 3600000, so it prints as 1.50m. Negative values fall into the
     * millisecond branch.
     */
    public static String formatDuration(long millis) {
        if (millis < 1000) {
            return millis + "ms";
        } else if (millis < 60000) {
            float seconds = millis / 1000.0f;
            return String.format("%.2fs", seconds);
        } else if (millis < 3600000) {
            float minutes = millis / 60000.0f;
            return String.format("%.2fm", minutes);
        } else if (millis < 86400000) {
            float hours = millis / 3600000.0f;
            return String.format("%.2fh", hours);
        } else {
            float days = millis / 86400000.0f;
            return String.format("%.2fd", days);
        }
    }

    /**
     * 比较两个时长并格式化输出
     * @param duration1 第一个时长（毫秒）
     * @param duration2 第二个时长（毫秒）
     * @return 格式化的比较字符串，包含运算符
     */
    public static String compareDurations(long duration1, long duration2) {
        String formatted1 = formatDuration(duration1);
        String formatted2 = formatDuration(duration2);

        // The operator comes from the raw milliseconds, not the text, so equal-looking strings can
        // still get < or >. For example, 1500 and 1501 both print 1.50s.
        if (duration1 == duration2) {
            return formatted1 + " == " + formatted2;
        } else if (duration1 > duration2) {
            return formatted1 + " > " + formatted2;
        } else {
            return formatted1 + " < " + formatted2;
        }
    }

}
