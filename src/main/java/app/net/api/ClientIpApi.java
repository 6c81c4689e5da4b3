package app.net.api;

import com.mineza.sollelin.data.HttpResponse;
import com.mineza.sollelin.data.ObtainClientIPBean;

import y.v.m;

public interface ClientIpApi {

    /**
     * 获取客户端IP
     *
     * @return 执行结果
     */
    @m("/mobile/api/accelerate/acc/test/client")
    y.b<HttpResponse<ObtainClientIPBean>> getClientIp();
}
