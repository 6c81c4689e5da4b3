/*
 * Holds a server reply: a status code, a message, a trace id and a data map. toString leaves out
 * the data map.
 */
package com.mineza.sollelin.utils.http;

import java.util.Map;

public class GaResponse {
    public int code;
    public String msg;
    public String traceId;
    public Map<String, Object> data;

    @Override
    public String toString() {
        return "GaResponse{" +
                "code=" + code +
                ", msg='" + msg + '\'' +
                ", traceId='" + traceId + '\'' +
                '}';
    }
}
