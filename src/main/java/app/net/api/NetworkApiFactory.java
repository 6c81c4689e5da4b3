/*
 * Builds a ClientIpApi whose sockets and DNS lookups are bound to a given Android Network, while
 * reusing the app's existing OkHttp and Retrofit configuration.
 */
package app.net.api;

import android.net.Network;

import java.util.Arrays;

import okhttp3.OkHttpClient;

import app.net.ApiClient;
import retrofit2.Retrofit;

public final class NetworkApiFactory {

    /**
     * 使用特定网络的接口
     *
     * @param network 网络
     * @return 通过该网络请求的客户端IP接口
     */
    public static ClientIpApi createForNetwork(Network network) {

        // 创建绑定特定网络的 OkHttpClient
        final OkHttpClient client = ApiClient.loggingClient.newBuilder()
                .socketFactory(network.getSocketFactory())
                .dns(hostname -> Arrays.asList(network.getAllByName(hostname)))
                .build();


        // 创建 Retrofit 实例
        Retrofit.Builder builder = ApiClient.defaultRetrofit.newBuilder();
        builder.client(client);
        // Each call builds a new client and a new Retrofit. newBuilder keeps defaultRetrofit's
        // base URL and converters and only swaps in the network-bound client.
        return builder.build().create(ClientIpApi.class);
    }
}
