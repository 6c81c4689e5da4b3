/*
 * Wraps the WeChat and QQ SDKs for login and sharing, as a lazily created singleton built on the
 * application context. loginWechat starts WeChat authorization, and handleIntent passes WeChat's
 * reply intents to a handler. loginWithWechat posts a login bean to the backend; on success it
 * saves the token, reports the push id and finishes the given activity. Sharing sends text or a
 * web page to WeChat chats or moments, sends text to QQ by an explicit intent, and sends an app
 * card through the QQ SDK. The outcome of that card share reaches qqShareListener, where the
 * sharing flag and the stored callback tie it back to shareAppToQq.
 */
package app.util;

import com.blankj.utilcode.util.AppUtils;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import androidx.annotation.Nullable;

import app.data.AppPref;
import app.net.api.AccountApi;

import cn.jpush.android.api.JPushInterface;

import com.mineza.sollelin.App;
import com.mineza.sollelin.data.HttpResponse;
import com.mineza.sollelin.data.WXLoginBean;
import com.mineza.sollelin.bean.LoginResp;
import com.mineza.sollelin.network.HttpCallback;
import com.mineza.sollelin.ui.activity.main.MainActivity;
import com.mineza.sollelin.utils.SdkConstant;
import com.qq.e.R;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.Map;

import com.blankj.utilcode.util.ConvertUtils;
import com.tencent.tauth.DefaultUiListener;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import retrofit2.Call;

public class WechatHelper {
    /**
     * volatile lets the double-checked locking in getInstance publish a fully built helper to
     * other threads.
     */
    private static volatile WechatHelper instance;
    private final Context appContext;
    private final IWXAPI wxApi;

    private final Tencent qqApi;
    private ShareCallback shareCallback;
    public IUiListener qqShareListener;
    private boolean sharing;

    /**
     * Private, so getInstance is the only way in; the helper holds App.appContext rather than any
     * activity.
     */
    private WechatHelper() {
        this.appContext = App.appContext;
        this.wxApi = WXAPIFactory.createWXAPI(this.appContext, SdkConstant.noneValue, true);
        this.wxApi.registerApp(SdkConstant.noneValue);
        this.qqApi = Tencent.createInstance(SdkConstant.blankValue, this.appContext, "com.mineza.sollelin.fileprovider");
        Tencent.setIsPermissionGranted(true);
        // One listener serves every QQ share; the sharing flag decides whether a cancel is
        // reported to the user.
        this.qqShareListener = new DefaultUiListener() {
            @Override
            public void onCancel() {
                // A cancel only toasts while a share started by shareAppToQq is pending, and
                // clearing the flag keeps a repeated cancel silent.
                if (sharing) {
                    sharing = false;
                    ToastUtils2.showToast("分享已取消 ");
                }
            }

            @Override
            public void onComplete(Object o) {
                // Calls the callback stored by the latest shareAppToQq, so that method has to run
                // before a completion arrives.
                sharing = false;
                shareCallback.onSuccess();
                ToastUtils2.showToast("分享成功 ");
            }

            @Override
            public void onError(UiError e) {
                sharing = false;
                ToastUtils2.showToast("分享出错: " + e.errorMessage);
            }

            @Override
            public void onWarning(int code) {
                // Other warning codes are ignored and leave the sharing flag unchanged.
                if (code == -19) {
                    ToastUtils2.showToast("分享出错: 请授权手Q访问分享的文件的读取权限!");
                }
            }
        };

    }


    /**
     * The unlocked first check skips the lock once the instance exists, and the second check
     * inside the lock stops two threads from both constructing it.
     */
    public static WechatHelper getInstance() {
        if (instance == null) {
            synchronized (WechatHelper.class) {
                if (instance == null) {
                    instance = new WechatHelper();
                }
            }
        }
        return instance;
    }
    public void loginWithWechat(WXLoginBean wxLoginBean, Activity activity){
        // The request runs asynchronously; a null body or null data ends silently, while a failure
        // only shows the server's message.
        AccountApi.instance.wxLogin(wxLoginBean).enqueue(new HttpCallback<HttpResponse<LoginResp>>() {
            @Override
            public void onHttpSuccess(Call<HttpResponse<LoginResp>> call, @Nullable HttpResponse<LoginResp> response) {
                if (response == null) {
                    return;
                }
                LoginResp loginResp = response.data;
                if (loginResp != null) {
                    onLoginResult(loginResp, activity);
                }

            }

            @Override
            public void onFailure(Call<HttpResponse<LoginResp>> call, int code, String msg) {
                showToast(msg);
            }
        });
    }

    public void finishActivity(Activity activity, Class<?> activityClass) {
        activity.finish();
    }

    public void handleIntent(Intent intent, IWXAPIEventHandler handler) {
        wxApi.handleIntent(intent, handler);
    }

    /**
     * Probes the package manager for the WeChat package, and any error, including a missing
     * package, counts as not installed.
     */
    public boolean isWechatInstalled(Context context) {
        PackageManager manager = context.getPackageManager();
        try {
            manager.getPackageInfo("com.tencent.mm", PackageManager.GET_ACTIVITIES);
            return true;
        } catch (Throwable e) {
            return false;
        }
    }

    private void showToast(String message) {
        ToastUtils2.showToast(message);
    }

    /**
     * 用户已登录进去后，上传推送id
     */
    public void reportPushId(Context ctx) {
        String pushId = JPushInterface.getRegistrationID(ctx);
        Map<String, String> params = new HashMap<>();
        params.put("pushId", pushId);
        // Both callbacks are empty, so success or failure of the upload is ignored.
        AccountApi.instance.registerPush(params).enqueue(new HttpCallback<Void>() {
            @Override
            public void onHttpSuccess(Call<Void> call, @Nullable Void response) {

            }

            @Override
            public void onFailure(Call<Void> call, int code, String msg) {

            }
        });
    }

    // 获取目标 Activity 类
    public Class<?> getTargetClass(Activity activity) {
        // Falls back to MainActivity when the extra is missing or names no loadable class.
        String targetClassName = activity.getIntent().getStringExtra("targetClass");
        if (targetClassName == null) {
            return MainActivity.class;
        }
        try {
            return Class.forName(targetClassName);
        } catch (ClassNotFoundException e) {
            return MainActivity.class;
        }
    }

    // 分享功能
    public void shareWebpageToWechat() {
        Context context = App.appContext;
        WXWebpageObject webpageObject = new WXWebpageObject();
        webpageObject.webpageUrl = "https://share.example";

        WXMediaMessage message = new WXMediaMessage(webpageObject);
        message.title = context.getString(R.string.app_name);
        message.description = context.getString(R.string.app_description);

        BitmapFactory.Options options = new BitmapFactory.Options();
        // inSampleSize 4 decodes the icon at a quarter of its width and height, e.g. 512 by 512
        // becomes 128 by 128, which keeps the thumbnail bytes small.
        options.inSampleSize = 4;
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.app_icon, options);
        message.thumbData = ConvertUtils.bitmap2Bytes(bitmap);
        // The bitmap is recycled right after conversion, since only the byte array goes into the
        // message.
        bitmap.recycle();

        SendMessageToWX.Req request = new SendMessageToWX.Req();
        request.transaction = context.getString(R.string.app_name);
        request.message = message;
        // WXSceneSession targets a chat; shareTextToTimeline passes WXSceneTimeline to sendText
        // instead.
        request.scene = SendMessageToWX.Req.WXSceneSession;
        wxApi.sendReq(request);
    }

    public void shareTextToTimeline(String text) {
        sendText(text, SendMessageToWX.Req.WXSceneTimeline);
    }

    public void shareTextToQq(Context context, String text) {
        String pkgName = "com.tencent.mobileqq";
        // Sends a plain-text intent straight to QQ's jump activity; when QQ is missing, the user
        // only sees a toast.
        if (AppUtils.isAppInstalled(pkgName)) {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_TEXT, text);
            ComponentName comp = new ComponentName(pkgName, "com.tencent.mobileqq.activity.JumpActivity");
            intent.setComponent(comp);
            context.startActivity(intent);
        } else {
            ToastUtils2.showToast("未安装手机QQ或版本不支持!");
        }

    }
    public void shareTextToSession(String text) {
        sendText(text, SendMessageToWX.Req.WXSceneSession);
    }

    public void sendText(String text, int scene) {
        WXTextObject textObject = new WXTextObject();
        textObject.text = text;

        WXMediaMessage message = new WXMediaMessage();
        message.mediaObject = textObject;
        message.description = text;

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The current time in milliseconds serves as the transaction id, so requests sent in
        // different milliseconds get different ids.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = message;
        req.scene = scene;

        wxApi.sendReq(req);
    }

    public void loginWechat(Context context){
        // This check goes through the SDK rather than isWechatInstalled, and without WeChat no
        // request is sent.
        if(!wxApi.isWXAppInstalled()){
            ToastUtils2.showToast("您还未安装微信客户端");
            return;
        }

        SendAuth.Req req = new SendAuth.Req();
        // Asks for user profile scope; WeChat's reply comes back as an intent for handleIntent.
        req.scope = "snsapi_userinfo";
        req.state = "diandi_wx_login";
        wxApi.sendReq(req);
    }

    /**
     * Reached only for non-null login data; it stores the token and uid, uploads the push
     * registration id and then finishes the activity.
     */
    private void onLoginResult(LoginResp resp,Activity activity) {
        showToast("登录成功");

        AppPref.saveLogin(resp.getAccountToken(), String.valueOf(resp.getUid()));
        reportPushId(appContext);

        Class<?> targetClass = getTargetClass(activity);
        finishActivity(activity, targetClass);
    }
    /**
     * 分享加速器到QQ
     *
     * @param callback 回调函数
     * @param activity 当前Activity
     */
    public void shareAppToQq(ShareCallback callback, Activity activity) {
        // A finishing or destroyed activity returns before the callback is stored, so no listener
        // event follows.
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        this.shareCallback = callback;
        Bundle params = new Bundle();
        params.putInt("req_type", 1);
        params.putString("title", activity.getString(R.string.app_name));
        params.putString("summary", activity.getString(R.string.app_description));
        params.putString("targetUrl", "https://share.example");
        // Points the SDK at the app icon through an android.resource URI built from the package
        // name and resource id.
        params.putString("imageLocalUrl", "android.resource://" + activity.getPackageName() + "/" + R.drawable.app_icon);
        params.putString("appName", activity.getString(R.string.app_name));

        qqApi.shareToQQ(activity, params, qqShareListener);
        // Set after shareToQQ returns; qqShareListener clears it on complete, on error or on a
        // reported cancel.
        sharing = true;
    }

    public interface ShareCallback {
        void onSuccess();
    }

}
