/*
 * Shows a full-screen gift dialog with two image views: one reports the gift choice to an optional
 * listener, and the other dismisses. onCreate inflates the binding and stretches the window to the
 * display with a transparent background, then wires the two clicks.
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
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.mineza.sollelin.databinding.GiftLayoutBinding;

public class GiftDialog extends Dialog {

  public Context context;
  public GiftLayoutBinding binding;
  public OnGiftListener giftListener;

  public GiftDialog(@NonNull Context context, int themeResId) {
    super(context, themeResId);
    this.context = context;
  }

  public void setOnGiftListener(OnGiftListener giftListener) {
    this.giftListener = giftListener;
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    binding = GiftLayoutBinding.inflate(LayoutInflater.from(context));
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
    // Tapping secondImage calls the listener but does not dismiss, so the listener decides whether
    // to close the dialog it receives. With no listener set, the tap does nothing.
    binding.secondImage.setOnClickListener(view -> {
      if (this.giftListener !=null){
        this.giftListener.onGift(this);
      }
    });
    binding.firstImage.setOnClickListener(view -> this.dismiss());
  }

  public interface OnGiftListener{
    void onGift(GiftDialog dialog);
  }



}
