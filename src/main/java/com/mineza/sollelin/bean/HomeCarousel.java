/*
 * Wraps a single string array, list, with accessors, equality and toString generated by Lombok.
 */
package com.mineza.sollelin.bean;

import lombok.Data;

@Data
public class HomeCarousel {
    public String[] list;
}
