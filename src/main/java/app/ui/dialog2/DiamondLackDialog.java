/*
 * Shows a full-screen confirm/cancel dialog whose two actions are reported through optional
 * listeners. onCreate inflates the binding, stretches the window to the display with a transparent
 * background, and makes the dialog the click handler for two views. onClick then dispatches on
 * view id.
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

import com.mineza.sollelin.R;
import com.mineza.sollelin.databinding.DiamondLackListBinding;

public class DiamondLackDialog extends Dialog implements View.OnClickListener {

  public Context context;
  public DiamondLackListBinding binding;
  public OnConfirmListener confirmListener;
  public OnCancelListener cancelListener;

  public DiamondLackDialog(@NonNull Context context, int themeResId) {
    super(context, themeResId);
    this.context = context;
  }

  /**
   * The parameter is this class's nested OnCancelListener, not DialogInterface.OnCancelListener.
   * So this is an overload and leaves the platform's cancel callback untouched.
   */
  public void setOnConfirmListener(OnConfirmListener confirmListener) {
    this.confirmListener = confirmListener;
  }

  public void setOnCancelListener(OnCancelListener cancelListener) {
    this.cancelListener = cancelListener;
  }

  /**
   * Confirm always dismisses, with or without a listener. Cancel dismisses only when a cancel
   * listener is set, so with none the click leaves the dialog open.
   */
  @Override public void onClick(View v) {
    switch (v.getId()) {
      case R.id.confirm_btn:
        if (confirmListener != null) {
          confirmListener.onConfirm(this);
        }
        this.dismiss();
        break;
      case R.id.cancel_btn:
        if (cancelListener != null) {
          cancelListener.onCancel(this);
          this.dismiss();
        }
        break;
    }

  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    binding = DiamondLackListBinding.inflate(LayoutInflater.from(context));
    this.setContentView(binding.getRoot());
    Display defaultDisplay = getWindow().getWindowManager().getDefaultDisplay();
    WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
    Point point = new Point();
    defaultDisplay.getSize(point);
    layoutParams.width = point.x;
    layoutParams.height = point.y;
    getWindow().setAttributes(layoutParams);
    getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    getWindow().setLayout(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT);
    binding.lackInfo.setOnClickListener(this);
    binding.lackInfo2.setOnClickListener(this);
  }

  /**
   * Gets the dialog itself so the handler can read its state; on confirm the dialog dismisses
   * itself after this returns.
   */
  public interface OnConfirmListener {
    void onConfirm(DiamondLackDialog dialog);
  }

  /**
   * Called only from the cancel branch of onClick, and only when set.
   */
  public interface OnCancelListener {
    void onCancel(DiamondLackDialog dialog);
  }
}
