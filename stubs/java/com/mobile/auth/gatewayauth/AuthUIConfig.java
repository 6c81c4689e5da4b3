// Stand-in for the Aliyun one-click phone-number login SDK: no registry serves it and the carrier service can't be had here, so it reports one-click login unavailable.
package com.mobile.auth.gatewayauth;

import android.graphics.drawable.Drawable;

/** Styles the authorization page, which is never shown here, so the values are not kept. */
public class AuthUIConfig {
    public static class Builder {
        public Builder setPrivacyState(boolean checked) {
            return this;
        }

        public Builder setStatusBarColor(int color) {
            return this;
        }

        public Builder setNavHidden(boolean hidden) {
            return this;
        }

        public Builder setNavColor(int color) {
            return this;
        }

        public Builder setNavText(String text) {
            return this;
        }

        public Builder setNavReturnHidden(boolean hidden) {
            return this;
        }

        public Builder setNavReturnImgDrawable(Drawable drawable) {
            return this;
        }

        public Builder setSwitchAccHidden(boolean hidden) {
            return this;
        }

        public Builder setNumberColor(int color) {
            return this;
        }

        public AuthUIConfig create() {
            return new AuthUIConfig();
        }
    }
}
