/*
 * Checks every response for a JSON code listed in errorCodes and reports a match to one static
 * listener, returning the response unchanged.
 */
package app.network.interceptor;

import androidx.annotation.NonNull;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

import com.blankj.utilcode.util.ArrayUtils;

/**
 * 错误码拦截器
 * 如果响应Json中的code属于特定错误码,会通知该监听器
 */
public class ErrorCodeInterceptor implements Interceptor {

    
    public static final int[] errorCodes = {1501, 1504, 1508, 1509};

    /**
     * Static, so every interceptor instance shares it. While it is null, codes are still matched
     * but nobody is notified.
     */
    public static ErrorCodeListener listener = null;

    public static void notifyErrorCode(int code){
        // Reads the field once into a local, so a concurrent setListener(null) between the null
        // check and the call cannot cause a NullPointerException.
        ErrorCodeListener current = listener;
        if (current != null){
            current.onErrorCode(code);
        }
    }

    public static void setListener(ErrorCodeListener l){
        listener = l;
    }

    public interface ErrorCodeListener{
        void onErrorCode(int code);
    }

    @NonNull
    @Override
    public Response intercept(@NonNull Chain chain) throws IOException {
        final Request request = chain.request();
        Response response = chain.proceed(request.newBuilder()
                .build());

        try {
            //响应不是Json时忽略
            String body = response.peekBody(Long.MAX_VALUE).string();
            JSONObject rootObject = new JSONObject(body);

            // optInt returns 0 when code is missing or not numeric, and 0 is not in errorCodes, so
            // such bodies pass without notice.
            int code = rootObject.optInt("code");
            if (ArrayUtils.contains(errorCodes, code)) {
                notifyErrorCode(code);
            }
        } catch (Exception e) {
        }

        return response;
    }
}
