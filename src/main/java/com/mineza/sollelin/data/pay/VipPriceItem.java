/*
 * Describes one VIP price option: list and actual amounts, a duration in seconds, action display
 * fields and points, with Lombok accessors and an all-arguments constructor.
 */
package com.mineza.sollelin.data.pay;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Data;

@Data
@AllArgsConstructor
public class VipPriceItem implements Serializable {
    public int id;
    public int vipId;

    public String name;

    /**
     * 会员描述
     */
    public String desc;

    public int money;

    public int actualMoney;

    public long seconds;

    public String actionImageUrl;

    public String actionMsg;

    public String actionLocation;

    public int integral;


}
