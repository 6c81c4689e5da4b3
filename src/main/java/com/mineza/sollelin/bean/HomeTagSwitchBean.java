/*
 * Holds a single homeTag string, with accessors, equality and toString generated by Lombok.
 */
package com.mineza.sollelin.bean;

import lombok.Data;

@Data
public class HomeTagSwitchBean {
    public String homeTag;
}
