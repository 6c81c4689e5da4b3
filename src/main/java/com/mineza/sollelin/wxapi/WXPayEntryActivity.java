/*
 * Receives WeChat open SDK callbacks for payments. onCreate builds an IWXAPI with
 * SdkConstant.noneValue as its app id argument and hands it the launching intent; the SDK then
 * calls onReq or onResp. A pay response posts its errCode to AppPref.wxPayResult, and the activity
 * then finishes.
 */
package com.mineza.sollelin.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.mineza.sollelin.utils.SdkConstant;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.logging.Logger;
import app.data.AppPref;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler{

	public IWXAPI api;
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.info("开始创建支付回调类");
        Logger.error("开始创建支付回调类");
        api = WXAPIFactory.createWXAPI(this, SdkConstant.noneValue);
        api.handleIntent(getIntent(), this);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        api.handleIntent(intent, this);
    }

	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp resp) {
		if(resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
			AppPref.wxPayResult.postResult(resp.errCode);
			finish();
        }
		finish();
	}
}
