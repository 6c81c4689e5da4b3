package app.util;

import java.util.concurrent.TimeUnit;

/**
 * Timer used as an expiring cache of sorts
 */
public class IntervalTimer {

    public final long intervalMillis;
    /**
     * Starts at 0, so a new timer counts as expired until restart() is called. Based on the wall
     * clock, so clock changes shift expiry.
     */
    public long lastTimeMillis;

    /**
     * Create a timer with the given interval. The timer is not restarted here.
     *
     * @param expirationIntervalMillis Time, in milliseconds after a restart, until {@link
     *                                 #isExpired()} will return true.
     */
    public IntervalTimer(long expirationIntervalMillis) {
        this.intervalMillis = expirationIntervalMillis;
    }


    public boolean isExpired() {
        // Strictly greater: exactly intervalMillis after a restart is not yet expired.
        return System.currentTimeMillis() - lastTimeMillis > this.intervalMillis;
    }

    /**
     * If this timer is expired, {@link #restart()} it and return true.
     *
     * @return Whether the timer was expired.
     */
    public boolean expireIfElapsed() {
        boolean elapsed = isExpired();
        if (elapsed) {
            restart();
        }
        return elapsed;
    }

    /**
     * Get the time, in {@code unit}, until {@link #isExpired()} will return
     * {@code true} (clamped at zero)
     *
     * @param unit Unit to which the time will be converted.
     */
    public long remainingTime(TimeUnit unit) {
        long dt = System.currentTimeMillis() - lastTimeMillis;
        // With an interval of 1000 and 300 ms since restart this gives 700 ms. Past expiry it is
        // 0, never negative.
        return unit.convert(Math.max(0, intervalMillis - dt),
                TimeUnit.MILLISECONDS);
    }

    /**
     * Restart the timer. Subsequent calls to {@link
     * #isExpired()} will be relative to this call.
     */
    public void restart() {
        this.lastTimeMillis = System.currentTimeMillis();
    }
}
