/*
 * Calls the app's API objects directly against the local test server, off the main thread,
 * checking the game list, SMS-code login and token enforcement.
 */
package com.mineza.sollelin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.mineza.sollelin.bean.AllGame;
import com.mineza.sollelin.bean.LoginResp;
import com.mineza.sollelin.data.HttpResponse;
import com.mineza.sollelin.data.my.SelfInfo;
import com.mineza.sollelin.network.utils.ApiHeaders;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

import app.data.AppPref;
import app.net.api.AccountApi;
import app.net.api.GameApi;
import app.util.CryptoUtils;

/** The app's own Retrofit layer against the stand-in API server on loopback. */
@RunWith(RobolectricTestRunner.class)
public class ApiServerTest extends AppTestBase {

    @Test
    public void theGameListComesFromTheServer() throws Exception {
        // offMain runs the blocking execute() away from the main thread and returns its body.
        HttpResponse<AllGame> games = offMain(() -> GameApi.gameSearchApi.getPriorityLoadingGames("0").execute().body());
        assertTrue(games.isSucceed());
        assertFalse(games.data.getGameEntityRespVoList().isEmpty());
    }

    @Test
    public void onlyTheIssuedSmsCodeLogsIn() throws Exception {
        String mobile = "13800000001";
        // The mobile number is encrypted together with the device ID before a code is requested.
        String encrypted = offMain(() -> CryptoUtils.aesEncryptEcb(mobile, ApiHeaders.getDeviceId()));
        assertTrue(offMain(() -> AccountApi.instance.requestValidateCode(encrypted).execute().body()).isSucceed());
        String issued = server.lastCode(mobile);
        assertNotNull(issued);

        Map<String, Object> login = new HashMap<>();
        login.put("mobile", mobile);
        // A wrong code is any code but the issued one: 000000, unless that was issued, in which
        // case 111111.
        login.put("validateCode", issued.equals("000000") ? "111111" : "000000");
        HttpResponse<LoginResp> refused = offMain(() -> AccountApi.instance.loginNoLogin(login).execute().body());
        assertFalse(refused.isSucceed());

        login.put("validateCode", issued);
        HttpResponse<LoginResp> accepted = offMain(() -> AccountApi.instance.loginNoLogin(login).execute().body());
        assertTrue(accepted.isSucceed());
        // Saving the token and uid makes the next call run as the logged-in user.
        AppPref.saveLogin(accepted.data.accountToken, String.valueOf(accepted.data.uid));
        SelfInfo self = offMain(() -> AppPref.fetchSelfInfo("test"));
        assertNotNull(self);
    }

    @Test
    public void loginOnlyEndpointsRefuseAMissingToken() throws Exception {
        AppPref.accountToken.delete();
        HttpResponse<SelfInfo> info = offMain(() -> AccountApi.selfInfoApi.getSelfInfo().execute().body());
        // With the token deleted, the server answers with code 1501 instead of profile data.
        assertEquals(1501, info.code);
    }
}
