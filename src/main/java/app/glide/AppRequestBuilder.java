/*
 * Request builder subclass in which each override calls the superclass method of the same name and
 * casts the result back to AppRequestBuilder, so chained calls keep this type and its
 * TranscodeType. The class adds no state or logic of its own. AppRequestManager.i creates
 * instances, passing its inherited fields a and b along with itself and the requested resource
 * class.
 */
package app.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

import java.io.File;

import q.g.a.g;
import q.g.a.h;

public class AppRequestBuilder<TranscodeType> extends g<TranscodeType> implements Cloneable {
    /**
     * All four arguments go to the superclass constructor unchanged.
     */
    public AppRequestBuilder(@NonNull q.g.a.c glide, @NonNull h requestManager, @NonNull Class<TranscodeType> cls, @NonNull Context context) {
        super(glide, requestManager, cls, context);
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<TranscodeType> j0(@Nullable q.g.a.p.d<TranscodeType> listener) {
        // Each cast checks only the raw class at run time; if the superclass returned an object of
        // another class, this call would throw ClassCastException.
        return (AppRequestBuilder<TranscodeType>) super.j0(listener);
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<TranscodeType> a(@NonNull q.g.a.p.a<?> options) {
        return (AppRequestBuilder<TranscodeType>) super.a(options);
    }

    @Override
    @NonNull
    public AppRequestBuilder<TranscodeType> b() {
        // Unlike the other overrides here, b and O carry no @CheckResult, so calling them without
        // using the return value raises no lint warning.
        return (AppRequestBuilder<TranscodeType>) super.b();
    }

    @Override
    @CheckResult
    public AppRequestBuilder<TranscodeType> clone() {
        // The cast succeeds only when super.clone() returns an instance of AppRequestBuilder; a
        // copy made through Object.clone keeps the runtime class of this.
        return (AppRequestBuilder<TranscodeType>) super.clone();
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<TranscodeType> d(@NonNull  Class<?> resourceClass) {
        return (AppRequestBuilder<TranscodeType>) super.d(resourceClass);
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<TranscodeType> f(@NonNull  q.g.a.l.j.h cacheStrategy) {
        return (AppRequestBuilder<TranscodeType>) super.f(cacheStrategy);
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<TranscodeType> g(@NonNull  DownsampleStrategy strategy) {
        return (AppRequestBuilder<TranscodeType>) super.g(strategy);
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<TranscodeType> h(@DrawableRes int resourceId) {
        return (AppRequestBuilder<TranscodeType>) super.h(resourceId);
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<TranscodeType> i(@Nullable Drawable drawable) {
        return (AppRequestBuilder<TranscodeType>) super.i(drawable);
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<TranscodeType> w0(@Nullable Drawable drawable) {
        return (AppRequestBuilder<TranscodeType>) super.w0(drawable);
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<TranscodeType> x0(@Nullable File file) {
        return (AppRequestBuilder<TranscodeType>) super.x0(file);
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<TranscodeType> y0(@DrawableRes @Nullable @RawRes Integer id) {
        // id may be null and is annotated as either a drawable or a raw resource id; it is
        // forwarded as is.
        return (AppRequestBuilder<TranscodeType>) super.y0(id);
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<TranscodeType> z0(@Nullable Object model) {
        // model is typed Object and nullable, so any value compiles here; the superclass decides
        // what it accepts.
        return (AppRequestBuilder<TranscodeType>) super.z0(model);
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<TranscodeType> A0(@Nullable String string) {
        return (AppRequestBuilder<TranscodeType>) super.A0(string);
    }

    @Override
    @NonNull
    public AppRequestBuilder<TranscodeType> O() {
        // The value that super.O() returns is discarded and this is returned, so no cast is needed
        // and the caller always gets this same builder back.
        super.O();
        return this;
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<TranscodeType> P() {
        return (AppRequestBuilder<TranscodeType>) super.P();
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<TranscodeType> Q() {
        return (AppRequestBuilder<TranscodeType>) super.Q();
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<TranscodeType> R() {
        return (AppRequestBuilder<TranscodeType>) super.R();
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<TranscodeType> U(int width, int height) {
        // width and height go to the superclass unchanged; this override adds no range check.
        return (AppRequestBuilder<TranscodeType>) super.U(width, height);
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<TranscodeType> V(@DrawableRes int resourceId) {
        return (AppRequestBuilder<TranscodeType>) super.V(resourceId);
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<TranscodeType> W(@NonNull Priority priority) {
        return (AppRequestBuilder<TranscodeType>) super.W(priority);
    }

    @Override
    @CheckResult
    @NonNull
    public <Y> AppRequestBuilder<TranscodeType> a0(@NonNull q.g.a.l.d<Y> option, @NonNull Y value) {
        // The type parameter Y ties value to option at compile time, so a mismatched pair fails to
        // compile rather than failing at run time.
        return (AppRequestBuilder<TranscodeType>) super.a0(option, value);
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<TranscodeType> b0(@NonNull q.g.a.l.c key) {
        return (AppRequestBuilder<TranscodeType>) super.b0(key);
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<TranscodeType> c0(@FloatRange(from = 0.0D,to = 1.0D) float value) {
        // The @FloatRange annotation limits value to 0.0 through 1.0 only for lint; the override
        // itself passes any float through.
        return (AppRequestBuilder<TranscodeType>) super.c0(value);
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<TranscodeType> d0(boolean skip) {
        return (AppRequestBuilder<TranscodeType>) super.d0(skip);
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<TranscodeType> e0(@NonNull q.g.a.l.h<Bitmap> transformation) {
        return (AppRequestBuilder<TranscodeType>) super.e0(transformation);
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<TranscodeType> i0(boolean isTransformed) {
        return (AppRequestBuilder<TranscodeType>) super.i0(isTransformed);
    }
}
