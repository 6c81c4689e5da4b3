package q.m.a;

import android.webkit.CookieManager;

/**
 * Ends the signed-in web session on logout: the web pages' cookies are dropped (main thread).
 */
public class h {
    public static void g() {
        CookieManager.getInstance().removeAllCookies(null);
    }
}
