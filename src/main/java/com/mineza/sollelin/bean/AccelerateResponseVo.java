/*
 * Carries one line's connection data; Lombok adds accessors, a no-argument constructor and a
 * constructor taking every field in declaration order.
 */
package com.mineza.sollelin.bean;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 加速详情响应类
 */
@Data
@AllArgsConstructor
@NoArgsConstructor
public class AccelerateResponseVo {
    // 线路id
    public int lineId;
    // 头部信任token
    public String token;
    public String key;
    public String iv;
    // 代表请求服务请求的ip和端口
    public String firstIp;
    // 代表请求服务请求的ip和端口
    public int firstPort;
    // 最大的连接数量
    public int maxConcurrent;
    public int lineType;
}
