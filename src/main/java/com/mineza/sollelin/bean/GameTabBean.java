/*
 * Holds a single gameTab string, with accessors, equality and toString generated by Lombok.
 */
package com.mineza.sollelin.bean;

import lombok.Data;

@Data
public class GameTabBean {
    public String gameTab;
}
