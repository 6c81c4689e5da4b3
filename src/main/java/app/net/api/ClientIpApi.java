/*
 * Declares a single client IP lookup with no shared instance; NetworkApiFactory builds it for a
 * specific Android Network.
 */
package app.net.api;

import retrofit2.Call;
import com.mineza.sollelin.data.HttpResponse;
import com.mineza.sollelin.bean.ObtainClientIPBean;

import retrofit2.http.POST;

public interface ClientIpApi {

    /**
     * 获取客户端IP
     *
     * @return 执行结果
     */
    @POST("/mobile/api/accelerate/acc/test/client")
    Call<HttpResponse<ObtainClientIPBean>> getClientIp();
}
