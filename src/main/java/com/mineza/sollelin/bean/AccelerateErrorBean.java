/*
 * Lombok @Data bean carrying game, region, code, message, error count, state and token.
 */
package com.mineza.sollelin.bean;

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
}
