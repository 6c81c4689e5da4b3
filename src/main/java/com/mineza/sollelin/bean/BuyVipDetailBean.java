/*
 * Holds one int id, which defaults to 0 when unset.
 */
package com.mineza.sollelin.bean;

import lombok.Data;

@Data
public class BuyVipDetailBean {

    public int id;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
