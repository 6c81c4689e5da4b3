package app.net.api;

import com.mineza.sollelin.data.GameIpFlowReq;

import app.net.ApiClient;
import y.v.a;
import y.v.m;
import y.v.r_2;

public interface LogApi {

    LogApi instance = ApiClient.apiRetrofit.b(LogApi.class);

    /**
     * 接口加载时同时创建标记接口的实例。
     *
     * @return 总是true
     */
    static boolean init() {
        LogApiMarker marker = ApiClient.secondaryRetrofit.b(LogApiMarker.class);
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
    @m("/mobile/api/log/no-login/buriedPoint/json")
    y.b<Void> reportBuriedPoint(@y.v.r_2("serverID") String sessionId,
                                  @r_2("data") String data);


    /**
     * 上报超时日志
     *
     * @param data 入参
     * @return 空
     */
    @m("/mobile/api/log/no-login/buriedPoint/timeout")
    y.b<Void> reportTimeoutPoint(@r_2("data") String data);

    /**
     * 流量上报
     *
     * @param gameIpFlowReq 请求参数
     * @return 空
     */
    @m("/mobile/api/log/no-login/ip/flow")
    y.b<Void> reportIpFlow(@a
                             GameIpFlowReq gameIpFlowReq);
}
