package com.mineza.sollelin.fragment;

import android.widget.Toast;

import com.mineza.sollelin.bean.SignBean;
import com.mineza.sollelin.utils.http.HttpRequestResultHandler;

import app.ui.dialog2.DiamondRewardDialog;

/**
 * Daily sign-in answer of the older ActionFragment: reloads the sign config (which also reloads
 * the points), then shows the reward dialog or a toast, as the server's popup flag says.
 */
public class SignCallback implements HttpRequestResultHandler<SignBean> {
    public final ActionFragment fragment;

    public SignCallback(ActionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String msg, SignBean bean) {
        fragment.loadSignConfig();
        if (fragment.getActivity() == null) return;
        if (bean.isSignPopup()) {
            new DiamondRewardDialog(fragment.getActivity(), bean.getSignIntegral()).show();
        } else {
            Toast.makeText(fragment.getActivity(), "签到成功", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onNull() {
        fragment.loadSignConfig();
    }

    @Override
    public void onFail(int code, String msg, String body) {
        if (fragment.getActivity() != null) Toast.makeText(fragment.getActivity(), msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onHttpError(int httpCode, String message) {
    }

    @Override
    public void onError(Throwable e) {
    }
}
