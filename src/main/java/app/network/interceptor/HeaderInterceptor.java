/*
 * Adds the app's common headers to every request without overwriting any the request already
 * carries, and asks for each connection to be closed after use.
 */
package app.network.interceptor;

import androidx.annotation.NonNull;

import com.mineza.sollelin.network.utils.ApiHeaders;

import java.io.IOException;
import java.util.Map;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import com.blankj.utilcode.util.ProcessUtils;

/**
 * Header自动注入。
 */
public class HeaderInterceptor implements Interceptor {

    @NonNull
    @Override
    public Response intercept(@NonNull Chain chain) throws IOException {

        Headers.Builder newHeaders = chain.request().headers().newBuilder();

        Map<String, String> headers;

        // The main process gets the full set from getAllHeaders; every other process gets only
        // getExtraHeaders.
        if (ProcessUtils.isMainProcess()){
            headers =  ApiHeaders.getAllHeaders();
        }else {
            headers = ApiHeaders.getExtraHeaders();
        }

        for (Map.Entry<String, String> entry : headers.entrySet()) {
            // A header already present on the request wins: a request that already sends header X
            // keeps its own X value instead of the injected one.
            if (newHeaders.get(entry.getKey()) == null) {
                newHeaders.set(entry.getKey(), entry.getValue());
            }
        }

        //请求完成后关闭连接,不进行连接复用
        newHeaders.set("Connection", "close");

        Request newRequest = chain
                .request().newBuilder().headers(newHeaders.build()).build();

        return chain.proceed(newRequest);
    }
}
