// Stand-in for the MSA OAID SDK (not served; the device's identifier service isn't on this host): it answers
// as a device without that service does, with an empty OAID.
package com.bun.miitmdid.core;

import android.content.Context;

import com.bun.miitmdid.interfaces.IIdentifierListener;

public class MdidSdkHelper {
    public static int InitSdk(Context context, boolean logEnabled, IIdentifierListener listener) {
        listener.onSupport(() -> "");
        return 0;
    }
}
