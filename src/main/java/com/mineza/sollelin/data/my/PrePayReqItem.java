package com.mineza.sollelin.data.my;

import lombok.Data;

/**
 * 支付预热请求
 */
@Data
public class PrePayReqItem {

    /**
     * 支付渠道
     * 	1 阿里支付 2 微信支付
     */
    public int payType;

}
