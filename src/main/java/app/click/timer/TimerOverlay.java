/*
 * Controller that shows a floating cooldown timer built from a handler widget and a timer view.
 * The views are created lazily on the first show. The handler's show-toggle listener shows or
 * dismisses the timer view, and its cancel listener resets the view's timers with the list it
 * passes. Config calls go to ClickStore: reset loads the default list, and save stores a template
 * titled "game_" plus the id.
 */
package app.click.timer;

import android.content.Context;

import com.sollelin.auxiliarytools.ui.cooldown.CooldownHandler;
import com.sollelin.auxiliarytools.ui.cooldown.CooldownView;

import java.util.List;

import service.control.Controller;
import service.control.ControllerHelper;
import permission.OverlayPermission;
import permission.Permission;
import app.ui.util.AppUtils;

/**
 * 浮空冷却计时器
 */
public class TimerOverlay implements Controller {

    public final Context context;
    public CooldownHandler cooldownHandler;
    public CooldownView cooldownView;

    /**
     * Set once by createViews; hide returns early until then, and show uses it to build the views
     * only once.
     */
    public boolean initialized = false;

    public TimerOverlay(Context context) {
        this.context = context;
    }

    @Override
    public List<Permission> getPermissions() {
        return List.of(new OverlayPermission("用于配置你的计时器"));
    }

    public boolean isTimerAttached() {
        // The handler counts as attached only while it has a parent view.
        return cooldownHandler != null && cooldownHandler.getParent() != null;
    }

    public final void createViews() {
        AppUtils.noOp();
        initialized = true;
        cooldownHandler = new CooldownHandler(context);
        cooldownView = new CooldownView(context);

        cooldownHandler.setOnShowTimerClickListener(show -> {
            if (show) {
                cooldownView.show();
            } else {
                cooldownView.dismiss();
            }
        });

        cooldownHandler.setOnCancelCooldownTimerListener(list -> cooldownView.resetTimers(list));
    }

    public void resetConfig() {
        ClickStore.applyConfig(null, null);
    }

    public void saveConfig(String template, int id) {
        // Id 3 gives the title "game_3", which names both the template and the custom file.
        ClickStore.applyConfig("game_" + id, template);
    }

    @Override
    public void hide() {
        // Before the first show there are no views, so there is nothing to hide.
        if (!initialized) return;
        cooldownView.dismiss();
        cooldownHandler.dismiss();
        cooldownHandler.setSwitchShowChecked(false);
        cooldownView.resetAll();
    }

    @Override
    public boolean isShowing() {
        // Showing requires all permissions from getPermissions to be granted and the handler to be
        // attached.
        return isReady(context) && isTimerAttached();
    }

    @Override
    public void show() {
        AppUtils.noOp();
        if (!initialized) {
            createViews();
        }
        cooldownHandler.show();
    }

    @Override
    public boolean isReady(Context context) {
        return ControllerHelper.allGranted(this, context);
    }

    @Override
    public void toggle() {
        ControllerHelper.toggleController(this);
    }
}
