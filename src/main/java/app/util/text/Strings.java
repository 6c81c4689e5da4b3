/*
 * Small string helpers that treat null and "" alike, either mapping them to null or rejecting
 * them.
 */
package app.util.text;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class Strings {

    @Nullable
    public static String nullIfEmpty(@Nullable String value) {
        if (isEmpty(value)) {
            return null;
        }
        return value;
    }

    public static boolean isEmpty(@Nullable String value) {
        return TextUtils.isEmpty(value);
    }

    @NonNull
    public static String requireNotEmpty(@Nullable String value) {
        // Both null and "" throw here.
        if (TextUtils.isEmpty(value)) {
            throw new RuntimeException("String is empty");
        } else {
            return value;
        }
    }
}
