package com.mineza.sollelin.manager;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Addresses of well-known DNS and the app's own servers, filled by the home screen on a
 * background thread.
 */
public class ServerIpPool {
    public static final List<String> ips = new CopyOnWriteArrayList<>();
}
