/*
 * Six fields for a game item, with every accessor, equals, hashCode and toString generated by
 * Lombok's @Data.
 */
package com.mineza.sollelin.bean;

import lombok.Data;

@Data
public class ClickGameItemBean {

    public String type;
    public int gameId;
    public String gameName;
    public String state;
    public String gamePackageName;
    /**
     * 区分不同的游戏，特殊处理
     */
    public String sign;
}
