// Stand-in for Firebase Cloud Messaging's legacy send endpoint (https://fcm.googleapis.com/fcm/send),
// which can't be reached here: a local HTTP server on 127.0.0.1 that checks a send request
// (POST, "Authorization: key=...", a JSON body with "to" and "data") and answers with a new
// message id, as FCM does for a message sent to a topic.
package com.dramevan.fcmstandin;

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
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

public class FcmSendStandIn {

    private static final String PATH = "/fcm/send";

    private final HttpServer server;
    private final AtomicLong lastMessageId = new AtomicLong();
    private final List<String> accepted = new ArrayList<>();

    private FcmSendStandIn() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext(PATH, new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                try {
                    answer(exchange);
                } finally {
                    exchange.close();
                }
            }
        });
    }

    /** Starts a server on a free port of 127.0.0.1. */
    public static FcmSendStandIn start() throws IOException {
        FcmSendStandIn standIn = new FcmSendStandIn();
        standIn.server.start();
        return standIn;
    }

    public String getUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + PATH;
    }

    /** The bodies of the send requests answered with a message id, oldest first (for tests). */
    public synchronized List<String> getAcceptedBodies() {
        return new ArrayList<>(accepted);
    }

    public void stop() {
        server.stop(0);
    }

    private void answer(HttpExchange exchange) throws IOException {
        if (!PATH.equals(exchange.getRequestURI().getPath())) {
            send(exchange, 404, "text/plain", "Not found");
            return;
        }
        if (!"POST".equals(exchange.getRequestMethod())) {
            exchange.getResponseHeaders().set("Allow", "POST");
            send(exchange, 405, "text/plain", "Only POST is allowed");
            return;
        }
        String auth = exchange.getRequestHeaders().getFirst("Authorization");
        // Any text after "key=" is accepted here. The real FCM send endpoint checks the server key
        // and answers 401 to a key it does not know.
        if (auth == null || !auth.startsWith("key=") || auth.length() == 4) {
            send(exchange, 401, "text/plain", "Unauthorized: the Authorization header must be key=<server key>");
            return;
        }
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type == null || !type.split(";")[0].trim().equalsIgnoreCase("application/json")) {
            send(exchange, 400, "text/plain", "Content-Type must be application/json");
            return;
        }
        JSONObject body;
        try {
            body = new JSONObject(readBody(exchange.getRequestBody()));
        } catch (JSONException e) {
            send(exchange, 400, "text/plain", "The body is not a JSON object");
            return;
        }
        // Here "data" is required. The real legacy endpoint also accepts a message that carries
        // only a "notification" object.
        if (!(body.opt("to") instanceof String) || !(body.opt("data") instanceof JSONObject)) {
            send(exchange, 400, "text/plain", "The body needs \"to\" (a string) and \"data\" (an object)");
            return;
        }
        synchronized (this) {
            accepted.add(body.toString());
        }
        // The same topic-style reply is given whatever "to" holds. For a device token, the real
        // service answers with multicast_id, success, failure and results.
        send(exchange, 200, "application/json", "{\"message_id\":" + lastMessageId.incrementAndGet() + "}");
    }

    private static String readBody(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) != -1) {
            bytes.write(buffer, 0, n);
        }
        return new String(bytes.toByteArray(), StandardCharsets.UTF_8);
    }

    private static void send(HttpExchange exchange, int status, String type, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }
}
