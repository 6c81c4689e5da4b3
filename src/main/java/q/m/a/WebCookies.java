package q.m.a;

import android.webkit.CookieManager;

/**
 * Ends the signed-in web session on logout: the web pages' cookies are dropped (main thread).
 */
public class WebCookies {
    public static void clear() {
        CookieManager.getInstance().removeAllCookies(null);
    }
}
