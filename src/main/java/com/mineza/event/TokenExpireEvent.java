package com.mineza.event;

import java.io.Serializable;

/**
 * The line refused the account token: the VPN process tells the main process, which reports it and
 * stops the VPN.
 */
public class TokenExpireEvent implements Serializable {
    private final String token;

    public TokenExpireEvent(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}
