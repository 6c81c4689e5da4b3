/*
 * Declares a server configuration built from nine connection settings.
 */
package app.vpn;

public class ServerConfig {
    public ServerConfig(int id, int method, int level, String host, String protocol, int port, String password, String traffic, int timeout) {
        super();
    }
}
