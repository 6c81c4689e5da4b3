/*
 * An IOException that also carries a delay in milliseconds, fixed at construction alongside the
 * message.
 */
package com.mineza.sollelin.download.conn;

import java.io.IOException;

public class RetryDownloadException extends IOException {
    public final long retryDelayMillis;

    public RetryDownloadException(String message, long retryDelayMillis) {
        super(message);
        this.retryDelayMillis = retryDelayMillis;
    }

}
