package com.mineza.data;

import java.io.Serializable;

/**
 * A line server: its address and the token, key and iv its packets are made with.
 */
public class Line implements Serializable {
    public final String ip;
    public final int port;
    public final String token;
    public final String key;
    public final String iv;

    public Line(String ip, int port, String token, String key, String iv) {
        this.ip = ip;
        this.port = port;
        this.token = token;
        this.key = key;
        this.iv = iv;
    }
}
