/*
 * Lets the user switch the cooldown timer overlay for one game on or off. The game id comes from
 * the "gameID" extra that start writes. The button's label, colour and background follow
 * AuxContext.getShortcutView().isShowing(). They are refreshed on create, on every start, and
 * after each toggle or permission dialog callback. A tap on the button either asks for the overlay
 * permission first or shows or hides the timer, and a tap elsewhere on the root closes the screen.
 */
package com.mineza.sollelin.ui.activity.assist;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.mineza.sollelin.App;
import com.mineza.sollelin.R;
import com.mineza.sollelin.databinding.ActivityCooldownBinding;
import com.mineza.sollelin.ui.BaseActivity;
import com.mineza.sollelin.ui.view.alter.AuxPermissionDialog;

import app.util.GameUtils;
import app.aux.AuxContext;
import service.control.Controller;

public class CooldownActivity extends BaseActivity {

    public int gameId;
    public ActivityCooldownBinding binding;

    public static void start(Context context, int gameId) {
        Intent intent = new Intent(context, CooldownActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra("gameID", gameId);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityCooldownBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());

        // -1 is the fallback when the extra is missing, and it is passed on unchanged to
        // loadCooldownAux.
        gameId = getIntent().getIntExtra("gameID", -1);

        syncButtonState();
        setupListeners();
    }

    @Override
    public void onStart() {
        super.onStart();

        // The state is read again on every start, so the button catches up with any overlay
        // changes made while the screen was stopped.
        boolean showing = AuxContext.getShortcutView().isShowing();
        updateButton(showing);
    }

    public void syncButtonState() {
        boolean showing = AuxContext.getShortcutView().isShowing();
        updateButton(showing);
    }

    public final void updateButton(boolean showing) {
        // The shown state uses cyan text on the hollow background, and the hidden state uses white
        // text on the filled one.
        if (showing) {
            binding.button.setText("关闭计时器"); // 已开启状态
            binding.button.setTextColor(0xFF00CEF2);
            binding.button.setBackgroundResource(R.drawable.img_button_hollow);
        } else {
            binding.button.setText("开启计时器"); // 已关闭状态
            binding.button.setTextColor(0xFFFFFFFF);
            binding.button.setBackgroundResource(R.drawable.img_button_fill);
        }
    }

    public void setupListeners() {
        binding.getRoot().setOnClickListener(view -> finish());
        binding.button.setOnClickListener(view -> {
            final Controller controller = AuxContext.getShortcutView();
            // 检查权限
            if (!controller.isReady(App.appContext)) {
                // When the controller is not ready, the permission dialog appears instead of a
                // toggle. Confirming it loads the timer, and both confirm and dismiss read
                // isShowing again to refresh the button.
                AuxPermissionDialog dialog = new AuxPermissionDialog("计时器", controller);
                dialog.setOnDismissListener(d -> {
                    boolean showing = controller.isShowing();
                    updateButton(showing);
                });
                dialog.setOnConfirmListener(v -> {
                    GameUtils.loadCooldownAux(gameId, () -> {
                        boolean showing = controller.isShowing();
                        updateButton(showing);
                    });
                });
                dialog.show(getSupportFragmentManager(), "aux_permission");
                return;
            }
            // The state is read again after hide instead of being assumed false. loadCooldownAux
            // reports back through a callback, so the button changes once the controller reports
            // the new state.
            if (controller.isShowing()) {
                controller.hide();
                boolean showing = controller.isShowing();
                updateButton(showing);
            } else {
                GameUtils.loadCooldownAux(gameId, () -> {
                    boolean showing = controller.isShowing();
                    updateButton(showing);
                });
            }
        });
    }
}
