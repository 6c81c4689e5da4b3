/*
 * Exposes one Parcelable entry of a Bundle as ObservableData with no default, storing a new value
 * only when Objects.equals says it differs from getValue().
 */
package app.storage.bundle;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import java.util.Objects;

import app.livedata.ObservableData;

/**
 * 以 Bundle 形式存储的 Parcelable 类型属性
 */
public class ParcelableBundleProperty<T extends Parcelable> extends ObservableData<T> {
    public final Bundle bundle;
    public final String key;

    public ParcelableBundleProperty(@NonNull Bundle bundle, @NonNull String key) {
        this.bundle = bundle;
        this.key = key;
    }

    @Override
    public void clear() {
        bundle.remove(key);
    }

    @Override
    public T read() {
        // Returns null when the key is absent or after clear().
        return bundle.getParcelable(key);
    }

    @Override
    public boolean write(T value) {
        // Equality uses T's equals; a type without an override compares by identity, so a new
        // instance with equal content still counts as a change.
        boolean equals = Objects.equals(getValue(), value);
        if (!equals) {
            bundle.putParcelable(key, value);
        }
        return !equals;
    }
}
