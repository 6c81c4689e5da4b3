package app.net;

import android.os.SystemClock;

import com.google.gson.Gson;
import com.mineza.sollelin.network.utils.ApiHeaders;

import java.util.concurrent.TimeUnit;

import javax.net.SocketFactory;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.Dns;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import app.logging.Logger;
import app.net.tls.DnsCacheResolver;
import app.net.tls.FallbackTrustManager;
import app.net.tls.ProtectingSocketFactory;
import app.net.tls.ProtectingSslSocketFactory;
import app.network.interceptor.DecryptInterceptor;
import app.network.interceptor.ErrorCodeInterceptor;
import app.network.interceptor.HeaderInterceptor;
import app.network.interceptor.TimeoutInterceptor;
import app.util.CryptoUtils;
import app.util.ThreadPools;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {
    public static final String baseUrl = System.getProperty("api.baseUrl", "http://api-server.example");

    public static final HttpLoggingInterceptor logging = new HttpLoggingInterceptor().setLevel(loggingLevel());

    public static HttpLoggingInterceptor.Level loggingLevel() {
        if (Logger.isEnabled())
            return HttpLoggingInterceptor.Level.BODY;
        else
            return HttpLoggingInterceptor.Level.NONE;
    }

    public static final Interceptor headerInterceptor = new ErrorCodeInterceptor();

    public static final Interceptor authInterceptor = new HeaderInterceptor();

    public static final Interceptor responseInterceptor = new DecryptInterceptor();


    public static final Gson gson = new Gson();

    public static final GsonConverterFactory converterFactory = GsonConverterFactory.create(gson);

    // 基础
    public static final OkHttpClient baseHttpClient;
    public static final SocketFactory socketFactory;
    public static final SSLSocketFactory sslSocketFactory;
    public static final Dns dns;
    public static final X509TrustManager trustManager;
    public static final OkHttpClient timeoutClient;
    public static final OkHttpClient interceptedClient;
    public static final OkHttpClient loggingClient;
    public static final Retrofit defaultRetrofit;

    public static final Retrofit apiRetrofit;
    public static final OkHttpClient responseClient;
    public static final OkHttpClient longTimeoutClient;

    public static final Retrofit secondaryRetrofit;

    static {

        baseHttpClient = new OkHttpClient.Builder().build();

        socketFactory = new ProtectingSocketFactory(baseHttpClient);

        sslSocketFactory = new ProtectingSslSocketFactory(baseHttpClient);

        dns = new DnsCacheResolver(baseHttpClient);

        trustManager = new FallbackTrustManager(baseHttpClient);

        timeoutClient = baseHttpClient.newBuilder()
                //连接失败尝试
                .retryOnConnectionFailure(true)
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .socketFactory(socketFactory)
                .sslSocketFactory(sslSocketFactory, trustManager)
                .dns(dns)
                .build();

        interceptedClient = timeoutClient
                .newBuilder()
                .addInterceptor(headerInterceptor)
                .addInterceptor(authInterceptor)
                .addInterceptor(new TimeoutInterceptor())
                .build();

        loggingClient = interceptedClient
                .newBuilder()
                .addInterceptor(logging)
                .build();

        responseClient = loggingClient
                .newBuilder()
                .addInterceptor(responseInterceptor)
                .build();
        longTimeoutClient = responseClient.newBuilder()
                .readTimeout(20, TimeUnit.SECONDS)
                .writeTimeout(20, TimeUnit.SECONDS)
                .connectTimeout(20, TimeUnit.SECONDS)
                .build();

        defaultRetrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(loggingClient)
                .addConverterFactory(converterFactory)
                .callbackExecutor(app.util.GameUtils::runOnMainThread) // as Retrofit does on Android, also off it
                .build();

        apiRetrofit = defaultRetrofit
                .newBuilder()
                .client(interceptedClient)
                .build();
        secondaryRetrofit = apiRetrofit
                .newBuilder()
                .baseUrl(System.getProperty("api.gatewayUrl", "https://gateway-server.example/"))
                .build();
        analyticsRetrofit = defaultRetrofit
                .newBuilder()
                .client(responseClient)
                .build();
        longRetrofit = defaultRetrofit
                .newBuilder()
                .client(longTimeoutClient)
                .build();
    }

    public static void cancelPendingRequests() {
        ThreadPools.ioExecutor.execute(() -> {
            for (int i = 0; i < 5; i++) {
                try {
                    timeoutClient.dispatcher().cancelAll();
                    timeoutClient.connectionPool().evictAll();
                } catch (Throwable ignore) {
                }
                SystemClock.sleep(100);
            }
        });
    }

    public static String signParam(Object o) {
        return CryptoUtils.aesEncryptEcb(o == null ? "null" : o.toString(), ApiHeaders.getDeviceId());
    }

    public static final Retrofit analyticsRetrofit;

    public static final Retrofit longRetrofit;
}
