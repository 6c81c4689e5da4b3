/*
 * Declares an empty query parameter type with no fields or methods.
 */
package com.mineza.sollelin.data.query;

public class DownloadQueryParam {
}
