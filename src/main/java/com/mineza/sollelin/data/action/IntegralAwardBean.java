/*
 * Wraps a list of IntegralVipVo items; Lombok supplies accessors and both constructors, and the
 * no-argument one leaves the list null.
 */
package com.mineza.sollelin.data.action;

import com.mineza.sollelin.bean.IntegralVipVo;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@NoArgsConstructor
@AllArgsConstructor
@Data
public class IntegralAwardBean {

    public List<IntegralVipVo> list;

}
