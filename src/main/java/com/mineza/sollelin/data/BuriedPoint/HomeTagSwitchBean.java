/*
 * Holds one string field; Lombok @Data generates its accessors, equals, hashCode and toString.
 */
package com.mineza.sollelin.data.BuriedPoint;

import lombok.Data;

@Data
public class HomeTagSwitchBean {
    // 切换后的标签所对应的字符串
    public String homeTag;

}
