/*
 * Rewrites JSON responses whose data field holds an encrypted string, replacing it with the
 * decrypted JSON value. intercept peeks the whole body and uses isJson to check whether data
 * already looks like JSON, calling decrypt only when it does not. It then rebuilds the response
 * with the new body and a matching Content-Length; if any step throws, the original text is kept.
 */
package app.network.interceptor;

import androidx.annotation.NonNull;

import com.mineza.sollelin.network.utils.ApiHeaders;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import app.util.text.Strings;
import app.util.CryptoUtils;
import app.logging.Logger;
import com.blankj.utilcode.util.StringUtils;

/**
 * Json对象解密拦截器。
 */
public class DecryptInterceptor implements Interceptor {
    /**
     * Passes the text to CryptoUtils.aesDecryptEcb, with the value from ApiHeaders.getDeviceId()
     * as the key argument.
     */
    public static String decrypt(String data) {
        return CryptoUtils.aesDecryptEcb(data, ApiHeaders.getDeviceId());
    }

    /**
     * Blank text is not JSON. Otherwise the first value JSONTokener reads decides: an object or
     * array counts, and a bare string does not. A malformed value throws JSONException, which
     * intercept catches.
     */
    public final boolean isJson(String data) throws JSONException {
        if (StringUtils.isSpace(data)) return false;

        Object test = new JSONTokener(data).nextValue();

        return test instanceof JSONObject ||
                test instanceof JSONArray ||
                data == "null";
    }

    @NonNull
    @Override
    public Response intercept(@NonNull Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());

        // Reads the entire body without consuming the original; the original is closed further
        // down.
        ResponseBody respBody = response.peekBody(Long.MAX_VALUE);
        String jsonStr = respBody.string();

        // 响应内容为空时原样重建响应体
        if (StringUtils.isSpace(jsonStr)) {
            respBody = ResponseBody.create(jsonStr, respBody.contentType());
        } else {
            try {
                JSONObject jsonObject = new JSONObject(jsonStr);

                // optString returns an empty string when data is absent, and the JSON text when
                // data is already an object; isJson recognises that text and skips decryption.
                String data = jsonObject.optString("data");

                if (Strings.isEmpty(data) || "null".equalsIgnoreCase(data) || isJson(data)) {
                    Logger.debug("DecryptInterceptor", "不解密内容,内容未加密");
                } else {
                    String decryptData = decrypt(data);
                    if (isJson(decryptData)) {
                        Logger.debug("DecryptInterceptor", "解密内容是Json, 解密成功");
                        // Stores the parsed value, not the string, so {"data":"<cipher>"} becomes
                        // {"data":{...}} and converters see a nested object.
                        jsonObject.put("data", new JSONTokener(decryptData).nextValue());
                    } else if ("null".equalsIgnoreCase(decryptData)) {
                        jsonObject.remove("data");
                    } else {
                        Logger.debug("DecryptInterceptor", "解密内容不是Json, 跳过解密。 " + decryptData);
                    }
                }

                respBody = ResponseBody.create(jsonObject.toString(), respBody.contentType());
            } catch (Exception e) {
                // 解析或解密失败时返回原内容。
                respBody = ResponseBody.create(jsonStr, respBody.contentType());
            }
        }
        // The rebuilt body replaces the original, so the original is closed here. Content-Length
        // is reset because decrypted or re-serialised text can differ in size from what the server
        // sent.
        response.body().close();
        return response.newBuilder()
                .header("Content-Length", String.valueOf(respBody.contentLength()))
                .body(respBody)
                .build();
    }
}
