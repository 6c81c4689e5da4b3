/*
 * Enumerates the two connection types: a test connection and a normal one.
 */
package com.mineza.vpn.server;

/**
 * 连接类型
 *
 */
public enum ConnType {
    CONN_TYPE_TEST,
    CONN_TYPE_NORMAL,
}
