/*
 * Subclass of AuthPage that passes both constructor arguments straight to it.
 */
package app.util;

import android.app.Activity;

import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;

public class PhoneAuthDialog extends AuthPage {
    public PhoneAuthDialog(Activity activity, PhoneNumberAuthHelper mAlicomAuthHelper) {
        super(activity, mAlicomAuthHelper);
    }
}
