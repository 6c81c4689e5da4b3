/*
 * Holds the fields of one acceleration error report; Lombok @Data adds accessors, equals, hashCode
 * and toString, and that equals calls canEqual.
 */
package com.mineza.sollelin.data.BuriedPoint;

import lombok.Data;

@Data
public class AccelerateErrorBean {
    public int gameId;
    public int regionId;
    public String code;
    public String msg;
    public int errorNum;
    public int accState;
    public String accToken;
    public String testToken;

    public boolean canEqual(Object o) {
        return o instanceof AccelerateErrorBean;
    }
}
