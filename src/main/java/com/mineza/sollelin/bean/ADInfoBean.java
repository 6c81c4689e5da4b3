/*
 * Lombok @Data bean holding ad slot fields, all stored as strings.
 */
package com.mineza.sollelin.bean;

import lombok.Data;

@Data
public class ADInfoBean {

    public String slotId;

    public String ecpm;

    public String reqBiddingType;

    public String requestId;

    public String ritType;
}
