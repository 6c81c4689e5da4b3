/*
 * Lazily created singleton holding two string-to-integer maps. A read returns null while its map
 * is null or lacks the id, and a write is dropped while its map is null. Every method checks the
 * static instance, not the receiver.
 */
package app.vpn;

import java.util.HashMap;

public class ValueCache {
    public static ValueCache instance;
    public HashMap<String, Integer> primary;
    public HashMap<String, Integer> secondary;

    /**
     * synchronized stops two threads from creating separate instances.
     */
    public static synchronized ValueCache getInstance() {
        if (instance == null) {
            instance = new ValueCache();
        }
        return instance;
    }
    public Integer getPrimary(String id) {
        return instance.primary != null ? (instance.primary.get(id)) : null;
    }

    public Integer getSecondary(String id) {
        return instance.secondary != null ? (instance.secondary.get(id)) : null;
    }

    public void putPrimary(String id, int value) {
        if (instance.primary != null) {
            primary.put(id, value);
        }
    }

    public void putSecondary(String id, int value) {
        if (instance.secondary != null) {
            secondary.put(id, value);
        }
    }
}
