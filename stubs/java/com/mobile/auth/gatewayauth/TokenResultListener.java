// Stand-in for the Aliyun one-click phone-number login SDK: no registry serves it and the carrier service can't be had here, so it reports one-click login unavailable.
package com.mobile.auth.gatewayauth;

public interface TokenResultListener {
    void onTokenSuccess(String json);

    void onTokenFailed(String json);
}
