package app.net.api;

import retrofit2.Call;
import com.mineza.sollelin.data.GameIpFlowReq;

import app.net.ApiClient;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface LogApi {

    LogApi instance = ApiClient.apiRetrofit.create(LogApi.class);

    /**
     * 接口加载时同时创建标记接口的实例。
     *
     * @return 总是true
     */
    static boolean init() {
        LogApiMarker marker = ApiClient.secondaryRetrofit.create(LogApiMarker.class);
        return true;
    }

    // 接口加载时执行init()
    boolean started = init();

    interface LogApiMarker {
    }

    /**
     * 埋点上报
     *
     * @param sessionId 会话id
     * @param data      数据
     * @return 空
     */
    @POST("/mobile/api/log/no-login/buriedPoint/json")
    Call<Void> reportBuriedPoint(@Query("serverID") String sessionId,
                                  @Query("data") String data);


    /**
     * 上报超时日志
     *
     * @param data 入参
     * @return 空
     */
    @POST("/mobile/api/log/no-login/buriedPoint/timeout")
    Call<Void> reportTimeoutPoint(@Query("data") String data);

    /**
     * 流量上报
     *
     * @param gameIpFlowReq 请求参数
     * @return 空
     */
    @POST("/mobile/api/log/no-login/ip/flow")
    Call<Void> reportIpFlow(@Body
                             GameIpFlowReq gameIpFlowReq);
}
