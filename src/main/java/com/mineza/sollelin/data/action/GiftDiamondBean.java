/*
 * Carries a diamond gift: the receiving user's id and the number given, with Lombok accessors.
 */
package com.mineza.sollelin.data.action;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 钻石赠送接口
 */
@NoArgsConstructor
@AllArgsConstructor
@Data
public class GiftDiamondBean {

    public int targetUserId;
    public int number;
}
