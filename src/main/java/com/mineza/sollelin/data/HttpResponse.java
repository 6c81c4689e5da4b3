package com.mineza.sollelin.data;

import lombok.Data;

/**
 * The server's envelope around every API answer: code 1200 means success, msg tells why not.
 */
@Data
public class HttpResponse<T> {
    public int code;
    public String msg;
    public T data;

    public boolean isSucceed() {
        return code == 1200;
    }

    public String getMessage() {
        return msg;
    }
}
