/*
 * Holds a single integer value, which starts at 0 and is read and written through a plain getter
 * and setter.
 */
package com.mineza.sollelin.bean;

public class IntegralBean {
    public int integral;

    public int getIntegral() {
        return integral;
    }

    public void setIntegral(int integral) {
        this.integral = integral;
    }
}
