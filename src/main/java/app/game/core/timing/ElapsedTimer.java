package app.game.core.timing;

import android.os.SystemClock;

/**
 * Measures the time since it was created.
 */
public class ElapsedTimer {
    private final long start = SystemClock.elapsedRealtime();

    public long elapsedMillis() {
        return SystemClock.elapsedRealtime() - start;
    }
}
