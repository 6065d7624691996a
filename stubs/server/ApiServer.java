// Stand-in for the app's own server (not part of the app): serves the calls the app makes through
// com.talvatro.erwofm.network.ApiService and api.NovelApi, the placeholder media files the
// responses name and the share pages, on 127.0.0.1 only, from the in-memory state in Store.
// Start it with ApiServer.start() (returns the base URL) or run main.
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

public final class ApiServer {
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    interface Handler {
        Object handle(Req r);
    }

    /** A failed call: code and msg go into the body; httpStatus is the HTTP status (NovelApi reads it). */
    static final class ApiError extends RuntimeException {
        final int code, httpStatus;

        ApiError(int code, String msg) {
            this(code, msg, 200);
        }

        ApiError(int code, String msg, int httpStatus) {
            super(msg);
            this.code = code;
            this.httpStatus = httpStatus;
        }
    }

    /** A body that is sent as it is, not wrapped in code/msg/data. */
    static final class Raw {
        final int status;
        final String contentType;
        final byte[] bytes;

        Raw(int status, String contentType, byte[] bytes) {
            this.status = status;
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    private static final class Route {
        final String method;
        final String[] parts;
        final boolean login;
        final Handler handler;

        Route(String method, String pattern, boolean login, Handler handler) {
            this.method = method;
            this.parts = pattern.split("/");
            this.login = login;
            this.handler = handler;
        }
    }

    /** One request: its parameters, the caller (null when no valid token came) and the state. */
    static final class Req {
        Store st;
        Store.User user;
        String base, token, contentType, ip, userAgent;
        final Map<String, String> vars = new LinkedHashMap<>();
        final Map<String, String> query = new LinkedHashMap<>();
        JsonElement body = JsonNull.INSTANCE;
        byte[] raw;

        String q(String k) {
            String v = query.get(k);
            return v == null || v.isEmpty() ? null : v;
        }

        int qi(String k, int def) {
            try {
                return q(k) == null ? def : Integer.parseInt(q(k));
            } catch (NumberFormatException e) {
                throw new ApiError(400, "参数 " + k + " 不是数字");
            }
        }

        String b(String k) {
            JsonElement e = body.isJsonObject() ? body.getAsJsonObject().get(k) : null;
            return e == null || e.isJsonNull() ? null : e.getAsString();
        }

        String need(String k) {
            String v = b(k);
            if (v == null || v.trim().isEmpty()) throw new ApiError(400, "缺少参数 " + k);
            return v.trim();
        }

        long id(String v) {
            try {
                return Long.parseLong(v.trim());
            } catch (RuntimeException e) {
                throw new ApiError(404, "数据不存在");
            }
        }

        long var(String k) {
            return id(vars.get(k));
        }

        Store.User me() {
            if (user == null) throw new ApiError(401, "登录状态已失效，请重新登录");
            return user;
        }

        long myId() {
            return user == null ? 0 : user.id;
        }

        String url(String path) {
            return base + path;
        }

        String img(String key) {
            return base + "media/img/" + key + ".png";
        }

        /** One page of rows, by pageNum (from 1) and pageSize of the query. */
        Map<String, Object> page(List<?> rows) {
            int size = Math.max(1, qi("pageSize", 10)), num = Math.max(1, qi("pageNum", 1));
            int from = (int) Math.min(rows.size(), (long) (num - 1) * size);
            return m("total", rows.size(), "rows", new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + size))));
        }
    }

    static Map<String, Object> m(Object... kv) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) map.put((String) kv[i], kv[i + 1]);
        return map;
    }

    final Store st = Store.seeded();
    private final List<Route> routes = new ArrayList<>();
    private HttpServer http;
    private String base;

    void get(String pattern, boolean login, Handler h) {
        routes.add(new Route("GET", pattern, login, h));
    }

    void post(String pattern, boolean login, Handler h) {
        routes.add(new Route("POST", pattern, login, h));
    }

    private static ApiServer running;

    /** Starts the server on a free loopback port (once per process) and returns its base URL, ending in "/". */
    public static synchronized String start() throws IOException {
        if (running == null) {
            ApiServer s = new ApiServer();
            s.listen();
            running = s;
        }
        return running.base;
    }

    /** The last code sent to the address (the "sms:" or "email:" key), as the server's log shows it; for the tests. */
    public static synchronized String sentCode(String key) {
        return running == null ? null : running.st.codes.get(key);
    }

    /** The running server's state, for the tests' own code (e.g. a test marking an order paid). */
    static synchronized Store store() { return running.st; }

    /** The logs of the exception reports received so far, oldest first; for the tests. */
    public static synchronized List<String> exceptionReports() {
        synchronized (running.st) {
            return new ArrayList<>(running.st.exceptions);
        }
    }

    public static void main(String[] args) throws Exception {
        System.out.println("[server] listening on " + start());
        Thread.currentThread().join();
    }

    private void listen() throws IOException {
        AccountRoutes.register(this);
        CatalogRoutes.register(this);
        CommunityRoutes.register(this);
        ShopRoutes.register(this);
        NovelRoutes.register(this);
        MediaRoutes.register(this);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        base = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        http.createContext("/", this::exchange);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "api-server");
            t.setDaemon(true);
            return t;
        }));
        http.start();
    }

    private void exchange(HttpExchange ex) throws IOException {
        Object out;
        int status = 200;
        try {
            Req r = request(ex);
            Route route = match(ex.getRequestMethod(), ex.getRequestURI().getRawPath(), r);
            if (route == null) throw new ApiError(404, "接口不存在", 404);
            // One lock over the whole state keeps every call atomic.
            synchronized (st) {
                r.user = r.token == null ? null : st.users.get(st.tokens.get(r.token));
                if (route.login) r.me();
                out = route.handler.handle(r);
            }
            if (!(out instanceof Raw)) out = m("code", 200, "msg", "操作成功", "data", out);
        } catch (ApiError e) {
            status = e.httpStatus;
            out = m("code", e.code, "msg", e.getMessage());
        } catch (RuntimeException e) {
            e.printStackTrace();
            out = m("code", 500, "msg", "服务器内部错误");
        }
        Raw raw = out instanceof Raw ? (Raw) out
                : new Raw(status, "application/json; charset=utf-8", GSON.toJson(out).getBytes(StandardCharsets.UTF_8));
        System.out.println("[server] " + ex.getRequestMethod() + " " + ex.getRequestURI() + " -> " + raw.status);
        ex.getResponseHeaders().set("Content-Type", raw.contentType);
        ex.sendResponseHeaders(raw.status, raw.bytes.length == 0 ? -1 : raw.bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(raw.bytes);
        }
    }

    private Req request(HttpExchange ex) throws IOException {
        Req r = new Req();
        r.st = st;
        r.base = base;
        r.raw = ex.getRequestBody().readAllBytes();
        r.contentType = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        r.ip = ex.getRemoteAddress().getAddress().getHostAddress();
        r.userAgent = String.valueOf(ex.getRequestHeaders().getFirst("User-Agent"));
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        if (auth != null && auth.startsWith("Bearer ") && auth.length() > 7) r.token = auth.substring(7).trim();
        String rawQuery = ex.getRequestURI().getRawQuery();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                if (pair.isEmpty()) continue;
                int eq = pair.indexOf('=');
                r.query.put(decode(eq < 0 ? pair : pair.substring(0, eq)), eq < 0 ? "" : decode(pair.substring(eq + 1)));
            }
        }
        if (r.contentType.contains("json") && r.raw.length > 0) {
            try {
                r.body = JsonParser.parseString(new String(r.raw, StandardCharsets.UTF_8));
            } catch (RuntimeException e) {
                throw new ApiError(400, "请求体不是合法的 JSON");
            }
        }
        return r;
    }

    private static String decode(String s) {
        return URLDecoder.decode(s.replace("+", "%2B"), StandardCharsets.UTF_8);
    }

    /** The route for a path; a literal segment wins over a {variable}, so api/news/list is not a news id. */
    private Route match(String method, String rawPath, Req r) {
        String[] parts = rawPath.replaceAll("^/+", "").split("/");
        Route best = null;
        int bestVars = Integer.MAX_VALUE;
        for (Route route : routes) {
            if (!route.method.equals(method) || route.parts.length != parts.length) continue;
            int vars = 0;
            boolean ok = true;
            for (int i = 0; i < parts.length && ok; i++) {
                if (route.parts[i].startsWith("{")) vars++;
                else ok = route.parts[i].equals(parts[i]);
            }
            if (ok && vars < bestVars) {
                best = route;
                bestVars = vars;
            }
        }
        if (best != null) {
            for (int i = 0; i < parts.length; i++) {
                String p = best.parts[i];
                if (p.startsWith("{")) r.vars.put(p.substring(1, p.length() - 1), URLDecoder.decode(parts[i].replace("+", "%2B"), StandardCharsets.UTF_8));
            }
        }
        return best;
    }

    /** The first file part of a multipart body: {file name, content type, bytes}, or null. */
    static Object[] filePart(Req r) {
        int at = r.contentType.indexOf("boundary=");
        if (at < 0) return null;
        String boundary = "--" + r.contentType.substring(at + 9).replace("\"", "").split(";")[0].trim();
        byte[] sep = boundary.getBytes(StandardCharsets.ISO_8859_1);
        byte[] blank = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int start = indexOf(r.raw, sep, 0);
        while (start >= 0) {
            int headEnd = indexOf(r.raw, blank, start);
            int next = indexOf(r.raw, sep, start + sep.length);
            if (headEnd < 0 || next < 0) return null;
            String head = new String(r.raw, start, headEnd - start, StandardCharsets.UTF_8);
            int fn = head.indexOf("filename=\"");
            if (fn >= 0) {
                String name = head.substring(fn + 10, head.indexOf('"', fn + 10));
                String type = "application/octet-stream";
                for (String line : head.split("\r\n")) {
                    if (line.toLowerCase().startsWith("content-type:")) type = line.substring(13).trim();
                }
                return new Object[]{name, type, Arrays.copyOfRange(r.raw, headEnd + 4, next - 2)};
            }
            start = next;
        }
        return null;
    }

    private static int indexOf(byte[] data, byte[] find, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - find.length; i++) {
            for (int j = 0; j < find.length; j++) if (data[i + j] != find[j]) continue outer;
            return i;
        }
        return -1;
    }

    /** A w x h PNG of one colour. */
    static byte[] png(int w, int h, int rgb) {
        ByteArrayOutputStream pixels = new ByteArrayOutputStream();
        for (int y = 0; y < h; y++) {
            pixels.write(0);
            for (int x = 0; x < w; x++) {
                pixels.write(rgb >> 16 & 255);
                pixels.write(rgb >> 8 & 255);
                pixels.write(rgb & 255);
            }
        }
        Deflater deflater = new Deflater();
        deflater.setInput(pixels.toByteArray());
        deflater.finish();
        ByteArrayOutputStream idat = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        while (!deflater.finished()) idat.write(buf, 0, deflater.deflate(buf));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.writeBytes(new byte[]{(byte) 137, 80, 78, 71, 13, 10, 26, 10});
        chunk(out, "IHDR", new byte[]{0, 0, (byte) (w >> 8), (byte) w, 0, 0, (byte) (h >> 8), (byte) h, 8, 2, 0, 0, 0});
        chunk(out, "IDAT", idat.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        byte[] t = type.getBytes(StandardCharsets.ISO_8859_1);
        out.writeBytes(int32(data.length));
        out.writeBytes(t);
        out.writeBytes(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        out.writeBytes(int32((int) crc.getValue()));
    }

    private static byte[] int32(int v) {
        return new byte[]{(byte) (v >> 24), (byte) (v >> 16), (byte) (v >> 8), (byte) v};
    }

    /** A silent WAV: 8-bit mono PCM at 8000 Hz, the given number of seconds. */
    static byte[] wav(int seconds) {
        int n = 8000 * seconds;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.writeBytes("RIFF".getBytes(StandardCharsets.ISO_8859_1));
        out.writeBytes(le(36 + n, 4));
        out.writeBytes("WAVEfmt ".getBytes(StandardCharsets.ISO_8859_1));
        out.writeBytes(le(16, 4));
        out.writeBytes(le(1, 2));
        out.writeBytes(le(1, 2));
        out.writeBytes(le(8000, 4));
        out.writeBytes(le(8000, 4));
        out.writeBytes(le(1, 2));
        out.writeBytes(le(8, 2));
        out.writeBytes("data".getBytes(StandardCharsets.ISO_8859_1));
        out.writeBytes(le(n, 4));
        byte[] silence = new byte[n];
        Arrays.fill(silence, (byte) 128);
        out.writeBytes(silence);
        return out.toByteArray();
    }

    private static byte[] le(int v, int n) {
        byte[] b = new byte[n];
        for (int i = 0; i < n; i++) b[i] = (byte) (v >> (8 * i));
        return b;
    }

    /** The day's listening minutes the user last reported (api/series/updateTodayWatchTime); for the tests. */
    public static synchronized int todayWatchTime(long userId) {
        synchronized (running.st) {
            Store.User u = running.st.users.get(userId);
            return Store.day(System.currentTimeMillis()).equals(u.watchDay) ? u.todayWatchTime : 0;
        }
    }

    /** How often the banner of a series was clicked (api/common/banner/click); for the tests. */
    public static synchronized int bannerClicks(long seriesId) { return running == null ? 0 : running.st.bannerClicks.getOrDefault(seriesId, 0); }
}
