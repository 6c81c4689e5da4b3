/*
 * Carries the slogan text for redeem codes. Lombok @Data generates the accessors.
 */
package com.mineza.sollelin.data.my;

import lombok.Data;

@Data
public class RedeemBean {
    /**
     * 兑换码广告语
     */
    public String desc;
}
