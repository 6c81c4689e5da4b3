package com.mineza.sollelin.bean;

import lombok.Data;

/**
 * The announcement shown on the accelerate list, and the page its row opens.
 */
@Data
public class PopUpsReqVo {
    public String announcement;
    public String url;
}
