/*
 * Enumerates protocol tags: TCP, UDP, TDP and a final UNKNOWN value.
 */
package com.mineza.vpn.server;

/**
 * TCP UDP
 *
 */
public enum ProtoType {
    PROTO_TYPE_TCP,
    PROTO_TYPE_UDP,
    PROTO_TYPE_TDP,
    PROTO_TYPE_UNKNOWN,
}
