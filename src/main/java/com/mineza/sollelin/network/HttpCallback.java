/*
 * Adapts Retrofit's Callback into two outcomes for subclasses: a success with the possibly null
 * body, or a failure with a numeric code and a user-facing message. Transport errors are logged
 * with the request URL and reported with code -1. HTTP error responses keep their status code,
 * with fixed messages for 500, 404 and 400 and the error body text for others. Both Retrofit entry
 * points are final, so subclasses cannot bypass this mapping.
 */
package com.mineza.sollelin.network;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.net.UnknownServiceException;

import okhttp3.ResponseBody;

import app.logging.Logger;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Turns transport errors and non-success responses into onFailure calls with a code and a
 * user-facing message, so subclasses only implement onHttpSuccess and onFailure.
 */
public abstract class HttpCallback<T> implements Callback<T> {

    public abstract void onHttpSuccess(Call<T> call, @Nullable T t);

    public abstract void onFailure(Call<T> call, int code, String message);

    @Override
    public final void onFailure(Call<T> call, Throwable t) {
        String message;

        // Chooses the message by exception type; RuntimeException is tested only after the
        // specific network exceptions, and anything else gets the generic message.
        if (t instanceof SocketTimeoutException) {
            message = "服务器响应超时";
        } else if (t instanceof ConnectException) {
            message = "网络连接异常，请检查网络";
        } else if (t instanceof UnknownHostException) {
            message = "网络不可用，请检查网络";
        } else if (t instanceof UnknownServiceException) {
            message = "未知的服务器错误";
        } else if (t instanceof RuntimeException) {
            message = "运行时错误";
        } else {
            message = "网络响应异常，请检查网络或稍后重试";
        }

        Logger.error("NetworkError", "请求: " + call.request().url() + ". " + t.getClass().getSimpleName() + ":" + t.getMessage());

        // -1 is not an HTTP status, so callers can tell transport failures from server responses.
        onFailure(call, -1, message);
    }

    @Override
    public final void onResponse(Call<T> call, Response<T> response) {
        int code = response.code();

        if (response.isSuccessful()) {
            // isSuccessful covers 2xx, and the body can be null, for example on a 204.
            onHttpSuccess(call, response.body());
        } else {
            if (code == 500) {
                onFailure(call, 500, "服务异常,请稍后重试");
                return;
            }

            if (code == 404) {
                onFailure(call, 404, "请求不存在");
                return;
            }

            if (code == 400) {
                onFailure(call, 400, "请求参数有误");
                return;
            }

            String errMsg = "未知错误: " + code;
            // Any other status reports the error body text, e.g. a 403 with body "forbidden" gives
            // onFailure(call, 403, "forbidden"); the default text stays when the body is null or
            // reading it throws, and try-with-resources closes the body either way.
            try (ResponseBody body = response.errorBody()) {
                if (body != null) {
                    errMsg = body.string();
                }
            } catch (Exception ignored) {
            }
            onFailure(call, code, errMsg);
        }
    }

    @Keep
    public static class HttpStatusException extends RuntimeException {
        public HttpStatusException(Call<?> call, int code, String message) {
            super("url:{" + call.request().url() + "}. " + code + ":" + message);
        }
    }

    @Keep
    public static class HttpExecuteException extends RuntimeException {
        public HttpExecuteException(Call<?> call, String message, Throwable cause) {
            super("url:{" + call.request().url() + "}: " + message, cause);
        }
    }
}
