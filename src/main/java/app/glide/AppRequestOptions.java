/*
 * Final options subclass whose overrides call the superclass method of the same name and cast the
 * result to AppRequestOptions, so chained calls keep this type. It holds no state of its own.
 * AppRequestManager.A relies on it: any options object not already of this type is applied to a
 * new AppRequestOptions through a before being handed to the superclass.
 */
package app.glide;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

/**
 * Declared final, so the instanceof test in AppRequestManager.A matches this exact class and no
 * subclass.
 */
public final class AppRequestOptions extends q.g.a.p.e implements Cloneable {
    @Override
    @CheckResult
    @NonNull
    public AppRequestOptions W(@NonNull Priority priority) {
        return (AppRequestOptions) super.W(priority);
    }

    @Override
    @CheckResult
    @NonNull
    public <Y> AppRequestOptions a0(@NonNull q.g.a.l.d<Y> option, @NonNull Y value) {
        // Y binds option and value to the same type at compile time.
        return (AppRequestOptions) super.a0(option, value);
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestOptions b0(@NonNull q.g.a.l.c key) {
        return (AppRequestOptions) super.b0(key);
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestOptions c0(@FloatRange(from = 0.0D,to = 1.0D) float value) {
        // value is annotated to lie between 0.0 and 1.0 for lint only; any float reaches the
        // superclass unchanged.
        return (AppRequestOptions) super.c0(value);
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestOptions d0(boolean skip) {
        return (AppRequestOptions) super.d0(skip);
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestOptions e0(@NonNull q.g.a.l.h<Bitmap> transformation) {
        return (AppRequestOptions) super.e0(transformation);
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestOptions i0(boolean isTransformed) {
        return (AppRequestOptions) super.i0(isTransformed);
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestOptions a(@NonNull q.g.a.p.a<?> options) {
        // AppRequestManager.A calls this on a fresh instance with the caller's options. If the
        // superclass returned another class, the cast would throw ClassCastException before A
        // reaches super.A.
        return (AppRequestOptions) super.a(options);
    }

    @Override
    @NonNull
    public AppRequestOptions b() {
        return (AppRequestOptions) super.b();
    }

    @Override
    @CheckResult
    public AppRequestOptions clone() {
        // The cast needs super.clone() to return an AppRequestOptions instance.
        return (AppRequestOptions) super.clone();
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestOptions d(@NonNull  Class<?> resourceClass) {
        return (AppRequestOptions) super.d(resourceClass);
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestOptions f(@NonNull  q.g.a.l.j.h cacheStrategy) {
        return (AppRequestOptions) super.f(cacheStrategy);
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestOptions g(@NonNull  DownsampleStrategy strategy) {
        return (AppRequestOptions) super.g(strategy);
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestOptions h(@DrawableRes int resourceId) {
        return (AppRequestOptions) super.h(resourceId);
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestOptions i(@Nullable Drawable drawable) {
        return (AppRequestOptions) super.i(drawable);
    }

    @Override
    @NonNull
    public AppRequestOptions O() {
        super.O();
        // The result of super.O() is dropped and this is returned; casting this to its own class
        // cannot fail.
        return (AppRequestOptions) this;
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestOptions P() {
        return (AppRequestOptions) super.P();
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestOptions Q() {
        return (AppRequestOptions) super.Q();
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestOptions R() {
        return (AppRequestOptions) super.R();
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestOptions U(int width, int height) {
        // width and height are forwarded without any check in this class.
        return (AppRequestOptions) super.U(width, height);
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestOptions V(@DrawableRes int resourceId) {
        return (AppRequestOptions) super.V(resourceId);
    }
}
