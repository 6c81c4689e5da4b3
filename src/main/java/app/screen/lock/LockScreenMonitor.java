/*
 * Polls the screen lock state on the main looper once a second and posts a ScreenLockEvent to the
 * default EventBus when the state changes. The shared handler keeps the last seen state, and
 * startMonitoring resets it to null so the first poll always posts. For example, polls reading
 * unlocked, unlocked, locked post false and then true. Only message code 1 drives the loop, and
 * each handled poll schedules the next one.
 */
package app.screen.lock;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;

import com.mineza.sollelin.utils.Assertion;

import app.logging.Logger;
import com.blankj.utilcode.util.ScreenUtils;

import org.greenrobot.eventbus.EventBus;

public class LockScreenMonitor {

    public static final LockHandler handler = new LockHandler();

    public static void notifyLockState(boolean state) {
        postLockEvent(state);
    }

    public static void postLockEvent(boolean isLocked) {
        Logger.warn("LockScreen", "onScreenLockChanged: " + isLocked);
        EventBus.getDefault().post(new ScreenLockEvent(isLocked));
    }

    /**
     * 启动屏幕锁定监控，每1秒检查一次
     */
    public static void startMonitoring() {
        // Must be called on the main thread, which is the thread the handler's looper belongs to.
        Assertion.isMainThread();
        handler.lastState = null;
        handler.sendEmptyMessage(1);
    }

    /**
     * Runs on the main looper, so lastState is only read and written on that thread.
     */
    public static class LockHandler extends Handler {

        /**
         * Null means no poll has happened since startMonitoring, and it forces the next poll to
         * post an event.
         */
        public Boolean lastState = null;

        public LockHandler() {
            super(Looper.getMainLooper());
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            //定时获取屏幕状态
            if (msg.what != 1) {
                return;
            }
            boolean isLocked = ScreenUtils.isScreenLock();
            if (lastState == null || lastState != isLocked) {
                // 状态变化时发送通知事件
                notifyLockState(isLocked);
            }
            lastState = isLocked;
            // 1秒检查一次
            sendEmptyMessageDelayed(1, 1000);
        }
    }

    public static class ScreenLockEvent {
        public final boolean locked;

        public ScreenLockEvent(boolean locked) {
            this.locked = locked;
        }
    }
}
