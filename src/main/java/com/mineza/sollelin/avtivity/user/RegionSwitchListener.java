/*
 * Handles a tap in the region dialog of the game details screen. It saves the tapped region for
 * the game, closes the dialog, stops the running acceleration, then starts again in the new
 * region.
 */
package com.mineza.sollelin.avtivity.user;

import android.view.View;

import com.blankj.utilcode.util.SPStaticUtils;
import com.mineza.sollelin.adapter.ChooseLocalGameRegionAdapter;
import com.mineza.sollelin.data.regions.RegionsBean;
import com.mineza.sollelin.dialog.RegionDialog;

/**
 * Switches the region of the game on the details screen: saves the picked region and accelerates
 * again in it.
 */
public class RegionSwitchListener implements ChooseLocalGameRegionAdapter.LocalRegionClickListener {
    public final GameDetailsActivity activity;
    public final RegionDialog dialog;

    public RegionSwitchListener(GameDetailsActivity activity, RegionDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(View view, int position) {
        // position indexes the game's own region list, so the dialog's rows must be in that list's
        // order.
        RegionsBean region = activity.gameItem.getRegions().get(position);
        // The key is the package name followed by "GameRegionId", and the id is stored as text.
        // commit writes it synchronously before acceleration restarts.
        activity.regionPrefs.edit().putString(activity.gameItem.getPackageName() + "GameRegionId", String.valueOf(region.getRegionId())).commit();
        SPStaticUtils.put(String.valueOf(activity.gameItem.getId()), region.getRegionName());
        dialog.dismiss();
        // The old acceleration stops before the new one starts. true marks this start as a region
        // switch, where the download button's start passes false.
        activity.stopAccelerateService(activity);
        // Region id 3 is passed as 3; any other id, such as 5, becomes 0.
        activity.startAccelerate(region.getRegionId() == 3 ? 3 : 0, activity.binding.actionBtn, true);
    }
}
