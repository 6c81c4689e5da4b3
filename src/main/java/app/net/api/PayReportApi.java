/*
 * Declares the payment report endpoints: a success report posted for each payment channel and a
 * failure report keyed by order id, all sent through one proxy built on ApiClient.defaultRetrofit.
 */
package app.net.api;

import retrofit2.Call;
import com.mineza.sollelin.data.HttpResponse;
import com.mineza.sollelin.data.pay.AliPayReportReqVo;
import com.mineza.sollelin.data.pay.WxReportReqVo;

import app.net.ApiClient;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * 支付上报 接口。
 */
public interface PayReportApi {

    /**
     * Created once when the interface initializes. reportPayError places the order id in the URL
     * path, where Retrofit URL-encodes it.
     */
    PayReportApi instance = ApiClient.defaultRetrofit.create(PayReportApi.class);

    /**
     * 微信支付上报
     *
     * @param request 入参
     * @return 空
     */
    @POST("/mobile/api/pay/report/wx")
    Call<HttpResponse<Void>> reportWxPay(
            @Body WxReportReqVo request
    );

    /**
     * 上报支付失败的接口。
     *
     * @param orderId 支付订单
     * @return 空
     */
    @DELETE("/mobile/api/pay/report/error/{orderId}")
    Call<HttpResponse<Void>> reportPayError(
            @Path("orderId") String orderId
    );

    /**
     * 支付宝上报
     *
     * @param req 入参
     * @return 空
     */
    @POST("/mobile/api/pay/report/ali")
    Call<HttpResponse<Void>> reportAliPay(
            @Body AliPayReportReqVo req
    );
}
