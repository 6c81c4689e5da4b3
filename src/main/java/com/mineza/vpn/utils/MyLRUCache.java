/*
 * Bounded map that evicts least recently used entries. LinkedHashMap calls removeEldestEntry after
 * each insertion, so once size exceeds maxSize the eldest entry is reported to the listener and
 * removed.
 */
package com.mineza.vpn.utils;

import java.util.LinkedHashMap;
import java.util.Map;

public class MyLRUCache<K, V> extends LinkedHashMap<K, V> {
    public transient RemovalListener<V> listener;
    public int maxSize;

    public MyLRUCache(int maxSize, RemovalListener<V> listener) {
        // access order, so the eldest entry is the least recently used one
        super(maxSize + 1, 1, true);
        this.maxSize = maxSize;
        this.listener = listener;
    }

    @Override
    public boolean removeEldestEntry(Map.Entry<K, V> eldest) {
        // With maxSize 2, putting a third key makes size 3 and evicts one entry; the listener must
        // not be null by then.
        if (size() > maxSize) {
            listener.onEvicted(eldest.getValue());
            return true;
        }
        return false;
    }

    public interface RemovalListener<V> {
        void onEvicted(V value);
    }
}
