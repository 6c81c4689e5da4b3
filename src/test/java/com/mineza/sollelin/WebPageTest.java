/*
 * Logs in and opens WebViewActivity with a url extra that points at the test server. It checks
 * that the WebView shadow loaded exactly that address. It then calls the page's JS interfaces
 * directly by their names header, model and brand. The header bridge must match ApiHeaders, the
 * model and brand bridges must match Build, and closeActivity must finish the screen.
 */
package com.mineza.sollelin;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Build;

import com.mineza.sollelin.network.utils.ApiHeaders;
import com.mineza.sollelin.ui.activity.webView.WebViewActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import app.data.AppPref;

/** The web page loads the address it is given and answers its JS bridges. */
@RunWith(RobolectricTestRunner.class)
public class WebPageTest extends AppTestBase {

    @Test
    public void thePageLoadsAndItsBridgesAnswer() throws Exception {
        MessagesTest.login("13800000103");
        String url = server.baseUrl() + "/stub/page/tutorial";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class).putExtra("url", url);
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        ShadowWebView web = shadowOf(page.binding.webView);
        assertEquals(url, web.getLastLoadedUrl());

        // The header bridge answers with a JSON string of the request headers.
        JSONObject headers = new JSONObject(((WebViewActivity.HeaderBridge) web.getJavascriptInterface("header")).getHeader());
        JSONObject expected = new JSONObject(ApiHeaders.getAllHeaders());
        // Req-Time is taken from the bridge's answer, since it changes between the two header
        // reads.
        expected.put("Req-Time", headers.get("Req-Time"));
        // The token stored at login must be what the page gets as Account-Token.
        assertEquals(AppPref.accountToken.get(), headers.getString("Account-Token"));
        // Compared as strings, so both must hold the same keys and values in the same order.
        assertEquals(expected.toString(), headers.toString());
        assertEquals(Build.MODEL, ((WebViewActivity.ModelBridge) web.getJavascriptInterface("model")).getModel());
        WebViewActivity.NativeBridge brand = (WebViewActivity.NativeBridge) web.getJavascriptInterface("brand");
        assertEquals(Build.BRAND, brand.getBrand());
        brand.closeActivity();
        assertEquals(true, page.isFinishing());
    }
}
