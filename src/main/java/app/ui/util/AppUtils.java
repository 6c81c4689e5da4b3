/*
 * Static helpers shared by the UI: main-thread scheduling through one Handler on the main looper,
 * map iteration with a two-argument callback, permission checks and settings shortcuts for the
 * accessibility service and overlay windows, and view and window helpers. Most window and settings
 * calls catch exceptions and report the outcome as a boolean instead of throwing. showToast routes
 * text to a floating toast view built from the global context.
 */
package app.ui.util;

import android.accessibilityservice.AccessibilityServiceInfo;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.aux.AuxContext;
import com.sollelin.auxiliarytools.service.AuxAccessibilityService;
import com.sollelin.auxiliarytools.ui.FloatToastView;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.device.DeviceUtils;

public class AppUtils {

    /**
     * Bound to the main looper, so every runnable posted through it runs on the UI thread.
     */
    public static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    /**
     * Method reference to noOp, usable wherever a Runnable is required but nothing should happen.
     */
    public static final Runnable EMPTY_RUNNABLE = AppUtils::noOp;

    public static void checkNotNull(@Nullable Object object) {
        checkNotNullWithMessage(object, "对象不可为空");
    }

    public static void checkNotNullWithMessage(@Nullable Object object, @NonNull String msg) {
    }

    /**
     * Looks up each value by key; the callback must not add or remove keys, or iterating the live
     * key set may throw.
     */
    public static <K, V> void forEachEntry(Map<K, V> map, PairConsumer<K, V> consumer) {
        for (K key : map.keySet()) {
            consumer.accept(key, map.get(key));
        }
    }

    /**
     * Copying first lets the callback change the original map; it sees entries as they were at the
     * time of the copy.
     */
    public static <K, V> void forEachEntryCopy(Map<K, V> map, PairConsumer<K, V> consumer) {
        // 遍历副本，回调中可修改原 map
        forEachEntry(new HashMap<>(map), consumer);
    }

    public static boolean isAccessibilityServiceEnabled(Context context) {
        AccessibilityManager accessibilityManager = (AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE);
        List<AccessibilityServiceInfo> enabledServices = accessibilityManager.getEnabledAccessibilityServiceList(AccessibilityServiceInfo.FEEDBACK_ALL_MASK);
        // Built as "package/canonical class name", the form compared against each enabled
        // service's id below.
        String serviceId = context.getPackageName() + "/" + AuxAccessibilityService.class.getCanonicalName();
        for (AccessibilityServiceInfo enabledService : enabledServices) {
            if (serviceId.equals(enabledService.getId())) {
                return true;
            }
        }
        return false;
    }

    public static boolean canDrawOverlays(Context context) {
        // Before API 23 the overlay permission is granted at install time, so true is returned
        // without a check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return Settings.canDrawOverlays(context);
        }
        return true;
    }

    public static boolean isLandscape(WindowManager wm) {
        int rotation = wm.getDefaultDisplay().getRotation();
        // Returns true if DeviceUtils forces landscape, or if the display is rotated 90 or 270
        // degrees.
        return DeviceUtils.isLandscapeForced() || rotation == Surface.ROTATION_90 || rotation == Surface.ROTATION_270;
    }

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    /**
     * Returns false instead of throwing when no activity can handle the intent.
     */
    public static boolean openAccessibilitySettings(Context context) {
        try {
            Intent intent = new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS);
            // NEW_TASK lets a non-activity context, such as a service, start the activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            // ignored
        }
        return false;
    }

    /**
     * The overlay permission screen exists from API 23; on failure, false is returned.
     */
    public static boolean openOverlaySettings(Context context) {

        try {
            Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            // ignored
        }

        return false;
    }

    /**
     * Delay is in milliseconds; the runnable always runs on the main thread.
     */
    public static void postDelayed(int delay, Runnable runnable) {
        MAIN_HANDLER.postDelayed(runnable, delay);
    }

    public static void runOnMainThread(Runnable runnable) {
        // Runs inline when already on the main thread, so the call completes before returning;
        // otherwise it is queued and runs later.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            runnable.run();
        } else {
            MAIN_HANDLER.post(runnable);
        }
    }

    public static void setViewHeight(View view, int height) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        // A view not yet attached may have no params; new ones use WRAP_CONTENT width.
        if (lp == null) {
            lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, height);
        }
        lp.height = height;
        view.setLayoutParams(lp);

    }

    public static void showToast(String msg) {

        FloatToastView toast = FloatToastView.getInstance(AuxContext.getGlobalContext());

        toast.setText(msg);
        toast.show();
    }

    /**
     * Returns true when some removal call completes without throwing, false for a null view or a
     * failed window removal.
     */
    public static boolean removeViewSafely(View view) {
        if (view == null) {
            return false;
        }

        ViewParent parent = view.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(view);
            return true;
        }

        // parent 不是 ViewGroup 时，尝试通过 WindowManager 移除
        try {
            WindowManager wm = (WindowManager) view.getContext().getSystemService(Context.WINDOW_SERVICE);
            wm.removeView(view);
            return true;
        } catch (Exception ignored) {

        }
        return false;
    }

    /**
     * Swallows every Throwable, for example when the view is not attached to the window manager.
     */
    public static void updateViewLayoutSafely(WindowManager wm, View view, WindowManager.LayoutParams lp) {
        try {
            wm.updateViewLayout(view, lp);
        } catch (Throwable e) {
            // ignored
        }
    }

    public static void noOp() {

    }

    public static void noOpSecondary() {

    }
}
