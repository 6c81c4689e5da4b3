package app.net.api;

import com.mineza.sollelin.data.HttpResponse;
import com.mineza.sollelin.data.pay.AliPayReportReqVo;
import com.mineza.sollelin.data.pay.WxReportReqVo;

import app.net.ApiClient;
import y.v.a;
import y.v.b;
import y.v.m;
import y.v.q_2;

/**
 * 支付上报 接口。
 */
public interface PayReportApi {

    PayReportApi instance = ApiClient.defaultRetrofit.b(PayReportApi.class);

    /**
     * 微信支付上报
     *
     * @param request 入参
     * @return 空
     */
    @m("/mobile/api/pay/report/wx")
    y.b<HttpResponse<Void>> reportWxPay(
            @a WxReportReqVo request
    );

    /**
     * 上报支付失败的接口。
     *
     * @param orderId 支付订单
     * @return 空
     */
    @b("/mobile/api/pay/report/error/{orderId}")
    y.b<HttpResponse<Void>> reportPayError(
            @q_2("orderId") String orderId
    );

    /**
     * 支付宝上报
     *
     * @param req 入参
     * @return 空
     */
    @m("/mobile/api/pay/report/ali")
    y.b<HttpResponse<Void>> reportAliPay(
            @a AliPayReportReqVo req
    );
}
