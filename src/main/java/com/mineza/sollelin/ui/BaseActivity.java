/*
 * Shared base for the app's activities. Its onCreate applies a transparent status bar with dark
 * icons, locks portrait orientation and starts the ad SDK if no screen has done so yet. Every
 * lifecycle callback logs the subclass name. Subclasses keep restorable values in instanceState,
 * usually through the typed property helpers. onSaveInstanceState nests that bundle under one key
 * and onRestoreInstanceState merges it back. Work can be queued to run once at the next onResume
 * or at onDestroy, and each list is cleared after it runs. setRequestedOrientation is overridden,
 * so every orientation request, including the one in onCreate, is dropped for translucent
 * activities on Android 8.0.
 */
package com.mineza.sollelin.ui;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.TypedArray;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.mineza.sollelin.ui.activity.splash.SplashActivity;
import com.mineza.sollelin.utils.Assertion;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import com.gyf.immersionbar.ImmersionBar;
import app.storage.bundle.BooleanBundleProperty;
import app.storage.bundle.IntBundleProperty;
import app.storage.bundle.LongBundleProperty;
import app.storage.bundle.ParcelableBundleProperty;
import app.storage.bundle.SerializableBundleProperty;
import app.ad.report.AdSdkInitializer;
import app.logging.Logger;

public abstract class BaseActivity extends AppCompatActivity {
    /**
     * Kept in memory for the activity's lifetime. The bundle properties read and write it
     * directly, and it survives recreation only through the save/restore pair under the key
     * savedInstanceContent.
     */
    public final Bundle instanceState = new Bundle();
    /**
     * Filled by runOnDestroy. The tasks run in insertion order in onDestroy and the list is then
     * emptied.
     */
    public final List<Runnable> destroyTasks = new ArrayList<>();
    /**
     * Callers add to this list directly. Each task runs at the next onResume and is then dropped,
     * so it fires once, not on every resume.
     */
    public final List<Runnable> resumeTasks = new ArrayList<>();

    public Dialog progressDialog;

    public boolean isActive() {
        return !isDestroyed() && !isFinishing();
    }

    /**
     * Dismisses and forgets the dialog only if it is on screen. onDestroy calls this so that an
     * open dialog closes along with the window.
     */
    public void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    /**
     * Skipped for SplashActivity. Elsewhere it starts ad SDK initialization only when
     * initialization has neither finished nor begun, so each activity's onCreate can call it
     * without starting a second run.
     */
    public final void ensureLoggedIn() {
        if(this instanceof SplashActivity) {
            return;
        }
        boolean isCsjInitialized = AdSdkInitializer.getInstance().isCsjInitialized();
        boolean isInitStarted = AdSdkInitializer.getInstance().isInitStarted();

        if (!isCsjInitialized && !isInitStarted) {
            AdSdkInitializer.getInstance().startInit(this, false);
        }
    }

    public final <T extends ViewModel> T getViewModel(Class<T> cls) {
        return new ViewModelProvider(this).get(cls);
    }

    /**
     * Makes the status bar transparent with dark icons so layouts draw behind it. onCreate calls
     * this for every subclass.
     */
    public final void initStatusBar() {
        // 沉浸式状态栏
        ImmersionBar t = ImmersionBar.with(this);
        t.statusBarDarkFont(true);
        t.transparentStatusBar();
        t.init();
    }

    /**
     * Reads the window style attributes through the platform's internal styleable array, then
     * calls the hidden ActivityInfo.isTranslucentOrFloating method by reflection. If any lookup or
     * call fails, the stack trace is printed and false is returned. The TypedArray is recycled in
     * every case.
     */
    public boolean isActivityTranslucent() {
        boolean isTranslucent = false;
        TypedArray a = null;
        try {
            Class<?> styleable = Class.forName("com.android.internal.R$styleable");
            Field windowField = styleable.getField("Window");
            int[] styleableRes = (int[]) windowField.get(null);
            a = obtainStyledAttributes(styleableRes);
            Method isTranslucentOrFloatingMethod = ActivityInfo.class.getMethod("isTranslucentOrFloating", TypedArray.class);
            isTranslucentOrFloatingMethod.setAccessible(true);
            isTranslucent = (boolean) isTranslucentOrFloatingMethod.invoke(null, a);
            isTranslucentOrFloatingMethod.setAccessible(false);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (a != null) {
                a.recycle();
            }
        }
        return isTranslucent;
    }

    public final void logLifecycle(String message) {
        Logger.debug("Lifecycle", "[" + getClass().getSimpleName() + "] " + message);
    }

    @SuppressLint("SourceLockedOrientationActivity")
    public void setPortrait() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    /**
     * Must be called on the main thread, which is asserted. A null task is ignored. If the
     * activity is already destroyed, the task runs at once instead of being queued, because
     * onDestroy will not run again.
     */
    public void runOnDestroy(Runnable task) {
        Assertion.isMainThread();
        if (task != null) {
            if (isDestroyed()) {
                task.run();
            } else {
                destroyTasks.add(task);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        logLifecycle("onActivityResult req: " + requestCode + ", res: " + resultCode);
    }

    @SuppressLint("SourceLockedOrientationActivity")
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initStatusBar();
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        ensureLoggedIn();
        logLifecycle("onCreate");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        logLifecycle("onDestroy");
        dismissProgressDialog();
        // The tasks run after the progress dialog is dismissed, in the order they were added.
        // Clearing the list afterwards keeps a task from running twice.
        for (Runnable task : destroyTasks) {
            task.run();
        }
        destroyTasks.clear();
    }

    @Override
    public void onPause() {
        super.onPause();
        logLifecycle("onPause");
    }

    @Override
    public void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        logLifecycle("onRestoreInstanceState");
        // Merges back the values that onSaveInstanceState nested under the same key, so property
        // objects that read instanceState later see the restored values.
        instanceState.putAll(savedInstanceState.getBundle("savedInstanceContent"));
    }

    @Override
    public void onResume() {
        super.onResume();
        logLifecycle("onResume");
        for (Runnable task : resumeTasks) {
            task.run();
        }
        resumeTasks.clear();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        logLifecycle("onSaveInstanceState");
        // Stores the whole instanceState bundle as one nested entry, so everything put in it must
        // be a type a Bundle can save.
        outState.putBundle("savedInstanceContent", instanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        logLifecycle("onStart");
    }

    @Override
    public void onStop() {
        super.onStop();
        logLifecycle("onStop");
    }

    /**
     * Each of these helpers returns a property object bound to instanceState and the given key, so
     * its value is saved and restored together with the activity.
     */
    public BooleanBundleProperty booleanState(String key, boolean defaultValue) {
        return new BooleanBundleProperty(instanceState, key, defaultValue);
    }

    public IntBundleProperty intState(String key, int defaultValue) {
        return new IntBundleProperty(instanceState, key, defaultValue);
    }

    public LongBundleProperty longState(String key, long defaultValue) {
        return new LongBundleProperty(instanceState, key, defaultValue);
    }

    public <T extends Parcelable> ParcelableBundleProperty<T> parcelableState(String key) {
        return new ParcelableBundleProperty<>(instanceState, key);
    }

    /**
     * Android 8.0 (API 26) throws when a translucent activity requests a fixed orientation, so on
     * that version the request is ignored. The reflective isActivityTranslucent check runs on
     * every call.
     */
    @Override
    public void setRequestedOrientation(int requestedOrientation) {
        // Android 8.0 上透明的 Activity 不设置方向
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O && isActivityTranslucent()) {
            return;
        }
        super.setRequestedOrientation(requestedOrientation);
    }

    public <T extends Serializable> SerializableBundleProperty<T> serializableState(String key) {
        return new SerializableBundleProperty<>(instanceState, key);
    }

    /**
     * Has ImmersionBar pad the given view by the status bar height, so the view sits below the
     * transparent bar.
     */
    public void setStatusBarPadding(View view) {
        ImmersionBar navigationBar = ImmersionBar.with(this);
        navigationBar.titleBar(view);
        navigationBar.init();
    }
}
