/*
 * Lets a piece of text act as a CharSequence by delegating charAt, length, subSequence and
 * toString to the wrapped text. It also records where that text starts in a larger
 * SpannableString. start defaults to 0 until setStart is called, and subclasses use it in
 * applySpan to place their span.
 */
package app.ui.span;

import android.text.SpannableString;

import androidx.annotation.NonNull;

public abstract class SpanSegment implements CharSequence {
    public final CharSequence text;
    /**
     * Holds the offset of this text in the enclosing string, not in the wrapped text itself.
     */
    public int start;

    public SpanSegment(CharSequence text) {
        this.text = text;
    }

    public int getStart() {
        return start;
    }

    public void setStart(int start) {
        this.start = start;
    }

    @Override
    public char charAt(int index) {
        return text.charAt(index);
    }

    @Override
    public int length() {
        return text.length();
    }

    @NonNull
    @Override
    public CharSequence subSequence(int start, int end) {
        return text.subSequence(start, end);
    }

    @NonNull
    @Override
    public String toString() {
        return text.toString();
    }

    /**
     * Implementations set a span over the range from getStart() to getStart() + length() in the
     * given string.
     */
    public abstract void applySpan(SpannableString spannable);
}
