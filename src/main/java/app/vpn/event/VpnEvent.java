package app.vpn.event;

import androidx.annotation.NonNull;

/**
 * Marker interface whose nested classes serve as event payloads. Two of them carry no data and are
 * told apart only by type. The others hold final fields that are set once in their constructors.
 */
public interface VpnEvent {
    class ErrorEvent implements VpnEvent {
        public final String message;
        public final Throwable cause;

        public ErrorEvent(String message, Throwable cause) {
            this.message = message;
            this.cause = cause;
        }
    }

    class TokenEvent implements VpnEvent {
        public final String token;

        public TokenEvent(String token) {
            this.token = token;
        }
    }

    /**
     * id and portNumber are boxed here and may be null, unlike ConnectionInfo's int id.
     */
    class ServerEvent implements VpnEvent {
        public final String name;
        public final Integer id;
        public final String address;
        public final Integer portNumber;

        public ServerEvent(String name,
                           Integer id,
                           String address,
                           Integer portNumber
        ) {
            this.name = name;
            this.id = id;
            this.address = address;
            this.portNumber = portNumber;
        }
    }

    /**
     * Has no fields, so receivers can act only on its type.
     */
    class ReadyEvent implements VpnEvent {
    }

    class ConnectionInfo implements VpnEvent {
        public final int id;
        public final String host;
        public final String name;
        public final Integer port;
        /**
         * Compared with 1 in toString, which unboxes it, so a null protocol throws there.
         */
        public final Integer protocol;

        public ConnectionInfo(int id,
                              String host,
                              String name,
                              Integer port,
                              Integer protocol
        ) {
            this.id = id;
            this.host = host;
            this.name = name;
            this.port = port;
            this.protocol = protocol;
        }

        public String getName() {
            return name;
        }

        public String getHost() {
            return host;
        }

        public Integer getProtocol() {
            return protocol;
        }

        public Integer getPort() {
            return port;
        }

        @NonNull
        @Override
        public String toString() {
            final StringBuilder sb = new StringBuilder();

            // Protocol 1 prints TCP and any other value prints UDP; for example protocol 1, host
            // "h", port 443 and name "n" give "[TCP]h:443(n)".
            sb.append('[')
                    .append(protocol == 1 ? "TCP" : "UDP")
                    .append(']')
                    .append(host)
                    .append(':')
                    .append(port)
                    .append('(')
                    .append(name)
                    .append(')');

            return sb.toString();
        }

    }

    class IdleEvent implements VpnEvent {
    }
}
