/*
 * Wraps one exception in a final field so it can be passed as a value.
 */
package app.util.text.result;

public class ErrorHolder {
    public final Exception error;

    public ErrorHolder(Exception error) {
        this.error = error;
    }
}
