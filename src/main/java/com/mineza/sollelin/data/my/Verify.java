/*
 * Carries a verification result code and a failure description.
 */
package com.mineza.sollelin.data.my;

import lombok.Data;

@Data
public class Verify {
    /**
     * 1-认证成功
     * 2-认证失败
     */
    public int result;
    /**
     * 失败描述
     */
    public String desc;
}
