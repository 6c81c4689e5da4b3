/*
 * Holds one VIP subscription record as a Lombok data object, storing the subscribe time as text
 * rather than a time type.
 */
package com.mineza.sollelin.data.pay;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * vip订阅记录
 */
@Data
@AllArgsConstructor
@NoArgsConstructor
public class UserVipSubscribeLogPo {
    public long id;
    public String orderId;
    public String subscribeTime;
    public Integer payType;
    public Integer vipPriceId;
    public Integer actualMoney;
}
