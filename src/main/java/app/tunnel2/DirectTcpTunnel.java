/*
 * A concrete TcpTunnel that adds no behaviour; the base constructor does all of the setup.
 */
package app.tunnel2;

import java.nio.channels.SocketChannel;

public class DirectTcpTunnel extends  TcpTunnel {

    public DirectTcpTunnel(SocketChannel channel){
        super(channel);
    }
}
