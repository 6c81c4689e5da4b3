package app.aux;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Looper;

import com.sollelin.auxiliarytools.ui.crosshair.CrosshairManager;

import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

import app.click.timer.TimerOverlay;
import app.clicks.manager.ClicksOverlay;
import app.gallarex.GallaRexOverlay;
import app.ui.util.AppUtils;

/**
 * Holds the application context and the overlay tools. Each tool is built on first use, always on
 * the main thread since it builds views.
 */
@SuppressLint("StaticFieldLeak")
public final class AuxContext {
    public static Context context;
    public static volatile CrosshairManager crosshairManager;
    public static volatile ClicksOverlay clicksOverlay;
    public static volatile GallaRexOverlay gallaRexOverlay;
    public static volatile TimerOverlay timerOverlay;

    public static void init(Context ctx) {
        if (context == null) context = ctx.getApplicationContext();
    }

    public static Context getGlobalContext() {
        return context;
    }

    public static CrosshairManager getCrosshairManager() {
        return crosshairManager != null ? crosshairManager
                : onMain(() -> crosshairManager != null ? crosshairManager : (crosshairManager = new CrosshairManager(context)));
    }

    /**
     * The clicks (auto-click) overlay.
     */
    public static ClicksOverlay getMainFloatView() {
        return clicksOverlay != null ? clicksOverlay
                : onMain(() -> clicksOverlay != null ? clicksOverlay : (clicksOverlay = new ClicksOverlay(context)));
    }

    /**
     * The skill-range lines overlay.
     */
    public static GallaRexOverlay getToolbarView() {
        return gallaRexOverlay != null ? gallaRexOverlay
                : onMain(() -> gallaRexOverlay != null ? gallaRexOverlay : (gallaRexOverlay = new GallaRexOverlay(context)));
    }

    /**
     * The cooldown timer overlay.
     */
    public static TimerOverlay getShortcutView() {
        return timerOverlay != null ? timerOverlay
                : onMain(() -> timerOverlay != null ? timerOverlay : (timerOverlay = new TimerOverlay(context)));
    }

    /**
     * Runs the factory on the main thread, waiting for it when called from another thread.
     */
    public static <T> T onMain(Callable<T> factory) {
        try {
            if (Looper.myLooper() == Looper.getMainLooper()) return factory.call();
            FutureTask<T> task = new FutureTask<>(factory);
            AppUtils.MAIN_HANDLER.post(task);
            return task.get();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
