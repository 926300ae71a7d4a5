/*
 * Stand-in for the forum server behind "lolywsq?action=..." (it cannot be had here). It listens on
 * 127.0.0.1, records every request it is sent and answers each action in the shape the app reads:
 * lbbs/new_post_plus with a new post id, comm/comm_up_img and comm/up_audio with a new id,
 * pindao/user_goods with the goods it holds, any other action with a plain ret/msg reply. Posting
 * and goods without a uid, and an image upload with no image data, get ret false. Paths other
 * than /lolywsq get 404.
 *
 * By hand: java -cp <classes> forumserver.ForumServer [port [goods...]]
 */
package forumserver;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

public class ForumServer {

    /**
     * One request as it arrived: its path, its query and form fields, and its body as text.
     */
    public static class Request {
        public final String path;
        public final Map<String, String> params;
        public final String body;

        Request(String path, Map<String, String> params, String body) {
            this.path = path;
            this.params = params;
            this.body = body;
        }
    }

    private final HttpServer server;
    private final List<Request> requests = new CopyOnWriteArrayList<>();
    private final List<String> goods = new CopyOnWriteArrayList<>();
    private final AtomicInteger nextId = new AtomicInteger(1);

    public ForumServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
    }

    public ForumServer start() {
        server.start();
        return this;
    }

    public String getBaseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public List<Request> getRequests() {
        return requests;
    }

    public void addGoods(String name) {
        goods.add(name);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.ISO_8859_1);
        Map<String, String> params = new HashMap<>();
        parse(exchange.getRequestURI().getRawQuery(), params);
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            parse(body, params);
        }
        String path = exchange.getRequestURI().getPath();
        requests.add(new Request(path, params, body));

        Map<String, Object> reply = new LinkedHashMap<>();
        int code = 200;
        if (!path.endsWith("/lolywsq")) {
            code = 404;
            reply.put("ret", false);
            reply.put("msg", "not found");
        } else {
            answer(String.valueOf(params.get("action")), params, body, reply);
        }
        byte[] bytes = new Gson().toJson(reply).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private void answer(String action, Map<String, String> params, String body, Map<String, Object> reply) {
        boolean signedIn = params.get("uid") != null && !params.get("uid").isEmpty();
        if (!signedIn && (action.equals("lbbs/new_post_plus") || action.equals("pindao/user_goods"))) {
            reply.put("ret", false);
            reply.put("msg", "未登录");
            return;
        }
        switch (action) {
            case "lbbs/new_post_plus":
                reply.put("ret", true);
                reply.put("msg", "");
                reply.put("post_id", String.valueOf(nextId.getAndIncrement()));
                reply.put("exp", 10);
                reply.put("point", 2);
                break;
            case "comm/comm_up_img":
                int part = body.indexOf("filename=");
                if (part < 0 || body.startsWith("\r\n--", body.indexOf("\r\n\r\n", part) + 4)) {
                    reply.put("ret", false);
                    reply.put("msg", "图片为空");
                    return;
                }
            case "comm/up_audio":
                reply.put("ret", true);
                reply.put("msg", "");
                reply.put("id", String.valueOf(nextId.getAndIncrement()));
                break;
            case "pindao/user_goods":
                List<Map<String, String>> items = new ArrayList<>();
                for (String name : goods) {
                    Map<String, String> item = new HashMap<>();
                    item.put("name", name);
                    items.add(item);
                }
                reply.put("ret", true);
                reply.put("msg", "");
                reply.put("goods", items);
                break;
            default:
                reply.put("ret", true);
                reply.put("msg", "");
        }
    }

    private static void parse(String text, Map<String, String> into) {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    public static void main(String[] args) throws IOException {
        ForumServer server = new ForumServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        for (int i = 1; i < args.length; i++) {
            server.addGoods(args[i]);
        }
        System.out.println("forum stand-in at " + server.start().getBaseUrl());
    }
}
