package stubs.server;

import static java.nio.charset.StandardCharsets.UTF_8;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.Closeable;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketAddress;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import clientsdk.Clientsdk;
import clientsdk.PacketParser;
import clientsdk.PacketProperty;

/**
 * Stand-in for the acceleration lines, the relays that the API server hands out: one listener per
 * line of data.json on its address (TCP below port 6000, UDP from 6000), speaking the line
 * protocol of clientsdk. A frame's token must be a session that the API server issued with the
 * line; the line then opens the destination for the client and relays both ways (proto 1 TCP,
 * 2 UDP), answers RTT probes (13) with its node times, closes a flow on 12, and answers a token
 * that the API server has revoked since with state 4.
 */
public class LineServer implements Closeable {
    final ApiServer api;
    /** Key and iv of each session that a line served, kept to answer the token once it is revoked. */
    final Map<String, String[]> served = new ConcurrentHashMap<>();
    final List<Closeable> listeners = new ArrayList<>();

    LineServer(ApiServer api) {
        this.api = api;
    }

    /** One client's link to a line: a TCP connection, or the datagrams from one UDP address. */
    abstract class Link {
        final Map<Long, Closeable> flows = new ConcurrentHashMap<>();

        abstract void send(byte[] frame) throws IOException;

        void close() {
            for (Closeable c : flows.values()) closeQuietly(c);
            flows.clear();
        }

        /** One whole frame from the client. */
        void frame(byte[] frame) {
            ByteBuffer in = ByteBuffer.wrap(frame);
            byte[] tokenBytes = new byte[in.getShort(4) & 0xFFFF];
            in.position(6);
            in.get(tokenBytes);
            String token = new String(tokenBytes, UTF_8);
            JsonObject session = api.accSession(token);
            String[] keys = session != null ? new String[] {session.get("key").getAsString(), session.get("iv").getAsString()} : served.get(token);
            if (keys == null) {
                close();
                return;
            }
            served.put(token, keys);
            PacketParser[] parser = new PacketParser[1];
            parser[0] = Clientsdk.init(p -> handle(p, parser[0], session != null));
            parser[0].config(token, keys[0], keys[1]);
            parser[0].parserPacket(frame);
        }

        void handle(PacketProperty p, PacketParser parser, boolean valid) {
            try {
                if (!valid) {
                    reply(parser, p, 4, null, null);
                    return;
                }
                long flow = p.getOppositeSign();
                if (p.getProto() == 13) {
                    JsonObject times = JsonParser.parseString(new String(p.getOptionalData(), UTF_8)).getAsJsonObject();
                    long now = System.currentTimeMillis();
                    times.addProperty("firstNodeTime", now);
                    times.addProperty("endNodeTime", now);
                    reply(parser, p, 1, times.toString().getBytes(UTF_8), null);
                } else if (p.getProto() == 12) {
                    Closeable c = flows.remove(flow);
                    if (c != null) closeQuietly(c);
                    reply(parser, p, c != null ? 1 : 2, null, null);
                } else if (p.getProto() == 1) {
                    Socket socket = (Socket) flows.get(flow);
                    if (socket == null) {
                        socket = new Socket();
                        try {
                            socket.connect(new InetSocketAddress(p.getDestAddress(), (int) p.getDestPort()), 2000);
                        } catch (IOException e) {
                            reply(parser, p, 8, null, null);
                            return;
                        }
                        flows.put(flow, socket);
                        Socket s = socket;
                        daemon(() -> {
                            byte[] buf = new byte[4096];
                            try (InputStream in = s.getInputStream()) {
                                for (int n; (n = in.read(buf)) > 0; ) reply(parser, p, 1, null, Arrays.copyOf(buf, n));
                            } catch (IOException ignored) {
                            }
                            if (flows.remove(flow, s)) reply(parser, p, 2, null, null);
                        });
                    }
                    if (p.getPayload().length > 0) socket.getOutputStream().write(p.getPayload());
                } else if (p.getProto() == 2) {
                    DatagramSocket socket = (DatagramSocket) flows.get(flow);
                    if (socket == null) {
                        DatagramSocket s = socket = new DatagramSocket();
                        flows.put(flow, s);
                        daemon(() -> {
                            byte[] buf = new byte[65536];
                            try {
                                while (true) {
                                    DatagramPacket d = new DatagramPacket(buf, buf.length);
                                    s.receive(d);
                                    reply(parser, p, 1, null, Arrays.copyOf(buf, d.getLength()));
                                }
                            } catch (IOException ignored) {
                            }
                        });
                    }
                    socket.send(new DatagramPacket(p.getPayload(), p.getPayload().length, new InetSocketAddress(p.getDestAddress(), (int) p.getDestPort())));
                }
            } catch (IOException e) {
                close();
            }
        }

        /** Answers the frame's flow with the same proto, destination and signs. */
        void reply(PacketParser parser, PacketProperty to, long state, byte[] optionalData, byte[] payload) {
            PacketProperty r = new PacketProperty();
            r.setVersion(1);
            r.setProto(to.getProto());
            r.setDestAddress(to.getDestAddress());
            r.setDestPort(to.getDestPort());
            r.setOppositeSign(to.getOppositeSign());
            r.setTunnelSign(to.getTunnelSign());
            r.setControlInfo(to.getControlInfo());
            r.setPacketState(state);
            r.setOptionalData(optionalData);
            r.setPayload(payload);
            try {
                send(parser.createPacket(r));
            } catch (IOException e) {
                close();
            }
        }
    }

    /**
     * Listens on the line's address: TCP below port 6000, UDP from 6000. A port in use gives way to
     * a free one of the same range (the range sets the protocol); returns the port taken.
     */
    int listen(String ip, int wanted) throws IOException {
        for (int port = wanted, tries = 0; ; port = (wanted < 6000 ? 2000 + (int) (Math.random() * 4000) : 6000 + (int) (Math.random() * 1000)), tries++) {
            try {
                listen(ip, port, wanted < 6000);
                return port;
            } catch (IOException e) {
                if (tries == 20) throw e;
            }
        }
    }

    void listen(String ip, int port, boolean tcp) throws IOException {
        if (tcp) {
            ServerSocket server = new ServerSocket();
            server.setReuseAddress(true);
            server.bind(new InetSocketAddress(ip, port));
            listeners.add(server);
            daemon(() -> {
                while (!server.isClosed()) {
                    try {
                        Socket client = server.accept();
                        OutputStream out = client.getOutputStream();
                        Link link = new Link() {
                            void send(byte[] frame) throws IOException {
                                synchronized (out) {
                                    out.write(frame);
                                }
                            }

                            void close() {
                                super.close();
                                closeQuietly(client);
                            }
                        };
                        daemon(() -> {
                            try (DataInputStream in = new DataInputStream(client.getInputStream())) {
                                while (!client.isClosed()) {
                                    int len = in.readInt();
                                    byte[] frame = ByteBuffer.allocate(4 + len).putInt(len).array();
                                    in.readFully(frame, 4, len);
                                    link.frame(frame);
                                }
                            } catch (IOException | RuntimeException e) {
                                link.close();
                            }
                        });
                    } catch (IOException ignored) {
                    }
                }
            });
        } else {
            DatagramSocket server = new DatagramSocket(new InetSocketAddress(ip, port));
            listeners.add(server);
            Map<SocketAddress, Link> links = new ConcurrentHashMap<>();
            daemon(() -> {
                byte[] buf = new byte[65536];
                while (!server.isClosed()) {
                    try {
                        DatagramPacket d = new DatagramPacket(buf, buf.length);
                        server.receive(d);
                        SocketAddress from = d.getSocketAddress();
                        links.computeIfAbsent(from, k -> new Link() {
                            void send(byte[] frame) throws IOException {
                                server.send(new DatagramPacket(frame, frame.length, from));
                            }
                        }).frame(Arrays.copyOf(buf, d.getLength()));
                    } catch (IOException | RuntimeException ignored) {
                    }
                }
            });
        }
    }

    @Override
    public void close() {
        for (Closeable c : listeners) closeQuietly(c);
    }

    static void daemon(Runnable r) {
        Thread t = new Thread(r, "stub-line");
        t.setDaemon(true);
        t.start();
    }

    static void closeQuietly(Closeable c) {
        try {
            c.close();
        } catch (IOException ignored) {
        }
    }
}
