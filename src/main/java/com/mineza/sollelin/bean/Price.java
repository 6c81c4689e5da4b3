/*
 * Holds two strings, taocan and price, set together by the only constructor, which takes taocan
 * first and price second, the reverse of the field declaration order.
 */
package com.mineza.sollelin.bean;

public class Price {
    public String price;
    public String taocan;

    public Price(String taocan, String price) {
        this.taocan = taocan;
        this.price = price;
    }

    public String getPrice() {
        return price;
    }

    public String getTaocan() {
        return taocan;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setTaocan(String taocan) {
        this.taocan = taocan;
    }
}
