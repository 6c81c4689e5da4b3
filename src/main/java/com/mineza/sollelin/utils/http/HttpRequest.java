/*
 * Builds and sends one request for an endpoint named by UrlName. route maps the name to an HTTP
 * method and a path, and send turns that path, the id, params and query list into a URL under
 * /mobile/api/. send then picks a multipart, JSON or empty body and enqueues the call on an OkHttp
 * client. The answer is parsed as a code/msg/data envelope, with data read as type, and the
 * outcome is posted to the handler on the main thread. Callers fill params, query, id and body
 * first, then call execute, postJson, upload or requestOnNetwork.
 */
package com.mineza.sollelin.utils.http;

import android.content.Context;
import android.net.Network;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.mineza.sollelin.App;
import com.mineza.sollelin.data.HttpResponse;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.data.AppPref;
import app.file.NamedFile;
import app.net.ApiClient;
import app.util.ChannelConfig;
import app.util.GsonHelper;
import app.util.network.NetworkUtils;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * The older screens' request to one server endpoint named by {@link UrlName}. It goes through the
 * current API layer's client ({@link ApiClient#responseClient}: same base URL, headers and
 * decryption), at the endpoint's current path, and reads the answer as the {@link HttpResponse}
 * envelope. Parameters go in the query string; a body, when given, is sent as JSON.
 */
public class HttpRequest<T> {
    public static final String websiteUrl = ApiClient.baseUrl;
    /**
     * deliver posts every callback through this main-thread handler, so handler methods run on the
     * UI thread whichever OkHttp thread received the response.
     */
    public static final Handler main = new Handler(Looper.getMainLooper());

    public final UrlName name;
    public final HttpRequestResultHandler<T> handler;
    /**
     * Gson reads the envelope's data as this type; Void.class means the data field is ignored and
     * a success needs no data.
     */
    public final Type type;
    /**
     * Insertion order is kept in the query string; putting the same key twice keeps only the last
     * value.
     */
    public final Map<String, Object> params = new LinkedHashMap<>();
    /** Extra "key=value" query parts; a key may repeat. */
    public final List<String> query = new ArrayList<>();
    /**
     * Null means no JSON body; a String is sent as is, and any other object is serialized with
     * GsonHelper.
     */
    public Object body;
    /**
     * Appended to paths whose route ends in '/'; while it stays empty the URL keeps the trailing
     * slash.
     */
    public String id = "";

    /** type is the data's Class or a TypeToken; the flags are accepted and not used. */
    public HttpRequest(Context context, UrlName name, HttpRequestResultHandler<T> handler, Object type, boolean... flags) {
        this.name = name;
        this.handler = handler;
        // Unwraps a TypeToken to its generic Type so data such as a List of beans can be parsed;
        // any other object must already be a Type or the cast throws.
        this.type = type instanceof TypeToken ? ((TypeToken<?>) type).getType() : (Type) type;
    }

    /** "METHOD path" of each endpoint the older screens use; a trailing '/' takes the id. */
    public static String route(UrlName name) {
        // Names not listed return null, which send reports as a 404 without contacting the server.
        switch (name) {
            case JsonApiBuriedPoint: case MobileApiBuriedPoint: return "POST log/no-login/buriedPoint/json";
            case MobileApiAilDownloadable: return "GET game/no-login/download/list";
            case MobileApiVipSubscribe: return "POST vip/subscribe";
            case MobileApiVipGetVipList: return "GET vip/no-login/list";
            case PurchaseOrder: return "GET vip/orders";
            case UseInvitationCode: return "POST ad/use/invitationCode";
            case GetInvitationCode: return "GET ad/get/invitationCode";
            case ReceiveVIP: return "GET ad/receive/vip";
            case IntegralAward: return "GET ad/integral/vip/list";
            case ExchangeVIP: return "POST ad/integral/vip/list";
            case ExchangeRecordQuery: return "GET ad/integral/use/vip/list";
            case MobileApiIntegralUsable: return "GET ad/integral/total";
            case MobileApiIntegralSign: return "GET ad/integral/sign";
            case MobileApiIntegralMessage: return "GET ad/integral/message/list";
            case MobileApiIntegralConfig: return "GET ad/no-login/integral/config";
            case MobileApiGetPush: return "GET ad/no-login/getPush";
            case MobileApiConfig: return "POST tools/no-login/config";
            case MobileApiToolsVersionCheck: return "GET tools/no-login/version";
            case MobileApiToolsQaList: return "GET tools/help/model/list";
            case MobileApiToolsFeedback: return "POST tools/feedback";
            case MobileApiMessageGetList: return "GET message/list";
            // The trailing slash means send appends id: id 42 gives message/info/42.
            case MobileApiMessageGetContent: return "GET message/info/";
            case MobileApiAccountGetValidateCode: case AccountCancellationGetValidateCode: return "GET account/no-login/validate/code/";
            case MobileApiAccountLogin: return "POST account/no-login/login";
            case QQLogin: return "POST account/no-login/qq/login";
            case WXLogin: return "POST account/no-login/WX/login";
            case MobileApiAilOneClickLogin: return "POST account/no-login/ailOneClickLogin";
            case MobileApiAccountGetSelfInfo: return "GET account/info";
            case MobileApiAccountUpdateSelfInfo: return "PUT account/info";
            case MobileApiAccountChangeAvatar: return "PUT account/info/avatar";
            case MobileApiRealName: return "PUT account/info/realname";
            case MobileApiAccountRegisterJPushId: return "PUT account/info/push/register";
            case MobileApiAccountLogout: return "DELETE account/logout";
            case MobileApiAccountLogoff: case NewMobileApiAccountLogoff: return "DELETE account/logoff";
            case MobileApiGameSearch: return "GET game/no-login/search";
            case MobileApiSecondarySearch: return "GET game/no-login/secondarySearch";
            case MobileApiGetAllGame: return "GET game/no-login/priority/loading/game";
            case MobileApiDownload: return "GET game/no-login/download";
            case MobileApiDownloadUrl: return "GET game/no-login/downloadUrl";
            case MobileGameDetailsList: return "GET game/no-login/details";
            case GameCardBG: return "GET game/no-login/details/image";
            // The query in this path survives the resolve in send, so the URL ends in
            // home2?version=2 followed by any params.
            case GameSelectionHome: return "GET game/no-login/home2?version=2";
            case GameRanking: return "GET game/no-login/top";
            case AttentionGame: return "PUT game/no-login/follow";
            case CancelAttentionGame: return "DELETE game/no-login/unfollow";
            case AttentionList: return "GET game/no-login/follow/list";
            case BlockingRules: return "GET game/no-login/masking/rules";
            case MobileApiUpload: return "POST game/no-login/upload";
            case UpdateGame: return "POST game/no-login/download/substance";
            case AccelerationReality: return "POST accelerate/acc/reality";
            case AccelerationVelocity: return "POST accelerate/acc/test";
            case Reacceleration: return "POST accelerate/acc/restart";
            case GetClientIP: return "POST accelerate/acc/test/client";
            default: return null;
        }
    }

    public HttpRequest<T> addParam(String key, Object value) {
        // Returns this so calls chain; the value becomes text through String.valueOf at send time,
        // so null is sent as "null".
        params.put(key, value);
        return this;
    }

    public void addParams(Map<String, ?> map) {
        params.putAll(map);
    }

    public void addParams(List<String> pairs) {
        // Each entry must read key=value; send splits at the first '=', so "a=b=c" gives key a and
        // value b=c.
        query.addAll(pairs);
    }

    public void setId(Object id) {
        // String.valueOf turns an int 7 into "7" and null into "null".
        this.id = String.valueOf(id);
    }

    /**
     * Set only by upload; when present it takes precedence over body in send.
     */
    private RequestBody multipart;

    public void setBody(Object body) {
        this.body = body;
    }

    /** Sends body as JSON. */
    public void postJson(Object body) {
        setBody(body);
        execute();
    }

    public void execute() {
        // Returns at once; the result arrives later through handler.
        send(ApiClient.responseClient);
    }

    /** Sends the fields as text parts and each file as a part under its name, in one multipart POST. */
    public void upload(Map<String, String> fields, List<NamedFile> files) {
        MultipartBody.Builder form = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, String> e : fields.entrySet()) form.addFormDataPart(e.getKey(), e.getValue());
        // Each file part is typed application/octet-stream and carries the file's name on disk as
        // its filename.
        for (NamedFile f : files) form.addFormDataPart(f.name, f.file.getName(), RequestBody.create(f.file, MediaType.get("application/octet-stream")));
        multipart = form.build();
        // The multipart body stays stored, so calling execute again resends the same form.
        execute();
    }

    /** Sends the request over the given network (the client-IP request goes over mobile data). */
    public void requestOnNetwork(Network network) {
        // newBuilder shares the connection pool and settings of the shared client and only swaps
        // the socket factory, which binds each connection to network.
        send(ApiClient.responseClient.newBuilder().socketFactory(network.getSocketFactory()).build());
    }

    public void send(OkHttpClient client) {
        String route = route(name);
        // An unknown endpoint fails locally with a 404, through the same callback as a real HTTP
        // error.
        if (route == null) {
            deliver(() -> handler.onHttpError(404, "no endpoint for " + name));
            return;
        }
        // Limit 2 splits only at the first space: "PUT account/info" gives method "PUT" and path
        // "account/info".
        String[] r = route.split(" ", 2);
        // The leading slash makes the path absolute, so it replaces any path in the base URL
        // instead of being appended to it.
        HttpUrl.Builder url = HttpUrl.get(ApiClient.baseUrl).resolve("/mobile/api/" + r[1] + (r[1].endsWith("/") ? id : "")).newBuilder();
        for (Map.Entry<String, Object> e : params.entrySet()) url.addQueryParameter(e.getKey(), String.valueOf(e.getValue()));
        for (String part : query) url.addQueryParameter(part.split("=", 2)[0], part.split("=", 2)[1]);
        // Multipart wins over body. With no body, GET sends none while other methods get an empty
        // body, because OkHttp rejects a null body for POST and PUT.
        RequestBody requestBody = multipart != null ? multipart : body == null ? (r[0].equals("GET") ? null : RequestBody.create(new byte[0]))
                : RequestBody.create(body instanceof String ? (String) body : GsonHelper.toJson(body), MediaType.get("application/json; charset=utf-8"));
        // enqueue runs the call on OkHttp's dispatcher threads; both callbacks below hand their
        // result back to the main thread through deliver.
        client.newCall(new Request.Builder().url(url.build()).method(r[0], requestBody).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(() -> handler.onError(e));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read before the status check, and a missing body is treated as empty
                // text.
                String text = response.body() == null ? "" : response.body().string();
                // Any status outside 200–299 goes to onHttpError with the status line's message,
                // and the body is not parsed.
                if (!response.isSuccessful()) {
                    deliver(() -> handler.onHttpError(response.code(), response.message()));
                    return;
                }
                try {
                    // Text that is not a JSON object, or an object without code, throws here and
                    // ends in onError through the catch below.
                    JsonObject json = JsonParser.parseString(text).getAsJsonObject();
                    HttpResponse<T> envelope = new HttpResponse<>();
                    envelope.code = json.get("code").getAsInt();
                    // A missing or null msg becomes an empty string so handlers never receive
                    // null.
                    envelope.msg = json.has("msg") && !json.get("msg").isJsonNull() ? json.get("msg").getAsString() : "";
                    // data is skipped for Void.class; a data field of the wrong shape makes Gson
                    // throw, which also ends in onError.
                    if (json.has("data") && !json.get("data").isJsonNull() && type != Void.class) envelope.data = GsonHelper.gson.fromJson(json.get("data"), type);
                    // The choice is made on the main thread. A code the envelope does not count as
                    // success goes to onFail with the raw text. A success without data goes to
                    // onNull unless type is Void.class; anything else goes to onSuccess.
                    deliver(() -> {
                        if (!envelope.isSucceed()) handler.onFail(envelope.code, envelope.msg, text);
                        else if (envelope.data == null && type != Void.class) handler.onNull();
                        else handler.onSuccess(envelope.msg, envelope.data);
                    });
                } catch (RuntimeException e) {
                    // Parse errors surface as onError, the same callback a network failure uses.
                    deliver(() -> handler.onError(e));
                }
            }
        });
    }

    public void deliver(Runnable r) {
        // With a null handler the result is dropped and nothing is posted.
        if (handler != null) main.post(r);
    }

    /**
     * These static helpers let older screens reach login state, channel and network status through
     * this class; their context arguments are not used.
     */
    public static boolean isLoggedIn() {
        return AppPref.isLoggedIn();
    }

    public static String getUserId() {
        return AppPref.uid.getValue();
    }

    public static void saveLoginInfo(Context context, String token, String uid) {
        AppPref.saveLogin(token, uid);
    }

    public static void logout(Context context) {
        AppPref.logout();
    }

    public static String getDeliverChannel() {
        return ChannelConfig.channelCode;
    }

    public static boolean isNetworkAvailable() {
        // Uses the application context, so it can be called without an Activity.
        return NetworkUtils.isAnyNetworkConnected(App.appContext);
    }
}
