/*
 * Request manager subclass that keeps this package's own types on the builders it returns and on
 * the options passed to A. i creates AppRequestBuilder instances directly, while the other builder
 * methods cast what the superclass returns. A converts any options into AppRequestOptions before
 * passing them up.
 */
package app.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;

import com.bumptech.glide.load.resource.gif.GifDrawable;

import java.io.File;

import q.g.a.h;
import q.g.a.m.l;
import q.g.a.m.q_2;

public class AppRequestManager extends h {
    public AppRequestManager(@NonNull q.g.a.c glide, @NonNull l lifecycle,
                             @NonNull q_2 treeNode,
                             @NonNull Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @Override
    public void A(@NonNull q.g.a.p.e options) {
        // Options that are already an AppRequestOptions pass through as the same object. Any other
        // options object is applied to a new AppRequestOptions through its a method: a plain
        // q.g.a.p.e becomes new AppRequestOptions().a(thatOptions). Either way, super.A always
        // receives an AppRequestOptions.
        if (options instanceof AppRequestOptions) {
            super.A(options);
        } else {
            super.A(new AppRequestOptions().a(options));
        }
    }

    @Override
    @CheckResult
    @NonNull
    public <ResourceType> AppRequestBuilder<ResourceType> i(@NonNull  Class<ResourceType> resourceClass) {
        // a and b are fields inherited from the superclass and are passed unchanged. The casts in
        // j, k, l and the model methods below succeed only if the superclass returns
        // AppRequestBuilder instances.
        return new AppRequestBuilder<>(a, this, resourceClass, b);
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<Bitmap> j() {
        return (AppRequestBuilder<Bitmap>) super.j();
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<Drawable> k() {
        return (AppRequestBuilder<Drawable>) super.k();
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<GifDrawable> l() {
        return (AppRequestBuilder<GifDrawable>) super.l();
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<Drawable> r(@Nullable Drawable drawable) {
        return (AppRequestBuilder<Drawable>) super.r(drawable);
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<Drawable> s(@Nullable File file) {
        return (AppRequestBuilder<Drawable>) super.s(file);
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<Drawable> t(@DrawableRes @Nullable @RawRes Integer id) {
        return (AppRequestBuilder<Drawable>) super.t(id);
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<Drawable> u(@Nullable Object model) {
        return (AppRequestBuilder<Drawable>) super.u(model);
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<Drawable> v(@Nullable String string) {
        return (AppRequestBuilder<Drawable>) super.v(string);
    }
}
