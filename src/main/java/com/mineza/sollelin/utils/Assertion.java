/*
 * Soft checks that return the tested condition, so callers can branch on it with code like if
 * (!checkNotNull(x, desc)) return. A failed check builds an exception and passes it to
 * reportException instead of throwing it. reportException then forwards the exception to
 * logException.
 */
package com.mineza.sollelin.utils;

import android.os.Looper;

import androidx.annotation.Nullable;

/**
 * 检查方法，检查不通过时上报异常，不会抛出。
 */
public class Assertion {

    /**
     * 被保证为真的值！
     */
    public static boolean ensure(boolean value) {
        checkCondition(value, "ensure error");
        return value;
    }

    /**
     * 申明必须为 true的条件
     *
     * @param desc      描述
     */
    public static boolean checkCondition(boolean condition, String desc) {
        if (!condition) {
            Assertion.reportException(new RuntimeException(desc));
        }
        return condition;
    }

    /**
     * 确保自己在主线程上
     */
    public static boolean isMainThread() {
        // A thread with no Looper gets null from myLooper, so it counts as off the main thread and
        // the check fails.
        boolean ret = Looper.myLooper() == Looper.getMainLooper();
        ensure(ret);
        return ret;
    }

    /**
     * 申明不能在主线程？
     */
    public static boolean checkOffMainThreadDefault() {
        return checkOffMainThread("该操作不能放置在主线程");
    }


    /**
     * 申明不能在主线程？
     */
    public static boolean checkOffMainThread(String desc) {
        // Fails only on the thread that owns the main Looper. Worker threads, with or without a
        // Looper, pass and return true.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            Assertion.reportException(new IllegalThreadException());
            return false;
        }
        return true;
    }

    /**
     * 声明不能是空
     */
    public static boolean ensureNotNull(@Nullable Object obj) {
        return checkNotNull(obj, "请求的对象不可为空");
    }


    /**
     * 申请这个对象不能为空？
     *
     * @param desc 描述
     */
    public static boolean checkNotNull(@Nullable Object obj, String desc) {
        if (obj == null) {
            Assertion.reportException(new NullPointerException(desc));
        }
        // Returns the result of the null test, not the object, so the call can be used directly as
        // a guard.
        return obj != null;
    }


    public static void reportException(Exception exception) {
        logException(exception, true);
    }



    public static void logException(Exception exception, boolean throwException) {
        // 当前不做处理
    }


    /**
     * 在主线程上执行了不应在主线程执行的操作。
     */
    public static class IllegalThreadException extends RuntimeException {
    }
}
