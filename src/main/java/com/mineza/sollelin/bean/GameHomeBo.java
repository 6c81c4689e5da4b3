package com.mineza.sollelin.bean;

/**
 * The home part of HomeDataBean; none of its members is read.
 */
public class GameHomeBo {
}
