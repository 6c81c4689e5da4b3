/*
 * Shows a privacy consent dialog that cannot be cancelled, whose hint text carries two tappable
 * links, one to the user agreement and one to the privacy policy. Agree and disagree do only what
 * the caller's listeners do. Nothing here dismisses, so those listeners decide when the dialog
 * closes.
 */
package app.ui.dialog2;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.mineza.sollelin.R;

import app.agreement.AgreementLinks;

public class PrivacyDialog extends Dialog {

  public TextView tvHintTemp;
  public TextView tvDisagree;
  public TextView tvAgree;
  public TextView tvTitle;
  public TextView tvContent;

  public PrivacyDialog(@NonNull Context context) {
    super(context, R.style.CustomDialogStyle);
    initView(context);
  }

  public final void initView(final Context context) {
    setContentView(R.layout.dialog_privacy);
    tvHintTemp = findViewById(R.id.tvHintTemp);
    tvDisagree = findViewById(R.id.btnDisagree);
    tvAgree = findViewById(R.id.btnAgree);
    tvTitle = findViewById(R.id.privacy_title);
    tvContent = findViewById(R.id.content_message);
    tvTitle.setText("感谢您信任并使用示例应用！");
    tvContent.setText("关于我们：示例应用产品由示例工作室开发并运营，软件著作权归属示例工作室。\n注册地址：示例市示例区示例路1号。");
    setCancelable(false);

    Window window = getWindow();
    if (window != null) {
      window.setDimAmount(0.4f); // 调整这个值来控制透明度
    }
    setCanceledOnTouchOutside(false);
    setCancelable(false);

    String hint = "我们非常重视您的隐私保护和个人信息保护，为了更好地保障您的个人利益，在您使用我们产品前，请认真阅读《用户协议》与《隐私政策》的全部内容。";

    // init hint text
    SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(
        hint);

    // Both spans override updateDrawState to draw in a fixed link color with no underline. A tap
    // opens the matching page through AgreementLinks with the dialog's context.
    ClickableSpan agreement = new ClickableSpan() {
      @Override
      public void onClick(@NonNull View widget) {
        AgreementLinks.openUserAgreement(context);
      }

      @Override
      public void updateDrawState(TextPaint ds) {
        ds.setColor(Color.parseColor("#FF2C9BF3"));
        ds.setUnderlineText(false);
      }
    };

    ClickableSpan privacy = new ClickableSpan() {
      @Override
      public void onClick(@NonNull View widget) {
        AgreementLinks.openPrivacyPolicy(context);
      }

      @Override
      public void updateDrawState(TextPaint ds) {
        ds.setColor(Color.parseColor("#FF2C9BF3"));
        ds.setUnderlineText(false);
      }
    };

    // The first 《 and 》 bound the first link, and lastIndexOf finds the second, so the hint must
    // hold exactly two bracketed titles. The end is +1 so the closing bracket sits inside the
    // span. With a single pair both spans would cover the same text; with none, indexOf returns -1
    // and setSpan throws.
    spannableStringBuilder.setSpan(agreement, hint.indexOf("《"), hint.indexOf(
        "》") + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

    spannableStringBuilder.setSpan(privacy, hint.lastIndexOf(
        "《"), hint.lastIndexOf("》") + 1,
        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

    // LinkMovementMethod routes touches to the ClickableSpans; without it the links show in color
    // but taps do nothing.
    tvHintTemp.setMovementMethod(LinkMovementMethod.getInstance());
    tvHintTemp.setText(spannableStringBuilder);
  }

  public void setAgreeListener(View.OnClickListener listener) {
    tvAgree.setOnClickListener(listener);
  }

  public void setDisagreeListener(View.OnClickListener listener) {
    tvDisagree.setOnClickListener(listener);
  }
}
