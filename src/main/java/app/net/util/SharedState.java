/*
 * Holds one nullable address shared across the process, initially null.
 */
package app.net.util;

import androidx.annotation.Nullable;

import java.util.ArrayList;

public class SharedState {
    public static @Nullable String currentAddress = null;

    static {
        new ArrayList<>();
    }
}
