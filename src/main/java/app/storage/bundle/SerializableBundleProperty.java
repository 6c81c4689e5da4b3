/*
 * Exposes one Serializable entry of a Bundle as ObservableData with no default, storing a new
 * value only when Objects.equals says it differs from getValue().
 */
package app.storage.bundle;

import android.os.Bundle;

import androidx.annotation.NonNull;

import java.io.Serializable;
import java.util.Objects;

import app.livedata.ObservableData;

/**
 * 以 Bundle 形式存储的 Serializable 类型属性。
 */
public class SerializableBundleProperty<T extends Serializable> extends ObservableData<T> {
    public final Bundle bundle;
    public final String key;

    public SerializableBundleProperty(@NonNull Bundle bundle, @NonNull String key) {
        this.bundle = bundle;
        this.key = key;
    }

    @Override
    public void clear() {
        bundle.remove(key);
    }

    @Override
    public T read() {
        // The cast is unchecked under erasure, so a stored value of another Serializable type
        // fails with ClassCastException only where the caller uses it; a missing key gives null.
        return (T) bundle.getSerializable(key);
    }

    @Override
    public boolean write(T value) {
        boolean equals = Objects.equals(getValue(), value);
        if (!equals) {
            bundle.putSerializable(key, value);
        }
        return !equals;
    }
}
