/*
 * Applies a clickable span to one segment of a SpannableString. The span calls the segment's
 * listener and draws its text cyan with no underline. A null listener is replaced by one that does
 * nothing, so the click is still consumed without effect. setStart must be called before
 * applySpan, because the span starts at that offset in the enclosing string.
 */
package app.ui.span;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

public class ClickableSegment extends SpanSegment {
    @NonNull
    public final View.OnClickListener clickListener;

    public ClickableSegment(CharSequence text, View.OnClickListener clickListener) {
        super(text);
        if (clickListener == null) {
            this.clickListener = v -> {

            };
        } else {
            this.clickListener = clickListener;
        }
    }

    /**
     * The span covers the range from getStart() to getStart() + length(). For a start of 5 and the
     * text "abc", that is 5 to 8. The exclusive flags keep text inserted at either edge out of the
     * span.
     */
    @Override
    public void applySpan(SpannableString spannable) {
        // 创建包含点击事件和自定义样式的 Span
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                // 处理点击事件
                clickListener.onClick(widget);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // The superclass sets the link color and underline first, and both are then
                // overridden.
                super.updateDrawState(ds);
                // 设置自定义文本颜色（青色）
                ds.setColor(Color.CYAN);
                // 移除默认下划线
                ds.setUnderlineText(false);
            }
        };

        // 应用到本段文字所在区域
        spannable.setSpan(
                clickableSpan,
                getStart(),                     // 区域起始位置
                getStart() + length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        );
    }
}
