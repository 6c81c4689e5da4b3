package com.mineza.sollelin.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexboxLayoutManager;
import com.mineza.sollelin.R;
import com.mineza.sollelin.adapter.ChooseLocalGameRegionAdapter;
import com.mineza.sollelin.data.regions.RegionsBean;

import java.util.List;

/**
 * Bottom sheet listing a game's regions (or the local ones when useLocal is true); the close icon
 * cancels it and the caller's listener gets the tapped region's position.
 */
public class RegionDialog extends Dialog {
    public final ChooseLocalGameRegionAdapter adapter;

    public RegionDialog(Context context, List<RegionsBean> regions, List<RegionsBean> localRegions, Boolean useLocal) {
        super(context, R.style.CommonDialogStyle);
        setContentView(R.layout.layout_region_picker_dialog);
        getWindow().setGravity(Gravity.BOTTOM);
        findViewById(R.id.iv_close).setOnClickListener(v -> cancel());
        RecyclerView list = findViewById(R.id.recycler_view);
        list.setLayoutManager(new FlexboxLayoutManager(context));
        list.setAdapter(adapter = new ChooseLocalGameRegionAdapter(context, regions, localRegions, useLocal));
    }

    public void setOnItemClickListener(ChooseLocalGameRegionAdapter.LocalRegionClickListener listener) {
        adapter.setOnItemClickListener(listener);
    }
}
