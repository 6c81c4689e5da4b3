package q.z.d;

import android.content.Context;

import com.bun.miitmdid.core.MdidSdkHelper;

import q.z.d.j.IdListener;

/**
 * Asks the device's MSA service for the OAID; an unsupported device gives an empty one.
 */
public class OaidHelper {
    public static void requestIds(Context context, IdListener listener) {
        MdidSdkHelper.InitSdk(context, false, supplier -> {
            String oaid = supplier == null ? null : supplier.getOAID();
            listener.onIdReceived(oaid == null ? "" : oaid);
        });
    }
}
