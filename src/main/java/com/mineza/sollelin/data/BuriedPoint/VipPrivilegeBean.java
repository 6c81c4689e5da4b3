/*
 * Holds one string field; Lombok @Data generates its accessors, equals, hashCode and toString.
 */
package com.mineza.sollelin.data.BuriedPoint;

import lombok.Data;

@Data
public class VipPrivilegeBean {
    public String vipPrivilege;

}
