/*
 * Wraps a mutable text field, and getText returns it as is.
 */
package app.util.text.result;

public class TextHolder {
    public String text;

    public TextHolder(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
