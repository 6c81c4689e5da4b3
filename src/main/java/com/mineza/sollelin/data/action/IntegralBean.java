/*
 * Holds one integral amount with a hand-written getter and setter; it defaults to zero.
 */
package com.mineza.sollelin.data.action;

/**
 * 积分实体
 */
public class IntegralBean {

    public int integral;

    public int getIntegral() {
        return integral;
    }

    public void setIntegral(int integral) {
        this.integral = integral;
    }
}
