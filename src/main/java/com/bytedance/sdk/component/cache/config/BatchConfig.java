/*
 * Holds the two count limits for batching cached items. Its factories fill in a 48-hour ttl, which
 * the constructor takes and then discards.
 */
package com.bytedance.sdk.component.cache.config;

import java.util.concurrent.TimeUnit;

public class BatchConfig {
    public int atMostBatchSendCount;
    public int maxCacheCount;

    // ttl is accepted but not stored
    public BatchConfig(int maxCacheCount, int atMostBatchSendCount, long ttl) {
        // Rejects any config whose batch send cap is below the cache count. For example, (5, 3)
        // throws, (1, 100) passes, and equal values are allowed.
        if (atMostBatchSendCount < maxCacheCount) {
            throw new IllegalStateException("atMostBatchSendCount should meet a condition (atMostBatchSendCount >= maxCacheCount)");
        }
        this.maxCacheCount = maxCacheCount;
        this.atMostBatchSendCount = atMostBatchSendCount;
    }

    public static BatchConfig defaultConfig() {
        // maxCacheCount = 1 && atMostBatchSendCount = 100
        return new BatchConfig(1, 100, TimeUnit.HOURS.toMillis(48));
    }

    public int getAtMostBatchSendCount() {
        return this.atMostBatchSendCount;
    }

    public int getMaxCacheCount() {
        return this.maxCacheCount;
    }

    /**
     * Delegates with the 48-hour ttl, so create(a, b) and createWithTtl(a, b, anyTtl) produce
     * equal configs.
     */
    public static BatchConfig create(int maxCacheCount, int atMostBatchSendCount) {
        return createWithTtl(maxCacheCount, atMostBatchSendCount, TimeUnit.HOURS.toMillis(48));
    }

    public static BatchConfig createWithTtl(int maxCacheCount, int atMostBatchSendCount, long ttl) {
        return new BatchConfig(maxCacheCount, atMostBatchSendCount, ttl);
    }
}
