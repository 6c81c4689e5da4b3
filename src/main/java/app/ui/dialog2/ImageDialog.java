/*
 * Shows a dialog that cannot be cancelled, with one remote image loaded through Glide and two
 * buttons that each notify an optional listener and then dismiss. Callers set the image with
 * loadImage, and attach separate handlers for the image itself and for the buttons.
 */
package app.ui.dialog2;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.mineza.sollelin.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class ImageDialog extends Dialog {

  public Context context;
  public ImageView imageView;
  public View.OnClickListener clickListener;

  public ImageDialog(@NonNull Context context) {
    super(context, R.style.CustomDialogStyle);
    this.context = context;
    initView();
  }

  public final void initView() {
    setContentView(R.layout.dialog_image);
    imageView = findViewById(R.id.ivTemp);

    setCancelable(false);

    Window window = getWindow();
    if (window != null) {
      window.setDimAmount(0.4f); // 调整这个值来控制透明度
    }
    setCanceledOnTouchOutside(false);
    setCancelable(false);
    findViewById(R.id.iv_dialog_close).setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        // The shared clickListener gets the tapped view, so one handler can tell close from share
        // by id. It always runs before dismiss.
        if(ImageDialog.this.clickListener!=null){
          ImageDialog.this.clickListener.onClick(v);
        }
        ImageDialog.this.dismiss();
      }
    });
    findViewById(R.id.btnShare).setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        if(ImageDialog.this.clickListener!=null){
          ImageDialog.this.clickListener.onClick(v);
        }
        ImageDialog.this.dismiss();
      }
    });
  }

  public void loadImage(String url){
    // DiskCacheStrategy.ALL caches both the original and the transformed data, so showing the same
    // url again can be served from disk.
    Glide.with(context).load(url).diskCacheStrategy(DiskCacheStrategy.ALL).into(imageView);
  }

  public void setImageClickListener(View.OnClickListener listener) {
    imageView.setOnClickListener(listener);
  }
  public void setClickListener(View.OnClickListener listener) {
    this.clickListener = listener;
  }
}
