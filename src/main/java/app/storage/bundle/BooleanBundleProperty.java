/*
 * Exposes one boolean entry of a Bundle as ObservableData, reading a fixed default when the key is
 * absent, and reports from write whether the new value differs from getValue().
 */
package app.storage.bundle;

import android.os.Bundle;

import androidx.annotation.NonNull;

import java.util.Objects;

import app.livedata.ObservableData;

/**
 * 以 Bundle 的形式存储的布尔属性
 */
public class BooleanBundleProperty extends ObservableData<Boolean> {
    public final Bundle bundle;
    public final String key;
    public final boolean defaultValue;

    public BooleanBundleProperty(@NonNull Bundle bundle, @NonNull String key, boolean defaultValue) {
        this.bundle = bundle;
        this.key = key;
        this.defaultValue = defaultValue;
    }

    @Override
    public void clear() {
        bundle.remove(key);
    }

    @Override
    public Boolean read() {
        // The containsKey check is needed because getBoolean returns false for a missing key,
        // which would hide a true default; with default true and no entry, read gives true.
        if (bundle.containsKey(key)) {
            return bundle.getBoolean(key);
        } else {
            return defaultValue;
        }
    }

    @Override
    public boolean write(Boolean value) {
        Boolean oldValue = getValue();
        bundle.putBoolean(key, value);
        return !Objects.equals(oldValue, value);
    }
}
