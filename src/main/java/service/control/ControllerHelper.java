/*
 * Static helpers over Controller: one checks that each listed permission is granted, the other
 * hides a showing controller or shows a hidden one.
 */
package service.control;

import android.content.Context;

import permission.Permission;

public final class ControllerHelper {

    /**
     * An empty permission list counts as all granted.
     */
    public static boolean allGranted(Controller controller, Context context) {
        for (Permission permission : controller.getPermissions()) {
            if (!permission.isGranted(context)) return false;
        }
        return true;
    }

    public static void toggleController(Controller controller) {
        if (controller.isShowing()) controller.hide();
        else controller.show();
    }
}
