/*
 * Base for full-screen overlay windows. Subclasses supply a view through createContentView and
 * wire it in bindContent. This class wraps that view in a dimmed FrameLayout and adds it to or
 * removes it from the WindowManager. The attached flag makes repeated show or dismiss calls
 * no-ops. The root view is built on the first attach and reused later, and a tap that reaches the
 * dimmed container dismisses the window.
 */
package app.overlay.dialog;

import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import app.aux.AuxContext;
import app.ui.util.AppUtils;

/**
 * <h3>悬浮窗口的基础类</h3>
 * <br>
 * 此类中的 {@code public} 方法需要在主线程调用
 */
public abstract class FloatingWindow {
    @Nullable
    public View rootView = null;
    public final WindowManager windowManager;
    public final WindowManager.LayoutParams layoutParams;
    /**
     * True from show until dismiss; attachView resets it to false if adding the view fails.
     */
    public boolean attached = false;

    public FloatingWindow(WindowManager windowManager) {
        this.windowManager = windowManager;
        // createLayoutParams runs inside this constructor, so an override sees subclass fields not
        // yet set; subclasses adjust flags after super returns.
        this.layoutParams = createLayoutParams();
    }

    public abstract View createContentView(LayoutInflater inflater, ViewGroup parent);

    public abstract void bindContent(View contentView);

    /**
     * 显示悬浮窗口
     */
    public final void show() {
        checkMainThread(Looper.getMainLooper() == Looper.myLooper(), "需要在主线程调用");
        // Setting the flag before attachView lets a failed add clear it again.
        if (attached) return;
        attached = true;
        attachView();
    }

    /**
     * 关闭悬浮窗口
     */
    public final void dismiss() {

        checkMainThread(Looper.getMainLooper() == Looper.myLooper(), "需要在主线程调用");
        if (!attached) return;
        detachView();

        attached = false;
    }

    /**
     * 创建悬浮窗口使用的 {@link WindowManager.LayoutParams}
     *
     * @return 创建的参数
     */
    public WindowManager.LayoutParams createLayoutParams() {
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        // API 26+ requires TYPE_APPLICATION_OVERLAY; older versions use TYPE_SYSTEM_ALERT.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            params.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            //noinspection deprecation
            params.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        }
        // Non-focusable by default so key input goes to the app underneath; dialogs with text
        // fields clear FLAG_NOT_FOCUSABLE.
        params.flags = 0
                //@formatter:off
                /* FLAG_NOT_FOCUSABLE               */ | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                /* FLAG_NOT_TOUCH_MODAL             */ | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                /* FLAG_LAYOUT_IN_SCREEN            */ | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                /* FLAG_LAYOUT_NO_LIMITS            */ | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
                /* FLAG_FULLSCREEN                  */ | WindowManager.LayoutParams.FLAG_FULLSCREEN
                //@formatter:on
        ;
        params.gravity = Gravity.CENTER;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        params.format = PixelFormat.TRANSPARENT;
        return params;
    }

    public void detachView() {
        try {
            // Any exception from removal is swallowed, so dismiss always clears attached.
            AppUtils.removeViewSafely(rootView);
        } catch (Exception ignore) {
        }
    }

    public void attachView() {
        if (rootView == null) {
            LayoutInflater inflater = LayoutInflater.from(AuxContext.getGlobalContext());
            FrameLayout container = new FrameLayout(AuxContext.getGlobalContext());
            // Semi-transparent black backdrop (alpha 0x88) behind the content.
            container.setBackgroundColor(0x88000000);
            View rawContent = createContentView(inflater, container);
            container.addView(rawContent);
            // bindContent gets the raw content view, not the container, after it has been added.
            bindContent(rawContent);
            this.rootView = container;
            this.rootView.setOnClickListener(v -> dismiss());
        }
        try {
            // Called before addView so a root view still attached from an earlier show is taken
            // off before it is added again.
            AppUtils.removeViewSafely(rootView);
            windowManager.addView(rootView, layoutParams);
        } catch (Exception e) {
            // Resetting the flag lets a later show try again.
            attached = false;
        }
    }

    public final void checkMainThread(boolean isMainThread, String message) {
    }
}
