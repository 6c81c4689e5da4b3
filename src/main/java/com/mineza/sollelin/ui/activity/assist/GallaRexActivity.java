/*
 * A small screen that switches a game overlay on and off from one button and keeps that button's
 * label, colour and background matched to whether the overlay is showing. start puts the game id
 * into the intent, and onCreate reads it back and wires the button. updateButton reads the
 * overlay's shared state from AuxContext each time it runs, so the button also follows changes
 * made elsewhere once the screen resumes.
 */
package com.mineza.sollelin.ui.activity.assist;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.mineza.sollelin.R;
import com.mineza.sollelin.databinding.ActivityGallaRexBinding;
import com.mineza.sollelin.ui.BaseActivity;

import app.aux.AuxContext;
import app.gallarex.GallaRexOverlay;
import app.util.GameUtils;

/**
 * Turns the skill-range lines on (with the game's templates) and off.
 */
public class GallaRexActivity extends BaseActivity {

    public int gameId;
    public ActivityGallaRexBinding binding;

    /**
     * FLAG_ACTIVITY_NEW_TASK is added only for a non-Activity context, because Android will not
     * start an activity from such a context without it. The id travels under the "gameID" extra
     * that onCreate reads.
     */
    public static void start(Context context, int gameId) {
        Intent intent = new Intent(context, GallaRexActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra("gameID", gameId);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityGallaRexBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());
        // -1 when the extra is absent, for example when the screen is launched without going
        // through start.
        gameId = getIntent().getIntExtra("gameID", -1);
        // Tapping anywhere on the root view closes the screen.
        binding.getRoot().setOnClickListener(view -> finish());
        binding.button9.setOnClickListener(view -> {
            GallaRexOverlay overlay = AuxContext.getToolbarView();
            // The toggle runs only inside the callback passed to requestAuxPermission. Hiding
            // updates the button at once; showing passes updateButton to loadAuxLine, so the label
            // changes after the lines load rather than before.
            GameUtils.requestAuxPermission(getSupportFragmentManager(), "技能范围", overlay, () -> {
                if (overlay.isShowing()) {
                    overlay.hide();
                    updateButton();
                } else {
                    GameUtils.loadAuxLine(gameId, this::updateButton);
                }
            });
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reads the overlay state again on every resume, so the button is right after returning
        // from another screen or after the overlay changed elsewhere.
        updateButton();
    }

    /**
     * All three button properties come from one isShowing read, so text, colour and background
     * cannot disagree.
     */
    public final void updateButton() {
        boolean showing = AuxContext.getToolbarView().isShowing();
        binding.button9.setText(showing ? "关闭技能范围" : "开启技能范围");
        binding.button9.setTextColor(showing ? 0xFF00CEF2 : 0xFFFFFFFF);
        binding.button9.setBackgroundResource(showing ? R.drawable.img_button_hollow : R.drawable.img_button_fill);
    }
}
