/*
 * Holds only a VIP purchase id; Lombok's generated equals relies on canEqual.
 */
package com.mineza.sollelin.data.pay;

import lombok.Data;

@Data
public class BuyVipDetailBean {
    public int id;

    public boolean canEqual(Object o) {
        return o instanceof BuyVipDetailBean;
    }
}
