// Stand-in for the Aliyun one-click phone-number login SDK: no registry serves it and the carrier service can't be had here, so it reports one-click login unavailable.
package com.mobile.auth.gatewayauth.model;

import org.json.JSONException;
import org.json.JSONObject;

public class TokenRet {
    private final String code;
    private final String token;

    private TokenRet(String code, String token) {
        this.code = code;
        this.token = token;
    }

    public static TokenRet fromJson(String json) throws JSONException {
        JSONObject o = new JSONObject(json);
        return new TokenRet(o.optString("code"), o.optString("token", null));
    }

    public String getCode() {
        return code;
    }

    public String getToken() {
        return token;
    }
}
