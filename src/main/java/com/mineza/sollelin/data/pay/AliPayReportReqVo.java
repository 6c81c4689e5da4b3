/*
 * Holds an order id together with the Alipay payment result fields, gathered to report that
 * result.
 */
package com.mineza.sollelin.data.pay;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class AliPayReportReqVo {

    /**
     * 订单号
     */
    public String orderId;

    /**
     * 支付寶返回的支付結果
     */
    public String resultStatus;

    public String memo;

    /**
     * 支付寶返回的詳細支付數據
     */
    public String result;

}
