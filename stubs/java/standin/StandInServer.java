package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Stand-in for the servers that are not rebuilt here: the report server (/app/*.do), the stat,
 * bridge-login and resource-update servers of the game shell, the PoolSdk login check, create-order
 * and pay-confirm servers, and the H5 pay page. It listens on 127.0.0.1:18080 only (the address the
 * settings name), keeps every request it received, and answers as a real server of that kind would.
 */
public class StandInServer {
    public static final int PORT = 18080;
    public static final String BASE = "http://127.0.0.1:" + PORT;

    /** One request as received. */
    public static class Received {
        public final String method;
        public final String path;
        public final String query;
        public final String body;
        public final Map<String, String> form;

        Received(String method, String path, String query, String body) {
            this.method = method;
            this.path = path;
            this.query = query;
            this.body = body;
            this.form = parseForm(query != null && body.isEmpty() ? query : body);
        }

        @Override
        public String toString() {
            return method + " " + path + (query == null ? "" : "?" + query) + " " + body;
        }
    }

    private static StandInServer instance;
    private final HttpServer server;
    private final List<Received> received = new ArrayList<>();
    private final Map<String, Object[]> answers = new HashMap<>();
    private String resVersion = "1.0.1";
    private byte[] resFile = "stand-in resource pack 1.0.1".getBytes(StandardCharsets.UTF_8);
    private int queryIds = 0;

    private StandInServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts the server once; later calls return the running one. */
    public static synchronized StandInServer start() {
        if (instance == null) {
            try {
                instance = new StandInServer();
            } catch (IOException e) {
                throw new IllegalStateException("stand-in server cannot listen on " + BASE, e);
            }
        }
        return instance;
    }

    /** Forgets what was received, the fixed answers and the update state. */
    public synchronized void reset() {
        received.clear();
        answers.clear();
        setUpdate("1.0.1", "stand-in resource pack 1.0.1".getBytes(StandardCharsets.UTF_8));
    }

    /** Everything received on a path, oldest first. */
    public synchronized List<Received> received(String path) {
        List<Received> list = new ArrayList<>();
        for (Received r : received) {
            if (r.path.equals(path)) {
                list.add(r);
            }
        }
        return list;
    }

    public synchronized List<Received> all() {
        return new ArrayList<>(received);
    }

    /** Makes a path answer with this code and body from now on, as a failing server would. */
    public synchronized void answer(String path, int code, String body) {
        answers.put(path, new Object[]{code, body});
    }

    /** The resource version the update server offers, and its file. */
    public synchronized void setUpdate(String version, byte[] file) {
        resVersion = version;
        resFile = file;
    }

    /** The bridge and PoolSdk login token for an account: the MD5 of the account and its time. */
    public static String token(String account, String time) {
        return md5((account + "|" + time).getBytes(StandardCharsets.UTF_8));
    }

    public static String md5(byte[] data) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(data)) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Received r = new Received(exchange.getRequestMethod(), path,
                exchange.getRequestURI().getRawQuery(), read(exchange.getRequestBody()));
        int code = 200;
        byte[] out;
        String type = "application/json; charset=utf-8";
        synchronized (this) {
            received.add(r);
            Object[] fixed = answers.get(path);
            if (fixed != null) {
                code = (Integer) fixed[0];
                out = ((String) fixed[1]).getBytes(StandardCharsets.UTF_8);
            } else if (path.startsWith("/app/") || path.equals("/stat/step")) {
                out = "ok".getBytes(StandardCharsets.UTF_8);
            } else if (path.equals("/bridge/login")) {
                out = bridgeLogin(r.form).getBytes(StandardCharsets.UTF_8);
            } else if (path.equals("/update/check")) {
                out = new JSONObject(map("resVersion", resVersion, "url", BASE + "/update/res.bin",
                        "md5", md5(resFile), "size", String.valueOf(resFile.length))).toString()
                        .getBytes(StandardCharsets.UTF_8);
            } else if (path.equals("/update/res.bin")) {
                out = resFile;
                type = "application/octet-stream";
            } else if (path.equals("/poolsdk/login")) {
                out = poolLogin(r.body).getBytes(StandardCharsets.UTF_8);
            } else if (path.equals("/poolsdk/order")) {
                out = new JSONObject(map("code", "0", "queryId", "Q" + (++queryIds), "products", "{}"))
                        .toString().getBytes(StandardCharsets.UTF_8);
            } else if (path.equals("/poolsdk/pay")) {
                out = "success".getBytes(StandardCharsets.UTF_8);
            } else if (path.equals("/pay/h5")) {
                out = ("<html><body>支付 " + r.form.get("money") + "</body></html>").getBytes(StandardCharsets.UTF_8);
                type = "text/html; charset=utf-8";
            } else {
                code = 404;
                out = "not found".getBytes(StandardCharsets.UTF_8);
            }
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    /** code "0" when the form carries the token of its uid and time, else an error code. */
    private static String bridgeLogin(Map<String, String> form) {
        String uid = form.get("uid");
        String time = form.get("time");
        if (uid != null && time != null && token(uid, time).equals(form.get("token"))) {
            return new JSONObject(map("code", "0", "uid", uid, "serverId", form.get("serverId"))).toString();
        }
        return new JSONObject(map("code", "1001", "msg", "token invalid")).toString();
    }

    /** Verifies the signature of a PoolSdk login: code 0 with the verified openid, else code 1. */
    private static String poolLogin(String body) {
        try {
            JSONObject login = new JSONObject(body);
            String openId = login.optString("openId");
            if (!openId.isEmpty() && token(openId, login.optString("timestamp")).equals(login.optString("token"))) {
                return new JSONObject(map("code", "0", "openid", openId)).toString();
            }
        } catch (Exception e) {
            // an unreadable login is refused below
        }
        return new JSONObject(map("code", "1", "msg", "sign invalid")).toString();
    }

    private static Map<String, String> map(String... kv) {
        Map<String, String> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put(kv[i], kv[i + 1]);
        }
        return m;
    }

    static Map<String, String> parseForm(String s) {
        Map<String, String> form = new LinkedHashMap<>();
        if (s == null || s.isEmpty() || s.startsWith("{") || s.startsWith("[")) {
            return form;
        }
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            form.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return form;
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int n;
        while ((n = in.read(buf)) > 0) {
            bytes.write(buf, 0, n);
        }
        return bytes.toString(StandardCharsets.UTF_8);
    }
}
