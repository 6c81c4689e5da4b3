/*
 * Accessibility-service permission for an overlay tool: it counts as granted when AppUtils reports
 * the service enabled, and requesting it opens the accessibility settings screen.
 */
package permission;

import android.content.Context;

import app.ui.util.AppUtils;

public class AccessibilityPermission extends Permission {
    public AccessibilityPermission(String description) {
        super("无障碍权限", description);
    }

    @Override
    public boolean isGranted(Context context) {
        return AppUtils.isAccessibilityServiceEnabled(context);
    }

    @Override
    public void requestGrant(Context context) {
        AppUtils.openAccessibilitySettings(context);
    }
}
