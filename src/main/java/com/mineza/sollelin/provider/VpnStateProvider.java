/*
 * Exposes a ContentProvider call entry point that dispatches on the method name: "getPublicHeader"
 * returns the merged API headers as JSON, while the other known names post EventBus events and
 * return an empty Bundle, as does any unknown name.
 */
package com.mineza.sollelin.provider;

import android.os.Bundle;

import com.google.gson.Gson;
import com.mineza.sollelin.network.utils.ApiHeaders;
import com.mineza.process.base.BaseContentProvider;

import java.io.Serializable;
import java.util.Map;

import com.blankj.utilcode.util.StringUtils;
import app.vpn.event.OnVpnStopped;

import org.greenrobot.eventbus.EventBus;

public class VpnStateProvider extends BaseContentProvider {
    @Override
    public Bundle call(String method, String arg, Bundle extra) {
        if ("getPublicHeader".equals(method)) {
            return getPublicHeaderBundle();
        }
        if ("exitAccActivity".equals(method)) {
            EventBus.getDefault().post("exitAccActivity");
        } else if ("sendVpnStopped".equals(method)) {
            handleVpnStopped(extra);
        } else if ("postEvent".equals(method)) {
            // Expects a non-null extra; a null extra throws here.
            Serializable event = extra.getSerializable("event");
            if (event != null) {
                EventBus.getDefault().post(event);
            }
        }
        return new Bundle();
    }

    public final Bundle getPublicHeaderBundle() {
        Map<String, String> header = ApiHeaders.getAllHeaders();
        Gson gson = new Gson();
        // Gson writes the header map as one JSON object, stored under "publicHeader".
        String json = gson.toJson(header);
        Bundle bundle = new Bundle();
        bundle.putString("publicHeader", json);
        return bundle;
    }

    public final void handleVpnStopped(Bundle bundle) {
        if (bundle == null) {
            return;
        }
        String token = bundle.getString("acc_token");
        String expiredToken = bundle.getString("expired_token");
        if (token == null) {
            return;
        }
        // Posted sticky so subscribers that register later still get the latest stop; the flag is
        // true only when the token equals expired_token, and a missing token posts nothing.
        EventBus.getDefault().postSticky(new OnVpnStopped(token, StringUtils.equals(token, expiredToken)));
    }
}
