/*
 * Factory base for authorization pages: createAuthPage maps a page type to a concrete page,
 * building a PhoneAuthDialog from the activity and auth helper for type 0 and returning null for
 * every other type.
 */
package app.util;

import android.app.Activity;

import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;

public abstract class AuthPage {

    /**
     * 根据页面类型创建授权页，目前只支持类型 0
     *
     * @return 不支持的类型返回 null
     */
    public static AuthPage createAuthPage(int pageType, Activity activity, PhoneNumberAuthHelper mPNSAuthHelper) {
        AuthPage authPage;
        switch (pageType) {
            case 0:
                authPage = new PhoneAuthDialog(activity, mPNSAuthHelper);
                break;
            default:
                authPage = null;
                break;
        }
        return authPage;
    }

    public AuthPage(Activity activity, PhoneNumberAuthHelper mPhoneNumberAuthHelper) {
        activity.getApplicationContext();
    }
}
