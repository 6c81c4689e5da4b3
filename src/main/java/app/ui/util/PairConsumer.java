/*
 * Callback receiving a key and its value, as used by AppUtils map iteration.
 */
package app.ui.util;

public interface PairConsumer<K, V> {
    void accept(K key, V value);
}
