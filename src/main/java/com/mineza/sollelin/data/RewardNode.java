package com.mineza.sollelin.data;

/**
 * One step of the free-VIP progress: watching count ads grants vipSeconds of VIP.
 */
public class RewardNode {
    public int count;
    public long vipSeconds;
}
