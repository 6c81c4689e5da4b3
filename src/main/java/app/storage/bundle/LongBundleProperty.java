/*
 * Exposes one long entry of a Bundle as ObservableData, falling back to a fixed default when the
 * key is missing, and stores a new value only when it differs from getValue().
 */
package app.storage.bundle;

import android.os.Bundle;

import androidx.annotation.NonNull;

import java.util.Objects;

import app.livedata.ObservableData;

/**
 * 以 Bundle 的形式存储的长整型属性
 */
public class LongBundleProperty extends ObservableData<Long> {
    public final Bundle bundle;
    public final String key;
    public final long defaultValue;

    public LongBundleProperty(@NonNull Bundle bundle, @NonNull String key, long defaultValue) {
        this.bundle = bundle;
        this.key = key;
        this.defaultValue = defaultValue;
    }

    @Override
    public void clear() {
        bundle.remove(key);
    }

    @Override
    public Long read() {
        // clear() removes the key, so the next read returns defaultValue again.
        return bundle.getLong(key, defaultValue);
    }

    @Override
    public boolean write(Long value) {
        boolean equals = Objects.equals(getValue(), value);
        if (!equals) {
            // The value is unboxed here, so passing null throws NullPointerException whenever the
            // current value is non-null.
            bundle.putLong(key, value);
        }
        return !equals;
    }
}
