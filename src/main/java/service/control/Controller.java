package service.control;

import android.content.Context;

import java.util.List;

import permission.Permission;

/**
 * An overlay tool that can be shown and hidden once its permissions are granted.
 */
public interface Controller {
    List<Permission> getPermissions();

    boolean isReady(Context context);

    boolean isShowing();

    void show();

    void hide();

    void toggle();
}
