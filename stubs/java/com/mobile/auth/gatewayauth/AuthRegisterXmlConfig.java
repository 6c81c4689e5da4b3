// Stand-in for the Aliyun one-click phone-number login SDK: no registry serves it and the carrier service can't be had here, so it reports one-click login unavailable.
package com.mobile.auth.gatewayauth;

import com.mobile.auth.gatewayauth.ui.AbstractPnsViewDelegate;

/** Adds a layout to the authorization page, which is never shown here, so nothing is kept. */
public class AuthRegisterXmlConfig {
    public static class Builder {
        public Builder setLayout(int layoutId, AbstractPnsViewDelegate delegate) {
            return this;
        }

        public AuthRegisterXmlConfig build() {
            return new AuthRegisterXmlConfig();
        }
    }
}
