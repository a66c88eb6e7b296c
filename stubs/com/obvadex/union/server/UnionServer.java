// Stand-in for the union sign-in and order server (outside code; runs on 127.0.0.1 for the example and tests).
package com.obvadex.union.server;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicLong;

public class UnionServer {
    private final HttpServer server;
    private final AtomicLong orders = new AtomicLong();

    private UnionServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                answer(exchange);
            }
        });
        server.start();
    }

    public static UnionServer start(int port) {
        try {
            return new UnionServer(port);
        } catch (IOException e) {
            throw new IllegalStateException("union server cannot start on port " + port, e);
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String url() {
        return "http://127.0.0.1:" + port();
    }

    public void stop() {
        server.stop(0);
    }

    private void answer(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        int status = HttpURLConnection.HTTP_OK;
        JsonObject reply;
        if (!"POST".equals(exchange.getRequestMethod())) {
            status = HttpURLConnection.HTTP_BAD_METHOD;
            reply = result(1, "POST only");
        } else if (path.endsWith("/user/verify")) {
            reply = verify(form(exchange.getRequestBody()));
        } else if (path.endsWith("/pay/order")) {
            reply = order(form(exchange.getRequestBody()));
        } else {
            status = HttpURLConnection.HTTP_NOT_FOUND;
            reply = result(1, "no such api: " + path);
        }
        byte[] body = reply.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }

    private static Map<String, String> form(InputStream in) throws IOException {
        Map<String, String> params = new HashMap<>();
        for (String pair : new String(in.readAllBytes(), StandardCharsets.UTF_8).split("&")) {
            int eq = pair.indexOf('=');
            if (!pair.isEmpty()) {
                params.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"),
                        eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return params;
    }

    private static JsonObject result(int code, String msg) {
        JsonObject json = new JsonObject();
        json.addProperty("code", code);
        json.addProperty("msg", msg);
        return json;
    }

    private static boolean empty(String s) {
        return s == null || s.isEmpty();
    }

    private static String get(Map<String, String> p, String name) {
        return p.getOrDefault(name, "");
    }

    private JsonObject verify(Map<String, String> p) {
        String userId = p.get("userid");
        String token = p.get("token");
        if (empty(userId)) {
            return result(1, "userid is empty");
        }
        if (empty(token)) {
            return result(1, "token is empty");
        }
        JsonObject data = new JsonObject();
        data.addProperty("userid", userId);
        data.addProperty("token", token);
        data.addProperty("sid", UUID.randomUUID().toString());
        data.addProperty("username", userId);
        data.addProperty("nickname", userId);
        data.addProperty("unixtime", String.valueOf(System.currentTimeMillis() / 1000));
        data.addProperty("tokeninner", UUID.randomUUID().toString().replace("-", ""));
        JsonObject reply = result(0, "success");
        reply.add("data", data);
        return reply;
    }

    private JsonObject order(Map<String, String> p) {
        for (String name : new String[] {"userid", "orderid", "roleid", "price"}) {
            if (empty(p.get(name))) {
                return result(1, name + " is missing");
            }
        }
        int price;
        try {
            price = Integer.parseInt(p.get("price"));
        } catch (NumberFormatException e) {
            price = 0;
        }
        if (price <= 0) {
            return result(1, "price must be a positive number of fen: " + p.get("price"));
        }
        String orderId = "EG" + System.currentTimeMillis() + "_" + orders.incrementAndGet();
        JsonObject payData = new JsonObject();
        payData.addProperty("orderid", orderId);
        payData.addProperty("serverid", get(p, "serverid"));
        payData.addProperty("roleid", get(p, "roleid"));
        payData.addProperty("money", String.valueOf(price));
        payData.addProperty("extInfo", get(p, "ext1"));
        JsonObject data = new JsonObject();
        data.addProperty("orderid", orderId);
        data.addProperty("paydata", payData.toString());
        data.addProperty("ext", get(p, "ext2"));
        data.addProperty("flagmsg", "");
        JsonObject reply = result(0, "success");
        reply.add("data", data);
        return reply;
    }
}
