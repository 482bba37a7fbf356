/*
 * Stand-in for the Graph API's page-photos endpoint, which can't be had here: a small HTTP server
 * on the loopback address. It takes POST /<pageId>/photos with url, caption and access_token as
 * JSON, keeps what it got, and answers with new ids; without url or access_token it answers 400.
 * Point the app at it with the system property aleo.graph.url set to baseUrl().
 */
package graphapi;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;

public class PagePhotosServer implements HttpHandler {

    /** The photos posted, each with its page id under "pageId". */
    public final List<JSONObject> posts = new CopyOnWriteArrayList<>();
    private final AtomicLong nextId = new AtomicLong(1000);
    private final HttpServer server;

    public PagePhotosServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this);
        server.start();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String[] parts = exchange.getRequestURI().getPath().split("/");
        try {
            if (!exchange.getRequestMethod().equals("POST") || parts.length != 3 || !parts[2].equals("photos")) {
                answer(exchange, 404, error("Unknown path or method"));
                return;
            }
            JSONObject post = new JSONObject(read(exchange.getRequestBody()));
            if (!post.has("url") || !post.has("access_token")) {
                answer(exchange, 400, error("(#100) url and access_token are required"));
                return;
            }
            post.put("pageId", parts[1]);
            posts.add(post);
            long id = nextId.incrementAndGet();
            answer(exchange, 200, new JSONObject().put("id", String.valueOf(id)).put("post_id", parts[1] + "_" + id));
        } catch (JSONException e) {
            answer(exchange, 400, error("Invalid JSON"));
        }
    }

    private static JSONObject error(String message) {
        try {
            return new JSONObject().put("error", new JSONObject().put("message", message).put("code", 100));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toString("UTF-8");
    }

    private static void answer(HttpExchange exchange, int status, JSONObject body) throws IOException {
        byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
