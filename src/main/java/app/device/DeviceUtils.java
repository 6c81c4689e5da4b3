package app.device;

import android.content.res.Configuration;

import com.mineza.sollelin.App;

public class DeviceUtils {
    /** True when the screen is landscape whatever the rotation says, e.g. a device whose natural orientation is landscape. */
    public static boolean isLandscapeForced() {
        return App.appContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }
}
