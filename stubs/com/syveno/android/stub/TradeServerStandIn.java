/*
 * STAND-IN: the real trade server cannot be had here. This plain-Java program plays its part for
 * one session: it listens on the loopback address, accepts one connection, sends the frames of a
 * feed file and keeps the connection open until the app closes it.
 */
package com.syveno.android.stub;

import com.google.protobuf.Message;
import com.google.protobuf.TextFormat;

import java.io.BufferedOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

/**
 * Feed format, one frame a line: {@code <hex code> <message type> <protobuf text format>}, e.g.
 * {@code 1105 ix.IxProtoSymbol.proto_symbol_list symbol { id: 1 cataid: 3 }}. Blank lines and
 * lines starting with # are skipped. A frame goes out as int32 code, int32 body length and the
 * body bytes, big-endian.
 */
public class TradeServerStandIn {

    /**
     * One parsed feed line.
     */
    private static final class Frame {
        final int cmd;
        final String type;
        final byte[] body;

        Frame(int cmd, String type, byte[] body) {
            this.cmd = cmd;
            this.type = type;
            this.body = body;
        }
    }

    private final List<Frame> frames;
    private final ServerSocket server;
    private final Thread thread;
    private volatile Socket client;
    private volatile boolean closed;

    private TradeServerStandIn(List<Frame> frames, ServerSocket server) {
        this.frames = frames;
        this.server = server;
        this.thread = new Thread(this::serve, "trade-server-stand-in");
        // Daemon, so a runner in the same JVM is not held open by it; main() waits with join.
        this.thread.setDaemon(true);
    }

    /**
     * Usage: TradeServerStandIn feed-file [port]. The port should be the app's trade_port; without
     * it any free port is taken and printed. Runs until the app closes the connection.
     */
    public static void main(String[] args) throws Exception {
        if (args.length < 1) {
            System.err.println("usage: TradeServerStandIn <feed file> [port]");
            System.exit(2);
        }
        int port = args.length > 1 ? Integer.parseInt(args[1]) : 0;
        TradeServerStandIn standIn = start(port, Paths.get(args[0]));
        standIn.join(0);
    }

    /**
     * Parses the whole feed (so a bad line fails here, before anything listens), then listens on
     * the loopback address at the port and serves one connection on a background thread.
     *
     * @throws IOException when the feed cannot be read or parsed, or the port cannot be bound
     */
    public static TradeServerStandIn start(int port, Path feed) throws IOException {
        List<Frame> frames = readFeed(feed);
        ServerSocket server = new ServerSocket();
        server.setReuseAddress(true);
        server.bind(new InetSocketAddress(InetAddress.getLoopbackAddress(), port));
        TradeServerStandIn standIn = new TradeServerStandIn(frames, server);
        System.out.println("stand-in: listening on " + server.getLocalSocketAddress() + ", " + frames.size() + " frames to send");
        standIn.thread.start();
        return standIn;
    }

    /**
     * The port listened on (useful when 0 was asked for).
     */
    public int getPort() {
        return server.getLocalPort();
    }

    /**
     * Waits up to millis (0: without limit) for the session to end. True when it has ended.
     */
    public boolean join(long millis) throws InterruptedException {
        thread.join(millis);
        return !thread.isAlive();
    }

    /**
     * Stops listening and drops the connection, if any.
     */
    public void close() {
        closed = true;
        closeQuietly(server);
        Socket c = client;
        if (c != null) {
            closeQuietly(c);
        }
    }

    /**
     * Accepts one connection, sends every frame, then reads until the app closes it.
     */
    private void serve() {
        try {
            Socket c = server.accept();
            client = c;
            // One session only.
            closeQuietly(server);
            System.out.println("stand-in: client connected from " + c.getRemoteSocketAddress());
            DataOutputStream out = new DataOutputStream(new BufferedOutputStream(c.getOutputStream()));
            for (Frame f : frames) {
                out.writeInt(f.cmd);
                out.writeInt(f.body.length);
                out.write(f.body);
                out.flush();
                System.out.println("stand-in: sent " + Integer.toHexString(f.cmd) + " " + f.type + " (" + f.body.length + " bytes)");
            }
            System.out.println("stand-in: all " + frames.size() + " frames sent, keeping the connection open");
            InputStream in = c.getInputStream();
            byte[] buf = new byte[4096];
            while (in.read(buf) != -1) {
                // The app sends nothing the stand-in answers; input is read only to see the end.
            }
            System.out.println("stand-in: client closed the connection");
        } catch (IOException e) {
            if (closed) {
                System.out.println("stand-in: stopped");
            } else {
                System.out.println("stand-in: connection ended: " + e);
            }
        } finally {
            Socket c = client;
            if (c != null) {
                closeQuietly(c);
            }
            closeQuietly(server);
        }
    }

    /**
     * Reads and encodes every frame of the feed.
     */
    private static List<Frame> readFeed(Path feed) throws IOException {
        List<Frame> frames = new ArrayList<>();
        List<String> lines = Files.readAllLines(feed, StandardCharsets.UTF_8);
        for (int i = 0; i < lines.size(); i++) {
            String line = lines.get(i).trim();
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            try {
                frames.add(parseLine(line));
            } catch (Exception e) {
                throw new IOException(feed + ":" + (i + 1) + ": " + e, e);
            }
        }
        return frames;
    }

    /**
     * {@code <hex code> <message type> [text]}: the message class is loaded by name, filled from
     * the text format and serialized.
     */
    private static Frame parseLine(String line) throws Exception {
        String[] parts = line.split("\\s+", 3);
        if (parts.length < 2) {
            throw new IllegalArgumentException("expected '<hex code> <message type> <text>'");
        }
        int cmd = Integer.parseInt(parts[0], 16);
        String type = parts[1];
        String text = parts.length > 2 ? parts[2] : "";
        Class<?> cls = loadMessageClass(type);
        Message.Builder builder = (Message.Builder) cls.getMethod("newBuilder").invoke(null);
        TextFormat.merge(text, builder);
        return new Frame(cmd, type, builder.build().toByteArray());
    }

    /**
     * ix.IxProtoSymbol.proto_symbol_list names the nested class ix.IxProtoSymbol$proto_symbol_list.
     */
    private static Class<?> loadMessageClass(String type) throws ClassNotFoundException {
        String binaryName = type;
        int dot = type.lastIndexOf('.');
        if (type.indexOf('$') < 0 && dot > 0) {
            binaryName = type.substring(0, dot) + '$' + type.substring(dot + 1);
        }
        return Class.forName(binaryName, true, TradeServerStandIn.class.getClassLoader());
    }

    private static void closeQuietly(java.io.Closeable c) {
        try {
            c.close();
        } catch (IOException ignored) {
            // Already closed or unusable; nothing more to do.
        }
    }
}
