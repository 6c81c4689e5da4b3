/*
 * Empty subclass of BaseModel that adds no members.
 */
package com.mineza.sollelin.base;

public class BaseViewModel extends BaseModel{
}
