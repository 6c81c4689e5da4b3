/*
 * Sends traffic to one remote endpoint over two RemoteConnection legs, a TCP-carried one and a
 * UDP-carried one, and prefers the UDP leg whenever it reports a good status. Before a source
 * port's first UDP data, a control message for that port goes over the TCP leg. A static map
 * shared by every instance records which ports have been announced. If the UDP leg is down, data
 * falls back to the TCP leg. RTT figures come only from the UDP leg.
 */
package app.routing;

import android.content.Context;

import com.mineza.vpn.Packet;
import com.mineza.vpn.server.NetType;
import com.mineza.vpn.server.ProtoType;

import java.io.FileOutputStream;
import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.concurrent.ConcurrentHashMap;

import app.net.util.LogUtils;
import app.tunnel2.TcpTunnel;

// 双连接远端管理服务
public class DualRemoteConnection extends RemoteConnection {
    /**
     * Static, so it is shared by every instance: it maps a source port to the udpConnection last
     * announced for it. An entry pointing at another instance's UDP leg counts as not announced
     * for this one.
     */
    public static ConcurrentHashMap<Integer, RemoteConnection> activeByPort = new ConcurrentHashMap<>();   // <source port, remoteConnection>

    public RemoteConnection tcpConnection;     // tcp 用于连接远程服务
    public RemoteConnection udpConnection;

    /**
     * Both legs get the same first protocol argument and differ only in the second, TCP for
     * tcpConnection and UDP for udpConnection. Each leg keeps its own connection state.
     */
    public DualRemoteConnection(Context context, NetType netType,String remoteIp, int remotePort) {
        tcpConnection = new RemoteConnection(context, com.mineza.vpn.server.ConnType.CONN_TYPE_NORMAL, ProtoType.PROTO_TYPE_UDP, ProtoType.PROTO_TYPE_TCP, netType,remoteIp,remotePort);
        udpConnection = new RemoteConnection(context, com.mineza.vpn.server.ConnType.CONN_TYPE_NORMAL, ProtoType.PROTO_TYPE_UDP, ProtoType.PROTO_TYPE_UDP, netType,remoteIp,remotePort);
    }

    /**
     * RTT is read from the UDP leg even while traffic is falling back to the TCP leg.
     */
    @Override
    public int getAverageRtt() {
        return udpConnection.getAverageRtt();
    }

    @Override
    public String getLastRtt() {
        return udpConnection.lastRtt;
    }

    @Override
    public void enqueueSend(int type,String destinationIP, int destinationPort, int sourcePort, ByteBuffer data, int dataLen,TcpTunnel tcpTunnel,FileOutputStream outputStream, Packet packet) {
        // With the UDP leg up, a port that is not yet mapped to this udpConnection is recorded,
        // then announced over the TCP leg. For example, the first packet from port 40000 triggers
        // one control message, and later packets from 40000 go straight to UDP.
        if (udpConnection.isConnectStatusOk()) {
            if (activeByPort.get(sourcePort) == null || activeByPort.get(sourcePort) != udpConnection) {
                activeByPort.put(sourcePort, udpConnection);
                tcpConnection.sendControl(type, destinationIP, destinationPort, sourcePort,tcpTunnel,outputStream,packet);
                try {
                    // Holds the calling thread for 200 ms after the control message, before the
                    // first UDP data for that port is queued.
                    Thread.sleep(200);
                    LogUtils.debug("RemoteConnectionTDP", "tcpConnection.activeRemote:" + destinationIP+",destinationPort:"+destinationPort+",srcPort"+sourcePort);
                } catch (InterruptedException e) {
                    // Restores the interrupt flag so code further up the call stack still sees the
                    // interruption.
                    Thread.currentThread().interrupt();
                    e.printStackTrace();
                }
            }
            udpConnection.enqueueSend(type, destinationIP,  destinationPort,  sourcePort,  data, dataLen,tcpTunnel,outputStream,packet);
        }else if(tcpConnection.isConnectStatusOk()){
            tcpConnection.enqueueSend(type, destinationIP,  destinationPort,  sourcePort,  data, dataLen,tcpTunnel,outputStream,packet);
        }
    }

    @Override
    public void destroy() {
        if(tcpConnection!=null) {
            tcpConnection.destroy();
            tcpConnection = null;
        }
        if(udpConnection!=null) {
            // Clears every port entry that points at this UDP leg before destroying it, so a later
            // instance treats those ports as unannounced and sends their control message again.
            activeByPort.values().removeAll(Collections.singleton(udpConnection));
            udpConnection.destroy();
            udpConnection = null;
        }
    }

}
