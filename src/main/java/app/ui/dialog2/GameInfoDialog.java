/*
 * Shows a game details dialog that cannot be cancelled: icon, title, name, version, file size and
 * one action button. The constructor builds the view at once, so callers fill it afterwards
 * through setters that write straight into the views. setActionListener supplies the button's
 * behavior. Only the close icon dismisses on its own; the action button does whatever its listener
 * does.
 */
package app.ui.dialog2;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.mineza.sollelin.R;

import com.bumptech.glide.Glide;

public class GameInfoDialog extends Dialog {

  public Context context;
  public ImageView ivClose;
  public ImageView ivTemp;
  public TextView tvTemp;
  public TextView tvTemp1;
  public TextView tvTemp3;
  public TextView tvTemp2;
  public Button btnTemp;
  public ConstraintLayout dialogRoot;

  public GameInfoDialog(@NonNull Context context) {
    super(context, R.style.CustomDialogStyle);
    this.context = context;
    initView();
  }

  public final void initView() {
    setContentView(R.layout.dialog_game_info);
    ivClose = findViewById(R.id.ivClose);
    ivTemp = findViewById(R.id.ivGameIcon);
    tvTemp = findViewById(R.id.tvTemp);
    tvTemp1 = findViewById(R.id.tvTemp1);
    tvTemp2 = findViewById(R.id.tvTemp2);
    tvTemp3 = findViewById(R.id.tvTemp3);

    btnTemp = findViewById(R.id.btnTemp);

    // The root id is taken from another library's R class rather than the app's, so the lookup
    // relies on that id existing in dialog_game_info.
    dialogRoot = findViewById(com.sigmob.sdk.R.id.layout);

    // mutate gives this dialog its own drawable state, so recoloring does not change other views
    // that use the same shape. The cast requires the resource to inflate to a GradientDrawable.
    GradientDrawable drawable = (GradientDrawable) ContextCompat.getDrawable(
        context, R.drawable.shape_button_v92).mutate();
    drawable.setColor(ContextCompat.getColor(context, R.color.appMain2));
    dialogRoot.setBackground(drawable);

    setCancelable(false);

    Window window = getWindow();
    if (window != null) {
      window.setDimAmount(0.4f); // 调整这个值来控制透明度
    }

    ivClose.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {

        GameInfoDialog.this.dismiss();
      }
    });
  }

  public void setActionListener(View.OnClickListener listener) {
    btnTemp.setOnClickListener(listener);
  }

  public void setTitle(String title) {
    tvTemp.setText(title);
  }

  public void loadIcon(String url) {
    // Glide is skipped when the context is an Activity that is already destroyed, and the icon
    // stays as it was. A context that is not an Activity always loads.
    if (context instanceof Activity && ((Activity)context).isDestroyed() ) {

    } else {
      Glide.with(context)
          .load(url)
          .placeholder(R.drawable.ic_gradient_bg_hearder_default)
          .into(ivTemp);
    }



  }

  public void setGameName(String name) {
    // Each label setter adds a fixed prefix, so a null argument shows the label followed by
    // "null".
    tvTemp1.setText("游戏名：" + name);
  }

  public void setFileSize(String size) {
    tvTemp3.setText("文件大小：" + size);
  }

  public void setActionText(String text) {
    btnTemp.setText(text);

  }

  public void setVersion(String str) {
    tvTemp2.setText("版本号：" + str);
  }

}
