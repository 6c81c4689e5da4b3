/*
 * Lists the four HTTP methods a request can use.
 */
package com.mineza.sollelin.utils.http;

public enum HttpMethod {
    GET,POST,PUT,DELETE
}
