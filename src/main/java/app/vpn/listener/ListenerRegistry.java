/*
 * Keeps a shared, public list of start and stop listeners and fans each notification out to them,
 * alongside a small subnet value type. Each notification loops over an array snapshot, so a
 * listener that adds or removes listeners during its callback does not disturb that loop.
 */
package app.vpn.listener;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

public class ListenerRegistry {

    public static final ListenerRegistry instance = new ListenerRegistry();

    public List<Listener> listeners = new ArrayList<>();

    public interface Listener {

        void onStarted(Context context);

        void onStopped(Context context);
    }

    public static class Subnet {

        public final String host;
        public final int prefix;

        public Subnet(String host, int prefix) {
            this.host = host;
            this.prefix = prefix;
        }

        @Override
        public boolean equals(@Nullable Object obj) {
            if (obj == null || !(obj instanceof Subnet)) {
                return false;
            }
            // Equality compares the host/prefix text. For example, a host h with prefix 24 matches
            // any Subnet that prints as h/24.
            return toString().equals(obj.toString());
        }

        @NonNull
        @Override
        public String toString() {
            return String.format("%s/%d", host, prefix);
        }
    }

    public Subnet defaultSubnet() {
        // Returns a new Subnet on each call, with a fixed host and a 32-bit prefix covering one
        // address.
        return new Subnet("192.168.50.9", 32);
    }

    public void notifyStarted(Context context) {
        // Listeners are called in list order. One that throws stops the loop, so later listeners
        // are not notified.
        Listener[] copy = new Listener[listeners.size()];
        listeners.toArray(copy);
        for (Listener listener : copy) {
            listener.onStarted(context);
        }
    }

    public void notifyStopped(Context context) {
        // Same snapshot approach as notifyStarted; listeners added during this loop are only
        // reached on the next notification.
        Listener[] copy = new Listener[listeners.size()];
        listeners.toArray(copy);
        for (Listener listener : copy) {
            listener.onStopped(context);
        }
    }
}
