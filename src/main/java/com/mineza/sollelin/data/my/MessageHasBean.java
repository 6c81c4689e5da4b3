/*
 * Wraps a boxed 0/1 new-message flag, which may be null.
 */
package com.mineza.sollelin.data.my;

import lombok.Data;

@Data
public class MessageHasBean {
    /**
     * 是否有新的系统消息
     * 0为否 1为是
     */
    public Integer data;
}
