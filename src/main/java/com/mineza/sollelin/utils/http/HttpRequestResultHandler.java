package com.mineza.sollelin.utils.http;

/**
 * Result of one {@link HttpRequest}, delivered on the main thread: onSuccess with the envelope's
 * data, onNull when a success carries no data, onFail when the server answers another code,
 * onHttpError for an HTTP status other than 2xx, onError when the request could not be made.
 */
public interface HttpRequestResultHandler<T> {
    void onSuccess(String msg, T data);

    void onNull();

    void onFail(int code, String msg, String body);

    void onHttpError(int httpCode, String message);

    void onError(Throwable e);
}
