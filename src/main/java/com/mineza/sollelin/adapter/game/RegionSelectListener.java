package com.mineza.sollelin.adapter.game;

import android.view.View;

import com.mineza.sollelin.adapter.ChooseLocalGameRegionAdapter;

import f.e.a.a.j_2;
import base.module.core.dialog.RegionDialog;

/**
 * Saves the picked region for the listener's game row, updates the row's region label, and clicks
 * accelerate again.
 */
public class RegionSelectListener implements ChooseLocalGameRegionAdapter.LocalRegionClickListener {
    public final AccelerateClickListener accelerateListener;
    public final RegionDialog dialog;

    public RegionSelectListener(AccelerateClickListener accelerateListener, RegionDialog dialog) {
        this.accelerateListener = accelerateListener;
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(View view, int position) {
        // Here position is the index in the region list, while accelerateListener.position is the
        // game row.
        String gameRegionId = String.valueOf(LocalGameAdapter.getGameList(accelerateListener.adapter).
                get(accelerateListener.position).getRegions().get(position).getRegionId());
        // Saved under the package name plus "GameRegionId", the key AccelerateClickListener reads
        // to skip the picker next time.
        LocalGameAdapter.getRegionPrefs(accelerateListener.adapter).edit().putString
                (LocalGameAdapter.getGameList(accelerateListener.adapter).get(accelerateListener.position).
                        getPackageName() + "GameRegionId", gameRegionId).commit();
        j_2.n(String.valueOf(LocalGameAdapter.
                getGameList(accelerateListener.adapter).get(accelerateListener.position).getId()),
                LocalGameAdapter.getGameList(accelerateListener.adapter).get(accelerateListener.position).
                        getRegions().get(position).getRegionName());
        LocalGameAdapter.GameViewHolder.getRegionText(accelerateListener.holder).setText(LocalGameAdapter.
                getGameList(accelerateListener.adapter).get(accelerateListener.position).getRegions().
                get(position).getRegionName());
        // The dialog closes first. Allow-accelerate is then set false before the row's button is
        // clicked in code, so that click runs with the flag already false.
        dialog.dismiss();
        //自动点击一次加速
        LocalGameAdapter.setAllowAccelerate(accelerateListener.adapter, false);
        LocalGameAdapter.GameViewHolder.getAttentionButton(accelerateListener.holder).performClick();
    }
}
