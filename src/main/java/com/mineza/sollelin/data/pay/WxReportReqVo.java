/*
 * Carries an order ID and an integer result, with Lombok-generated accessors.
 */
package com.mineza.sollelin.data.pay;

import lombok.Data;

@Data
public class WxReportReqVo {
    /**
     * 订单ID
     */
    public String orderId;

    /**
     * 结果
     */
    public Integer result;
}
