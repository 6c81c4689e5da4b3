/*
 * Builds a subscription request from a chosen VIP price item, copying its vip id and price id and
 * fixing the quantity at one.
 */
package com.mineza.sollelin.data.pay;

import com.mineza.sollelin.data.my.PrePayReqItem;
import lombok.Data;
import lombok.EqualsAndHashCode;

@EqualsAndHashCode(callSuper = false)
@Data
public class SubscribeVipPojo extends PrePayReqItem {
    public int vipId;
    public int vipPriceId;
    public int num;

    public SubscribeVipPojo(VipPriceItem item) {
        super();
        this.vipId = item.getVipId();
        this.vipPriceId = item.getId();
        this.num = 1;
    }
}
