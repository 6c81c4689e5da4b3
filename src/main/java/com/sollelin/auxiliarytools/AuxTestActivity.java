/*
 * Test screen that drives the floating tools reached through AuxContext: its buttons show or hide
 * the crosshair, open the main float view, reveal the gesture debug view, toggle the toolbar view
 * and open the shortcut view. onCreate makes the window full screen, inflates the layout through
 * its binding and calls AuxContext.init with this activity before wiring any listener. As a
 * result, every AuxContext getter used in a click handler runs after that init. Other code opens
 * the screen through launch.
 */
package com.sollelin.auxiliarytools;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;

import app.aux.AuxContext;
import app.ui.util.AppUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.sollelin.auxiliarytools.databinding.ActivityAuxTestBinding;
import com.gyf.immersionbar.BarHide;

import com.gyf.immersionbar.ImmersionBar;

public class AuxTestActivity extends AppCompatActivity {

    public ActivityAuxTestBinding binding;

    /**
     * Starting an activity from a context that is not an Activity, such as a service or the
     * application context, requires FLAG_ACTIVITY_NEW_TASK; an Activity context keeps the new
     * screen in the caller's task.
     */
    public static void launch(Context context) {
        var intent = new Intent(context, AuxTestActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @RequiresApi(api = Build.VERSION_CODES.N)
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionBar bar = ImmersionBar.with(this);
        bar.hideBar(BarHide.FLAG_HIDE_BAR);
        bar.fullScreen(true);
        // ImmersionBar applies the hidden-bar and full-screen settings only when init() runs, so
        // both are configured first.
        bar.init();
        binding = ActivityAuxTestBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        AuxContext.init(this);

        binding.addCrosshairButton.setOnClickListener(clk -> {
            // Showing the crosshair needs the draw-over-other-apps permission; without it the user
            // is sent to its settings screen and nothing is shown on this click, so a second click
            // is needed after granting.
            if (!AppUtils.canDrawOverlays(this)) {
                AppUtils.openOverlaySettings(this);
            } else {
                AuxContext.getCrosshairManager().show();
            }
        });
        binding.hideCrosshairButton.setOnClickListener(clk -> AuxContext.getCrosshairManager().hide());
        binding.accessibilityButton.setOnClickListener(clk -> {
            AuxContext.getMainFloatView().show();
        });
        binding.checkClickButton.setOnClickListener(clk -> {
            binding.gestureDebugView.setVisibility(View.VISIBLE);
            ToastUtils.showLong("查吧");
        });

        binding.gallaRexButton.setOnClickListener(clk -> {
            var gallaRex = AuxContext.getToolbarView();

            // applyTemplate(null, -1) is started on a new thread on every click, before the
            // permission check below, so it may still be running when the view is shown or hidden.
            new Thread(() -> {
                gallaRex.applyTemplate(null, -1);
            }).start();

            // Stop at the first missing permission and ask for it
            for (var permission : gallaRex.getPermissions()) {

                if (!permission.isGranted(this)) {

                    permission.requestGrant(this);
                    return;
                }
            }

            // The label always names what the next click will do: after hiding it gets the opening
            // text, before showing it gets the closing text.
            if (gallaRex.isShowing()) {
                gallaRex.hide();
                binding.gallaRexButton.setText("打开技能辅助线");
            } else {
                binding.gallaRexButton.setText("关闭技能辅助线");
                gallaRex.show();
            }
        });
        binding.cooldownButton.setOnClickListener(clk -> AuxContext.getShortcutView().show());
    }
}
