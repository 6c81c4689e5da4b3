/*
 * Handles a pick in the region dialog that AccelerateClickListener opens when no region is saved
 * for the game. It stores the chosen region id under the package name plus "GameRegionId", which
 * AccelerateClickListener reads on the next attempt. It also stores the region name under the game
 * id through SPStaticUtils, shows the name on the row, and closes the dialog.
 */
package com.mineza.sollelin.adapter.game;

import android.view.View;

import com.mineza.sollelin.adapter.ChooseLocalGameRegionAdapter;

import com.blankj.utilcode.util.SPStaticUtils;
import com.mineza.sollelin.dialog.RegionDialog;

public class RegionSelectListener implements ChooseLocalGameRegionAdapter.LocalRegionClickListener {
    public final AccelerateClickListener accelerateListener;
    public final RegionDialog dialog;

    public RegionSelectListener(AccelerateClickListener accelerateListener, RegionDialog dialog) {
        this.accelerateListener = accelerateListener;
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(View view, int position) {
        String gameRegionId = String.valueOf(accelerateListener.adapter.gameList.
                get(accelerateListener.position).getRegions().get(position).getRegionId());
        accelerateListener.adapter.regionSharedPreferences.edit().putString
                (accelerateListener.adapter.gameList.get(accelerateListener.position).
                        getPackageName() + "GameRegionId", gameRegionId).commit();
        SPStaticUtils.put(String.valueOf(accelerateListener.adapter.gameList.get(accelerateListener.position).getId()),
                accelerateListener.adapter.gameList.get(accelerateListener.position).
                        getRegions().get(position).getRegionName());
        accelerateListener.holder.regionText.setText(accelerateListener.adapter.gameList.get(accelerateListener.position).getRegions().
                get(position).getRegionName());
        dialog.dismiss();
        //自动点击一次加速
        accelerateListener.adapter.allowAccelerate = false;
        accelerateListener.holder.attentionButton.performClick();
    }
}
