/*
 * Wraps a nullable Boolean in a public field that callers can change.
 */
package app.vpn.event;

public class BooleanHolder {
    public Boolean value;

    public BooleanHolder(Boolean value) {
        this.value = value;
    }

    public Boolean getValue() {
        return value;
    }

}
