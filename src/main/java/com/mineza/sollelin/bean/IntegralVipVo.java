/*
 * One redeemable entry whose boxed id and integral may be null, while integralButton defaults to
 * false; Lombok generates the accessors.
 */
package com.mineza.sollelin.bean;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class IntegralVipVo {
    public  Integer integralAwardVipListId;
    public  String redemptionTitle;
    public  Integer integral;
    public  boolean integralButton;
}
