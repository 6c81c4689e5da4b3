package app.util;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;

/**
 * A modal spinner with a short message while a request runs.
 */
public class LoadingDialog {
    public static Dialog showLoading(Activity activity, String message) {
        return ProgressDialog.show(activity, null, message, true, false);
    }

    public static void dismissDialog(Dialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
