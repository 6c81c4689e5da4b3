/*
 * Holds two strings; Lombok @Data supplies accessors, equality, hashing and toString.
 */
package com.mineza.sollelin.data.BuriedPoint;

import lombok.Data;

@Data
public class ShareBean {
    public String shareDetail;
    public String shareType;

}
