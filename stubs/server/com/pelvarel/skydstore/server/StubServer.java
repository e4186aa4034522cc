package com.pelvarel.skydstore.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * stubs/server: the replacement for the app's servers, which can't be had here. One JDK HTTP server
 * on 127.0.0.1:62211 that keeps its data in memory and computes every answer from it. ERP calls come
 * as "…/buy?action=NAME" (erp, skyderp and shop paths), the others by path ("/appShop/…"). Each area's
 * calls are registered by its own *Actions class. It answers on 127.0.0.1:80 too where that port can
 * be bound, since the code's picture addresses ("http://dfs.example/image/NAME") carry no port.
 */
public class StubServer {
    public static final int PORT = 62211;
    /** The port of the code's picture addresses. */
    public static final int IMAGE_PORT = 80;

    /** One server call. */
    public interface Action {
        Object handle(Request request) throws Exception;
    }

    private static StubServer instance;

    /** The stored data: tables of rows. */
    public final Map<String, List<JSONObject>> tables = new ConcurrentHashMap<String, List<JSONObject>>();
    final Map<String, Action> actions = new ConcurrentHashMap<String, Action>();
    final Map<String, Action> paths = new ConcurrentHashMap<String, Action>();
    private int nextId = 1000;
    private HttpServer http;

    /** Starts the server once in this JVM, with its seeded data; later calls return the running one. */
    public static synchronized StubServer start() throws IOException {
        if (instance == null) {
            StubServer server = new StubServer();
            server.seed();
            server.http = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
            server.http.createContext("/", server::serve);
            ExecutorService workers = Executors.newCachedThreadPool();
            server.http.setExecutor(workers);
            server.http.start();
            try {
                HttpServer images = HttpServer.create(new InetSocketAddress("127.0.0.1", IMAGE_PORT), 0);
                images.createContext("/", server::serve);
                images.setExecutor(workers);
                images.start();
            } catch (IOException e) {
                System.out.println("stubs/server: 127.0.0.1:" + IMAGE_PORT + " not bound (" + e
                        + "); pictures are served on " + PORT + " alone");
            }
            instance = server;
        }
        return instance;
    }

    /** Drops all stored data and seeds it again. */
    public synchronized void reset() {
        tables.clear();
        seed();
    }

    public static void main(String[] args) throws IOException {
        start();
        System.out.println("stubs/server listening on 127.0.0.1:" + PORT);
    }

    private void seed() {
        ErpActions.seed(this);
        ErpActions.register(this);
        CustomerActions.seed(this);
        CustomerActions.register(this);
        WareinhActions.seed(this);
        WareinhActions.register(this);
        ExhShopActions.seed(this);
        ExhShopActions.register(this);
        ExhPayActions.seed(this);
        ExhPayActions.register(this);
        OnlineShopActions.seed(this);
        OnlineShopActions.register(this);
        OnlineFeatureActions.seed(this);
        OnlineFeatureActions.register(this);
    }

    /** Registers an ERP "action=NAME" call. */
    public void action(String name, Action action) {
        actions.put(name, action);
    }

    /** Registers a call by its path, e.g. "/appShop/getAccShopProcess". */
    public void path(String path, Action action) {
        paths.put(path, action);
    }

    /** Serves an upload's bytes at /image/NAME, where the code's picture addresses ask for it. */
    public void image(String name, final byte[] bytes) {
        path("/image/" + name, new Action() {
            public Object handle(Request q) {
                return bytes;
            }
        });
    }

    public synchronized String newId() {
        return String.valueOf(++nextId);
    }

    public List<JSONObject> table(String name) {
        List<JSONObject> rows = tables.get(name);
        if (rows == null) {
            rows = java.util.Collections.synchronizedList(new ArrayList<JSONObject>());
            tables.put(name, rows);
        }
        return rows;
    }

    /** The rows of a table whose field equals the value. */
    public List<JSONObject> find(String table, String field, Object value) {
        List<JSONObject> found = new ArrayList<JSONObject>();
        synchronized (table(table)) {
            for (JSONObject row : table(table)) {
                if (String.valueOf(value).equals(row.optString(field))) {
                    found.add(row);
                }
            }
        }
        return found;
    }

    public JSONObject first(String table, String field, Object value) {
        List<JSONObject> found = find(table, field, value);
        return found.isEmpty() ? null : found.get(0);
    }

    /** Adds a row and returns it. */
    public JSONObject insert(String table, JSONObject row) {
        table(table).add(row);
        return row;
    }

    /** A list answer: {total, rows} of the page asked for (page from 1; rows 0 = all). */
    public static JSONObject page(List<JSONObject> all, int page, int rows) throws Exception {
        JSONObject answer = new JSONObject();
        answer.put("total", all.size());
        JSONArray array = new JSONArray();
        int from = rows > 0 && page > 0 ? (page - 1) * rows : 0;
        int to = rows > 0 ? Math.min(all.size(), from + rows) : all.size();
        for (int i = from; i < to; i++) {
            array.put(all.get(i));
        }
        answer.put("rows", array);
        return answer;
    }

    public static JSONObject result(int result, String msg) throws Exception {
        return new JSONObject().put("result", result).put("msg", msg);
    }

    private void serve(HttpExchange exchange) throws IOException {
        String answer;
        int status = 200;
        try {
            Request request = new Request(exchange);
            String path = exchange.getRequestURI().getPath();
            // a picture asked for by a size-suffixed name (NAME_80x80-m2.png) is the stored upload NAME
            String stored = path.replaceFirst("^(/image/.+)_80x80-m[12]\\.png$", "$1");
            Action action = path.endsWith("/buy") ? actions.get(request.query("action")) : paths.get(stored);
            if (action == null) {
                status = 404;
                answer = new JSONObject().put("syserror", "unknown call " + path + " " + request.query("action")).toString();
            } else {
                Object out = action.handle(request);
                answer = out instanceof byte[] ? null : String.valueOf(out);
                if (out instanceof byte[]) {
                    reply(exchange, 200, (byte[]) out);
                    return;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            status = 500;
            answer = "{\"syserror\":\"" + e + "\"}";
        }
        reply(exchange, status, answer.getBytes("UTF-8"));
    }

    private static void reply(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }

    /** What the app sent: the query, the form or JSON body, and who is asking. */
    public static class Request {
        public final Map<String, String> query;
        public final Map<String, String> form = new LinkedHashMap<String, String>();
        public final byte[] body;
        /** The JSON the app sent: the body itself, or the decoded form field "data". */
        public JSONObject json = new JSONObject();
        /** The signature JSON of an encoded call (maccid, userid, …), or an empty one. */
        public JSONObject signer = new JSONObject();

        Request(HttpExchange exchange) throws Exception {
            query = parse(exchange.getRequestURI().getRawQuery());
            InputStream in = exchange.getRequestBody();
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) {
                bytes.write(buf, 0, n);
            }
            body = bytes.toByteArray();
            String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
            String text = new String(body, "UTF-8").trim();
            if (type.startsWith("application/x-www-form-urlencoded")) {
                form.putAll(parse(text));
                if (form.containsKey("data") && form.containsKey("sign")) {
                    json = new JSONObject(Protocol.decode(form.get("data"), form.get("sign")));
                    signer = Protocol.signer(form.get("sign"));
                }
            } else if (text.startsWith("{")) {
                json = new JSONObject(text);
            }
        }

        public String query(String name) {
            return query.get(name);
        }

        /** A value from the JSON, the form or the query, in that order. */
        public String get(String name) {
            if (json.has(name)) {
                return json.optString(name);
            }
            return form.containsKey(name) ? form.get(name) : query.get(name);
        }

        public int getInt(String name, int def) {
            try {
                return Integer.parseInt(get(name));
            } catch (Exception e) {
                return def;
            }
        }

        /** The account asking (maccid on the URL, or accId in the data). */
        public String accid() {
            return pick(query.get("maccid"), signer.optString("maccid"), get("accId"));
        }

        /** The employee asking (userid on the URL, or epId in the data). */
        public String epid() {
            return pick(query.get("userid"), signer.optString("userid"), get("epId"));
        }

        private static String pick(String... values) {
            for (String value : values) {
                if (value != null && !value.isEmpty() && !"null".equals(value)) {
                    return value;
                }
            }
            return null;
        }

        static Map<String, String> parse(String text) throws Exception {
            Map<String, String> map = new LinkedHashMap<String, String>();
            if (text == null || text.isEmpty()) {
                return map;
            }
            for (String pair : text.split("&")) {
                int eq = pair.indexOf('=');
                String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                map.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
            return map;
        }
    }
}
