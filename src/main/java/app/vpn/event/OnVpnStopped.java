/*
 * Immutable event carrying a token and a retry flag; toString shows only the token, for example
 * OnVpnStopped{token='t'}.
 */
package app.vpn.event;

public class OnVpnStopped {
    public final String token;
    public final boolean retry;

    public OnVpnStopped(String token, boolean retry) {
        this.token = token;
        this.retry = retry;
    }

    @Override
    public String toString() {
        return "OnVpnStopped{" +
                "token='" + token + '\'' +
                '}';
    }
}
