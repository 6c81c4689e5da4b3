/*
 * Reports socket timeouts through BuriedPointUtils, then rethrows them so callers still see the
 * failure. intercept times each request; on SocketTimeoutException it checks the URL with
 * shouldReport. reportTimeout then classifies the cause with classifyTimeout, gathers the chained
 * messages with collectMessages and sends a TimeoutPoint. Other IOExceptions pass through without
 * reporting.
 */
package app.network.interceptor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mineza.sollelin.data.BuriedPoint.TimeoutPoint;
import com.mineza.sollelin.utils.BuriedPointUtils;

import java.io.IOException;
import java.net.SocketException;
import java.net.SocketTimeoutException;

import okhttp3.Interceptor;
import okhttp3.Response;

import app.logging.Logger;

/**
 * 超时拦截器
 */
public class TimeoutInterceptor implements Interceptor {

    @NonNull
    @Override
    public Response intercept(@NonNull Chain chain) throws IOException {

        // Taken before proceed, so consumeTime covers the whole downstream chain up to the moment
        // the timeout is thrown.
        long start = System.currentTimeMillis();
        try {
            return chain.proceed(chain.request());
        } catch (SocketTimeoutException e) {
            //超时了。需要上报。

            Logger.error("测试超时异常", e);
            String url = chain.request().url().toString();

            long consumeTime = System.currentTimeMillis() - start;
            if (shouldReport(url)) {
                reportTimeout(url, e, consumeTime);
            }
            throw e;
        }
    }

    public static void reportTimeout(String url, SocketTimeoutException e, long time) {
        int timeoutType = classifyTimeout(e);
        BuriedPointUtils.getInstance().reportTimeout(new TimeoutPoint(url, timeoutType, time, collectMessages(e)));
    }

    /**
     * Walks the cause chain only while each link is a SocketTimeoutException, skipping null
     * messages. For example, "timeout" caused by "Read timed out" builds "[timeout,Read timed
     * out," and closeList turns that into "[timeout,Read timed out]".
     */
    public static String collectMessages(SocketTimeoutException e) {
        StringBuilder builder = new StringBuilder("[");
        Throwable current = e;
        while (current instanceof SocketTimeoutException) {
            String msg = current.getMessage();
            if (msg != null) {
                builder.append(msg).append(",");
            }
            current = current.getCause();
        }
        closeList(builder);
        return builder.toString();
    }

    public static void closeList(StringBuilder builder) {
        // Runs only when at least one message was added, replacing the trailing comma with the
        // closing bracket.
        if (builder.length() > 1) {
            builder.setLength(builder.length() - 1);
            builder.append("]");
        }
    }

    public static boolean shouldReport(String url) {
        // URLs containing buriedPoint, such as the LogApi reporting paths, are skipped, so a
        // timeout on those paths is never itself reported.
        boolean isReport = !url.contains("buriedPoint");
        Logger.debug("TimeoutInterceptor", "url " + url + ", 是否应该埋点超时: " + isReport);
        return isReport;
    }

    public static int classifyTimeout(SocketTimeoutException e) {
        // 消息为timeout且由写socket引起时,视为读写超时
        if (containsOrEmpty(e.getMessage(), "timeout")) {
            if (e.getCause() instanceof SocketException) {
                // Only the top exception's stack is scanned. A socketWrite frame from
                // SocketOutputStream there classifies the timeout as read/write before the message
                // scan runs.
                StackTraceElement[] stacks = e.getStackTrace();
                for (StackTraceElement element : stacks) {
                    if (element.getClassName().contains("SocketOutputStream")
                            && element.getMethodName().contains("socketWrite")) {
                        return 1;
                    }
                }
            }
        }


        Throwable current = e;
        // Checks each chained SocketTimeoutException in turn, and the first match wins: "failed to
        // connect to host" gives 0 immediately, even if a deeper cause says "Read timed out".
        while (current instanceof SocketTimeoutException) {
            String message = current.getMessage();
            if (message != null) {
                if (message.contains("failed to connect")) {
                    return 0; // 0-连接失败
                } else if (message.contains("Read timed out")) {
                    // 1-读写超时
                    return 1;
                }
            }
            current = current.getCause();
        }
        //2-未知的超时
        return 2;
    }

    public static boolean containsOrEmpty(@Nullable String target, @NonNull String content) {
        if (target == null) {
            return false;
        }
        if (target.isEmpty()) {
            return content.isEmpty();
        }
        return target.contains(content);
    }
}
