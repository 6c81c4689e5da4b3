/*
 * Pairs a source string and a current int with a VipProcessConfig that holds the limit.
 */
package com.mineza.sollelin.data;

public class VipProcessBean {
    public String source;
    public int current;
    public VipProcessConfig config;
}
