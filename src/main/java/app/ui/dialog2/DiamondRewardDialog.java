/*
 * Shows a reward dialog that cannot be cancelled and whose text states the diamond count passed to
 * the constructor. The constructor stores the count and builds the view at once, so the text is
 * fixed at creation. The close icon and the share button both only dismiss.
 */
package app.ui.dialog2;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.mineza.sollelin.R;

public class DiamondRewardDialog extends Dialog {

  public TextView tvTemp;
  public int diamondCount;

  /**
   * diamondCount has to be assigned before initView, because the reward text is built from it; for
   * example 5 gives 获得5钻石.
   */
  public DiamondRewardDialog(@NonNull Context context, int diamondCount) {
    super(context, R.style.CustomDialogStyle);
    this.diamondCount = diamondCount;
    initView();
  }

  public final void initView() {
    setContentView(R.layout.dialog_diamond_reward);
    ImageView imageView = findViewById(R.id.ivTemp);
    tvTemp = findViewById(R.id.tvReward);

    // Back press and taps outside are both disabled, so the two buttons are the only way to close.
    setCancelable(false);

    Window window = getWindow();
    if (window != null) {
      window.setDimAmount(0.4f); // 调整这个值来控制透明度
    }
    setCanceledOnTouchOutside(false);
    setCancelable(false);
    tvTemp.setText("获得" + diamondCount + "钻石");
    findViewById(R.id.iv_dialog_close).setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        DiamondRewardDialog.this.dismiss();
      }
    });
    findViewById(R.id.btnShare).setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        DiamondRewardDialog.this.dismiss();
      }
    });
  }
}
