package com.mineza.sollelin;

import static org.junit.Assert.assertTrue;

import com.mineza.sollelin.bean.LoginResp;
import com.mineza.sollelin.data.HttpResponse;
import com.mineza.sollelin.network.utils.ApiHeaders;

import java.util.HashMap;
import java.util.Map;

import app.data.AppPref;
import app.net.api.AccountApi;
import app.util.CryptoUtils;

/** Logs a user in through the server's SMS code, as the login screen does. */
public abstract class LoggedInTestBase extends AppTestBase {
    /** Returns the server's user id of the mobile's account, now logged in on this device. */
    protected static int login(String mobile) throws Exception {
        String encrypted = offMain(() -> CryptoUtils.aesEncryptEcb(mobile, ApiHeaders.getDeviceId()));
        assertTrue(offMain(() -> AccountApi.instance.requestValidateCode(encrypted).execute().body()).isSucceed());
        Map<String, Object> body = new HashMap<>();
        body.put("mobile", mobile);
        body.put("validateCode", server.lastCode(mobile));
        HttpResponse<LoginResp> r = offMain(() -> AccountApi.instance.loginNoLogin(body).execute().body());
        assertTrue(r.msg, r.isSucceed());
        AppPref.saveLogin(r.data.accountToken, String.valueOf(r.data.uid));
        offMain(() -> AppPref.fetchSelfInfo("test"));
        return r.data.uid;
    }
}
