// Stand-in for the GDT conversion-tracking SDK: no registry serves it and its reporting service can't be had here.
package com.qq.gdt.action;

import android.util.Log;

public final class GDTAction {
    private GDTAction() {
    }

    /** The action is only logged: there is no tracking service to send it to. */
    public static void logAction(String action) {
        Log.i("GDTAction", "action not reported (no tracking service): " + action);
    }
}
