/*
 * Wraps a list of IntegralVipVo entries, with Lombok generating the accessors and both
 * constructors.
 */
package com.mineza.sollelin.bean;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class IntegralAwardBean {
    public List<IntegralVipVo> list;


}
