/*
 * Holds a text value and a creation time as strings, with Lombok-generated accessors and
 * constructors.
 */
package com.mineza.sollelin.bean;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class IntegralVipLogBo {
    public String substance;
    public String createTime;


}
