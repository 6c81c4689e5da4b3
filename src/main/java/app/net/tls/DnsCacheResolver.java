/*
 * Wraps the client's own resolver and remembers the last successful answer per hostname. It falls
 * back to that answer when a later lookup throws UnknownHostException, rethrows when nothing is
 * remembered, and lets other exceptions pass through.
 */
package app.net.tls;

import androidx.annotation.NonNull;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Dns;
import okhttp3.OkHttpClient;

public class DnsCacheResolver implements Dns {

    public final OkHttpClient client;
    /**
     * Entries are replaced on each success and never removed; the concurrent map lets parallel
     * lookups share it.
     */
    public final ConcurrentHashMap<String, List<InetAddress>> cache = new ConcurrentHashMap<>();

    public DnsCacheResolver(OkHttpClient client) {
        this.client = client;
    }

    @NonNull
    @Override
    public List<InetAddress> lookup(@NonNull String hostname) throws UnknownHostException {
        try {
            List<InetAddress> addresses = client.dns().lookup(hostname);
            //只缓存成功获取的dns
            cache.put(hostname, addresses);
            return addresses;
        } catch (UnknownHostException e) {
            List<InetAddress> inetAddresses = cache.get(hostname);
            if (inetAddresses == null){
                throw e;
            }
            return inetAddresses;
        }
    }
}
