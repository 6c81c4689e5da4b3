package app.net.api;

import com.mineza.sollelin.data.AccTestNodeRequest;
import com.mineza.sollelin.data.AccTestNodeResponse;
import com.mineza.sollelin.data.AccelerateNewResponseVo;
import com.mineza.sollelin.data.AccelerateRequest;
import com.mineza.sollelin.data.FixedLine;
import com.mineza.sollelin.data.FixedLineClose;
import com.mineza.sollelin.data.HttpResponse;

import app.net.ApiClient;
import y.v.a;
import y.v.b;
import y.v.m;
import y.v.r_2;

/**
 * 加速接口
 */
public interface AccelerateApi {

    AccelerateApi instance = ApiClient.defaultRetrofit.b(AccelerateApi.class);

    /**
     * 开始加速
     *
     * @param request 节点请求参数
     * @return 加速结果
     */
    @m("/mobile/api/accelerate/acc/reality")
    y.b<HttpResponse<AccelerateNewResponseVo>> accelerateReality(@a AccelerateRequest request);

    /**
     * 测试加速节点
     *
     * @param request 节点请求参数
     * @return 节点
     */
    @m("/mobile/api/accelerate/acc/test")
    y.b<HttpResponse<AccTestNodeResponse>> testAccelerateNodes(@a AccTestNodeRequest request);

    /**
     * 关闭游戏固定线路
     *
     * @return 空
     */
    @m("/mobile/api/accelerate/fixed/line/close")
    y.b<HttpResponse<Void>> closeFixedLine(@a FixedLineClose request);

    /**
     * 保存固定线路
     *
     * @param line 线路
     * @return 空
     */
    @m("/mobile/api/accelerate/fixed/line/save")
    y.b<HttpResponse<Void>> saveFixedLine(@a FixedLine line);

    /**
     * 客户端停止自动加速
     *
     * @return 空
     */
    @b("/mobile/api/accelerate/client-stop-auto")
    y.b<HttpResponse<Void>> stopAutoAccelerate(@r_2("token") String token);

    @m("/mobile/api/accelerate/acc/restart")
    y.b<HttpResponse<AccelerateNewResponseVo>> restartAccelerate(@a AccelerateRequest request);

}
