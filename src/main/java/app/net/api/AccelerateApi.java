/*
 * Declares the acceleration endpoints as a Retrofit interface; the shared instance turns each
 * method into a Call that is sent only when the caller executes or enqueues it. accelerateReality,
 * testAccelerateNodes and restartAccelerate all post the same AccelerateReqVo body, while the
 * fixed-line methods save or close a line with their own request types and stopAutoAccelerate
 * passes the token as a query parameter on a DELETE.
 */
package app.net.api;

import retrofit2.Call;
import com.mineza.sollelin.bean.AccelerateNewResponseVo;
import com.mineza.sollelin.bean.AccelerateReqVo;
import com.mineza.sollelin.bean.MobileApiAccelerateStart;
import com.mineza.sollelin.data.FixedLine;
import com.mineza.sollelin.data.FixedLineClose;
import com.mineza.sollelin.data.HttpResponse;

import app.net.ApiClient;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 加速接口
 */
public interface AccelerateApi {

    /**
     * Built once, when the interface is first initialized, from ApiClient.defaultRetrofit, so
     * every call here shares that Retrofit's client, base URL and converters.
     */
    AccelerateApi instance = ApiClient.defaultRetrofit.create(AccelerateApi.class);

    /**
     * 开始加速
     *
     * @param request 节点请求参数
     * @return 加速结果
     */
    @POST("/mobile/api/accelerate/acc/reality")
    Call<HttpResponse<AccelerateNewResponseVo>> accelerateReality(@Body AccelerateReqVo request);

    /**
     * 测试加速节点
     *
     * @param request 节点请求参数
     * @return 节点
     */
    @POST("/mobile/api/accelerate/acc/test")
    Call<HttpResponse<MobileApiAccelerateStart>> testAccelerateNodes(@Body AccelerateReqVo request);

    /**
     * 关闭游戏固定线路
     *
     * @return 空
     */
    @POST("/mobile/api/accelerate/fixed/line/close")
    Call<HttpResponse<Void>> closeFixedLine(@Body FixedLineClose request);

    /**
     * 保存固定线路
     *
     * @param line 线路
     * @return 空
     */
    @POST("/mobile/api/accelerate/fixed/line/save")
    Call<HttpResponse<Void>> saveFixedLine(@Body FixedLine line);

    /**
     * 客户端停止自动加速
     *
     * @return 空
     */
    @DELETE("/mobile/api/accelerate/client-stop-auto")
    Call<HttpResponse<Void>> stopAutoAccelerate(@Query("token") String token);

    /**
     * Posts the same AccelerateReqVo body as accelerateReality and returns the same
     * AccelerateNewResponseVo result type.
     */
    @POST("/mobile/api/accelerate/acc/restart")
    Call<HttpResponse<AccelerateNewResponseVo>> restartAccelerate(@Body AccelerateReqVo request);

}
