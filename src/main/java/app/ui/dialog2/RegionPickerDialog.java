/*
 * A bottom-anchored, full-width picker that lists game regions in a wrapping flexbox grid.
 * Everything is set up in the constructor: window placement and animation, the cancel wiring and
 * the adapter. Tapping the backdrop, the close icon or outside the dialog cancels it. Region
 * clicks are handled by the adapter's listener, set through setRegionListener.
 */
package app.ui.dialog2;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexboxLayoutManager;
import com.mineza.sollelin.R;
import com.mineza.sollelin.data.regions.RegionsBean;
import com.mineza.sollelin.ui.adapter.ChooseLocalGameRegionAdapter;

import java.util.List;

public class RegionPickerDialog extends Dialog {
    /**
     * Created in the constructor and never replaced, so setRegionListener can be called at any
     * time after construction.
     */
    public final ChooseLocalGameRegionAdapter adapter;

    public LinearLayout backdrop;
    public ImageView closeButton;
    public RecyclerView regionList;

    public RegionPickerDialog(@NonNull Context context, List<RegionsBean> regions) {
        super(context, R.style.CommonDialogStyle);
        setContentView(R.layout.layout_region_picker_dialog);
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        // Full width with content height; together with BOTTOM gravity this makes the dialog slide
        // up from the screen's bottom edge.
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.BottomDialogStyle);
        
        // No dimming behind the window, so the screen behind stays fully visible.
        window.setDimAmount(0f);

        setCanceledOnTouchOutside(true);
        setCancelable(true);

        backdrop = findViewById(R.id.aln_backdrop);
        closeButton = findViewById(R.id.iv_close);
        regionList = findViewById(R.id.recycler_view);

        backdrop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses cancel() rather than dismiss(), so any cancel listener the caller
                // registered is notified.
                cancel();
            }
        });
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancel();
            }
        });

        // Flexbox lays items out in rows that wrap, so region chips of different widths fill each
        // line.
        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(context);
        regionList.setLayoutManager(layoutManager);
        adapter = new ChooseLocalGameRegionAdapter(context, regions);
        regionList.setAdapter(adapter);
    }

    public void setRegionListener(ChooseLocalGameRegionAdapter.OnItemClickListener listener) {
        adapter.setListener(listener);
    }
}
