/*
 * Immutable record of one timeout event, set once through the constructor; Lombok's @ToString
 * renders all four fields.
 */
package com.mineza.sollelin.data.BuriedPoint;

import lombok.ToString;

@ToString
public class TimeoutPoint {
    public final String interfaceAddress;//请求的路由
    /**
     * 超时类型
     */
    public final int timeoutType;
    public final long timeoutDuration;//超时时长
    public final String timeoutMsg;

    /**
     * No checks are made here, so null strings and any int or long values are stored exactly as
     * passed.
     */
    public TimeoutPoint(String interfaceAddress, int timeoutType, long timeoutDuration, String timeoutMsg) {
        this.interfaceAddress = interfaceAddress;
        this.timeoutType = timeoutType;
        this.timeoutDuration = timeoutDuration;
        this.timeoutMsg = timeoutMsg;
    }
}
