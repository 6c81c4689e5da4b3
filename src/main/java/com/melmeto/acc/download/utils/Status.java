package com.melmeto.acc.download.utils;

/**
 * Download state kept in the download table by name; the first five mirror OkDownload's StatusUtil.Status.
 */
public enum Status {
    PENDING, RUNNING, COMPLETED, IDLE, UNKNOWN, ERROR
}
