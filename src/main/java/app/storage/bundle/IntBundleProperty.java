/*
 * Exposes one int entry of a Bundle as ObservableData, falling back to a fixed default when the
 * key is missing, and stores a new value only when it differs from getValue().
 */
package app.storage.bundle;

import android.os.Bundle;

import androidx.annotation.NonNull;

import java.util.Objects;

import app.livedata.ObservableData;

/**
 * 以 Bundle 的形式存储的整型属性
 */
public class IntBundleProperty extends ObservableData<Integer> {
    public final Bundle bundle;
    public final String key;
    public final int defaultValue;

    public IntBundleProperty(@NonNull Bundle bundle, @NonNull String key, int defaultValue) {
        this.bundle = bundle;
        this.key = key;
        this.defaultValue = defaultValue;
    }

    @Override
    public void clear() {
        bundle.remove(key);
    }

    @Override
    public Integer read() {
        // getInt returns defaultValue when the key is absent, so after clear() a property with
        // default 5 reads 5 again.
        return bundle.getInt(key, defaultValue);
    }

    @Override
    public boolean write(Integer value) {
        boolean equals = Objects.equals(getValue(), value);
        if (!equals) {
            // The value is unboxed here, so passing null throws NullPointerException whenever the
            // current value is non-null.
            bundle.putInt(key, value);
        }
        return !equals;
    }
}
