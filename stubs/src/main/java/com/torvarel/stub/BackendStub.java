package com.torvarel.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the app's back-end services, whose real servers cannot be reached from here: one
 * local HTTP server that the app reaches as its http proxy. Requests arrive in absolute form (http://host/path), so each is
 * routed by its host and path to the handlers that the *Routes classes register. State is kept in
 * memory, per server, and every answer is made from what was sent and stored.
 *
 * Start: {@code java -cp ... com.torvarel.stub.BackendStub [port]} (or -Dstub.port; default 8089); point the app at it with the
 * JVM properties http.proxyHost=127.0.0.1 and http.proxyPort=port ({@link #useAsProxy()}).
 */
public class BackendStub {

    /** Answers one request: a String (sent as JSON or text), a byte[] or a {@link Reply}. */
    public interface Handler {
        Object handle(Call call) throws Exception;
    }

    private static final class Route {
        final String method;
        final Pattern host;
        final Pattern path;
        final Handler handler;

        Route(String method, String host, String path, Handler handler) {
            this.method = method;
            this.host = host == null ? null : Pattern.compile(host);
            this.path = Pattern.compile(path);
            this.handler = handler;
        }
    }

    private final List<Route> mRoutes = new CopyOnWriteArrayList<>();
    private final HttpServer mServer;

    public BackendStub(int port) throws IOException {
        mServer = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        mServer.createContext("/", this::dispatch);
        mServer.setExecutor(Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "backend-stub");
            t.setDaemon(true);
            return t;
        }));
        AccountRoutes.register(this);
        WebRoutes.register(this);
        MessageRoutes.register(this);
        PayRoutes.register(this);
        SignRoutes.register(this);
        AppRoutes.register(this);
        ShellRoutes.register(this);
        ReportRoutes.register(this);
    }

    /** Starts a server on the port (0 picks a free one). */
    public static BackendStub start(int port) throws IOException {
        BackendStub stub = new BackendStub(port);
        stub.mServer.start();
        return stub;
    }

    public int getPort() {
        return mServer.getAddress().getPort();
    }

    /** Makes OkHttp, Volley and HttpURLConnection in this JVM send http requests to this server. */
    public BackendStub useAsProxy() {
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(getPort()));
        return this;
    }

    /**
     * Adds a route. method is GET, POST, … or null for any; host is a regex on the Host header (null
     * for any host); path is a regex that must match the whole path.
     */
    public void route(String method, String host, String path, Handler handler) {
        mRoutes.add(new Route(method, host, path, handler));
    }

    private void dispatch(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            Call call = new Call(exchange);
            reply = Reply.text(404, "{\"code\":404,\"message\":\"no route for " + call.host + call.path + "\"}");
            for (Route route : mRoutes) {
                if (route.method != null && !route.method.equalsIgnoreCase(call.method)) continue;
                if (route.host != null && !route.host.matcher(call.host).matches()) continue;
                Matcher m = route.path.matcher(call.path);
                if (!m.matches()) continue;
                call.matcher = m;
                reply = Reply.of(route.handler.handle(call));
                break;
            }
        } catch (Exception e) {
            reply = Reply.text(500, "{\"code\":500,\"message\":\"" + e + "\"}");
        }
        exchange.getResponseHeaders().set("Content-Type", reply.contentType);
        exchange.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply.body);
        }
    }

    public static void main(String[] args) throws IOException, InterruptedException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("stub.port", 8089);
        BackendStub stub = start(port);
        System.out.println("Back-end stand-in listening on 127.0.0.1:" + stub.getPort()
                + " (use it as the http proxy)");
        Thread.currentThread().join();
    }
}
