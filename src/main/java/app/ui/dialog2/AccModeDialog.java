/*
 * Shows a full-screen dialog with a transparent background for choosing between two options, and
 * marks the current choice by swapping two drawables between overlayView and divider. onCreate
 * inflates the binding and reads the stored "isDualChannelOpen" flag to pick the starting
 * highlight. It also sets the dialog as click listener on three views. onClick routes by view id:
 * one id only dismisses, and the other two call their optional listener, move the highlight to
 * that choice, then dismiss. The listeners are read only at click time, so they can be set before
 * or after show.
 */
package app.ui.dialog2;

import android.app.ActionBar;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;

import com.mineza.sollelin.R;
import com.mineza.sollelin.databinding.AccModeLayoutBinding;

import com.blankj.utilcode.util.SPStaticUtils;

public class AccModeDialog extends Dialog implements View.OnClickListener {

  public Context context;
  public AccModeLayoutBinding binding;
  public OnPrimaryClickListener primaryListener;
  public OnSecondaryClickListener secondaryListener;

  public AccModeDialog(@NonNull Context context, int themeResId) {
    super(context, themeResId);
    this.context = context;
  }

  public void setPrimaryListener(OnPrimaryClickListener primaryListener) {
    this.primaryListener = primaryListener;
  }

  public void setSecondaryListener(OnSecondaryClickListener secondaryListener) {
    this.secondaryListener = secondaryListener;
  }

  /**
   * Clicks are matched by view id, and any id not listed falls through with no effect. In both
   * choice cases the listener runs before the drawables change and before dismiss, so the listener
   * still sees the old highlight.
   */
  @Override public void onClick(View v) {
    switch (v.getId()){
      case R.id.redeem_codes_view:
        this.dismiss();
        break;
      case R.id.smart_layout:
        if (primaryListener !=null){
          primaryListener.onPrimaryClick(this);
        }
        // Picking the primary option puts the select drawable on overlayView and the plain one on
        // divider, the same pairing onCreate uses when the stored flag is false.
        binding.overlayView.setBackground(ResourcesCompat.getDrawable(context.getResources(),R.drawable.acc_mode_header_select_bg,null));
        binding.divider.setBackground(ResourcesCompat.getDrawable(context.getResources(),R.drawable.acc_mode_header_bg,null));
        this.dismiss();
        break;
      case R.id.basic_layout:
        if (secondaryListener !=null){
          secondaryListener.onSecondaryClick(this);
        }
        // This mirrors the primary case: the select drawable moves to divider, which matches
        // onCreate's pairing when the flag is true.
        binding.overlayView.setBackground(ResourcesCompat.getDrawable(context.getResources(),R.drawable.acc_mode_header_bg,null));
        binding.divider.setBackground(ResourcesCompat.getDrawable(context.getResources(),R.drawable.acc_mode_header_select_bg,null));
        this.dismiss();
        break;

    }

  }

  /**
   * binding is assigned only here, so onClick and any other access to binding need onCreate to
   * have run first, which happens when the dialog is first shown.
   */
  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    binding = AccModeLayoutBinding.inflate(LayoutInflater.from(context));
    this.setContentView(binding.getRoot());
    // The window is first sized to the display's pixel size, then setLayout below overrides width
    // and height with MATCH_PARENT. The transparent background drawable drops the default window
    // background, so only the inflated layout draws.
    Display defaultDisplay = getWindow().getWindowManager().getDefaultDisplay();
    WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
    Point point = new Point();
    defaultDisplay.getSize(point);
    layoutParams.width = point.x;
    layoutParams.height = point.y;
    getWindow().setAttributes(layoutParams);
    getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    getWindow().setLayout(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT);
    // A missing key reads as false, so on a first run overlayView gets the highlight.
    if(SPStaticUtils.getBoolean("isDualChannelOpen", false)){
      binding.overlayView.setBackground(ResourcesCompat.getDrawable(context.getResources(),R.drawable.acc_mode_header_bg,null));
      binding.divider.setBackground(ResourcesCompat.getDrawable(context.getResources(),R.drawable.acc_mode_header_select_bg,null));
    }else {
      binding.overlayView.setBackground(ResourcesCompat.getDrawable(context.getResources(),R.drawable.acc_mode_header_select_bg,null));
      binding.divider.setBackground(ResourcesCompat.getDrawable(context.getResources(),R.drawable.acc_mode_header_bg,null));
    }
    binding.headerSelect.setOnClickListener(this);
    binding.containerLayout.setOnClickListener(this);
    binding.contentSelect.setOnClickListener(this);
  }

  public interface OnPrimaryClickListener {
    void onPrimaryClick(AccModeDialog dialog);
  }

  public interface OnSecondaryClickListener {
    void onSecondaryClick(AccModeDialog dialog);
  }

}
