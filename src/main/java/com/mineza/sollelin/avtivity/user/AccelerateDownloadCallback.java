package com.mineza.sollelin.avtivity.user;

import android.graphics.drawable.Drawable;

import com.mineza.sollelin.utils.DownloadHelper;

/**
 * The game details screen's main button after a tap: shows the download state, and once the game
 * is installed and current ("加速") starts accelerating it, locally when it has region 3.
 */
public class AccelerateDownloadCallback implements DownloadHelper.DownloadCallback {
    public final GameDetailsActivity activity;

    public AccelerateDownloadCallback(GameDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBackgroundChanged(Drawable background) {
        activity.binding.actionBtn.setBackground(background);
    }

    @Override
    public void onTextChanged(String text) {
        activity.binding.actionBtn.setText(text);
        if (text.contains("加速")) {
            int region = 0;
            for (int i = 0; i < activity.gameItem.getRegions().size(); i++) {
                if (activity.gameItem.getRegions().get(i).getRegionId() == 3) region = 3;
            }
            activity.startAccelerate(region, activity.binding.actionBtn, false);
        }
    }
}
