/*
 * Holds a pre-payment order for Gson parsing: an order id plus separate blocks of Apple, Ali and
 * Wx payment parameters, each a nested static class. The @SerializedName annotations bind the
 * JSON's snake_case or lowercase keys to the camelCase fields, so renaming a field without keeping
 * its annotation breaks parsing.
 */
package com.mineza.sollelin.data.pay;

import lombok.Data;
import lombok.Getter;
import lombok.Setter;
import com.google.gson.annotations.SerializedName;

@Getter
@Setter
public class PrePayOrder {
    /**
     * Fields are public and also get Lombok getters and setters, so callers may read them either
     * way.
     */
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
        @SerializedName("_input_charset")
        public String inputCharset;
        @SerializedName("sign_type")
        public String signType;
        public String sign;
        @SerializedName("notify_url")
        public String notifyUrl;
        public String appId;
        @SerializedName("appenv")
        public String appEnv;
        @SerializedName("out_trade_no")
        public String outTradeNo;
        public String subject;
        public String paymentType;
        @SerializedName("seller_id")
        public String sellerId;
        @SerializedName("total_fee")
        public String totalFee;
        public String body;
        @SerializedName("goods_type")
        public String goodsType;
        @SerializedName("hb_fq_param")
        public String hbFqParam;
        @SerializedName("rn_check")
        public String rnCheck;
        @SerializedName("it_b_pay")
        public String itBePay;
        @SerializedName("extern_token")
        public String externToken;
        @SerializedName("promo_params")
        public String promoParams;
        @SerializedName("extend_params")
        public String extendParams;
        @SerializedName("enable_paymethod")
        public String enablePayMethod;
        @SerializedName("disable_paymethod")
        public String disablePayMethod;
        public String orderInfo;
    }

    @Data
    public static class Wx {
        @SerializedName("appid")
        public String appId;
        @SerializedName("partnerid")
        public String partnerId;
        @SerializedName("prepayid")
        public String prepayId;
        /**
         * The JSON key is package, a Java reserved word, so the field cannot share that name and
         * needs this mapping.
         */
        @SerializedName("package")
        public String packageStr;
        @SerializedName("noncestr")
        public String nonceStr;
        public String timestamp;
        public String sign;
    }
}
