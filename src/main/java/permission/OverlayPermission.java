/*
 * Draw-over-other-apps permission: granted when AppUtils says the app can draw overlays, and
 * requesting it opens the overlay settings screen for the user.
 */
package permission;

import android.content.Context;

import app.ui.util.AppUtils;

public class OverlayPermission extends Permission {
    public OverlayPermission(String description) {
        super("悬浮窗权限", description);
    }

    @Override
    public boolean isGranted(Context context) {
        return AppUtils.canDrawOverlays(context);
    }

    @Override
    public void requestGrant(Context context) {
        AppUtils.openOverlaySettings(context);
    }
}
