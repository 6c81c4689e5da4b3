/*
 * Tracks doNum against needNum with header and message text; done is a stored flag, not computed
 * from the two counts.
 */
package com.mineza.sollelin.bean;

import lombok.Data;

@Data
public class GiftProcessBean {
    public int doNum;
    public int needNum;
    public boolean done;
    public String header;
    public String message;
}
