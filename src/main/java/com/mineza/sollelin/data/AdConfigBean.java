package com.mineza.sollelin.data;

import lombok.Data;

/**
 * One ad slot of the server's channel ad config: which SDK serves which slot, and whether it is on.
 */
@Data
public class AdConfigBean {
    private String channel;
    private String adpName;
    private String adSdk;
    private String adpId;
    private boolean enable;
}
