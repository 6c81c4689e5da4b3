package com.mineza.sollelin.data.pay;

import lombok.Data;
import lombok.Getter;
import lombok.Setter;
import q.o.c.a.c;

/**
 * Lombok adds getters and setters, but the public fields stay directly writable. orderId sits
 * beside three channel holders.
 */
@Getter
@Setter
public class PrePayOrder {
    public Apple apple;
    public Ali  ali;
    public Wx   wx;
    public String orderId;

    @Getter
    @Setter
    public static class Apple {
        public String productId;
    }

    @Data
    public static class Ali {
        public String service;
        public String partner;
        @c("_input_charset")
        public String inputCharset;
        @c("sign_type")
        public String signType;
        public String sign;
        @c("notify_url")
        public String notifyUrl;
        public String appId;
        @c("appenv")
        public String appEnv;
        @c("out_trade_no")
        public String outTradeNo;
        public String subject;
        public String paymentType;
        @c("seller_id")
        public String sellerId;
        /**
         * Kept as a String, so the amount is stored exactly as given, with no parsing or rounding.
         */
        @c("total_fee")
        public String totalFee;
        public String body;
        @c("goods_type")
        public String goodsType;
        @c("hb_fq_param")
        public String hbFqParam;
        @c("rn_check")
        public String rnCheck;
        @c("it_b_pay")
        public String itBePay;
        @c("extern_token")
        public String externToken;
        @c("promo_params")
        public String promoParams;
        @c("extend_params")
        public String extendParams;
        @c("enable_paymethod")
        public String enablePayMethod;
        @c("disable_paymethod")
        public String disablePayMethod;
        public String orderInfo;
    }

    @Data
    public static class Wx {
        @c("appid")
        public String appId;
        @c("partnerid")
        public String partnerId;
        @c("prepayid")
        public String prepayId;
        @c("package")
        public String packageStr;
        @c("noncestr")
        public String nonceStr;
        public String timestamp;
        public String sign;
    }
}
