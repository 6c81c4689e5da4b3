/*
 * Holds ad slot and bidding details, including ecpm, all as strings with Lombok accessors.
 */
package com.mineza.sollelin.data.ad;

import lombok.Data;

@Data
public class ADInfoBean {

    public String slotId;
    public String ecpm;
    public String reqBiddingType;
    public String requestId;
    public String ritType;

}
