package com.jaldevo.client.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the app's backend server, which can't be had. It listens on 127.0.0.1:18090 (the app's base
 * URL setting), keeps its state in memory, seeded from stubs/server/seed.json (system property
 * "backend.seed" overrides the path), and answers every path of ApiService with the envelope
 * {"error", "description", "data"}: 0 with data, 10002 for "empty", another code with a Chinese description
 * when the request is refused. Payments never complete here: only a test may call {@link #markPaid(String)}.
 * {@link #setVersion(String)} (test-only) publishes a newer app version than the seeded one.
 */
public class Backend {
    public static final int PORT = 18090;
    static final String HOST = "http://127.0.0.1:" + PORT + "/";
    static final int PAGE = 10;
    static final int NOT_LOGGED_IN = 10001;
    static final int EMPTY = 10002;
    static final int REFUSED = 10003;
    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAIAAACQd1PeAAAADElEQVR4nGP4z8AAAAMBAQDJ/pLvAAAAAElFTkSuQmCC");
    private static Backend sInstance;

    final Gson mGson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    final Map<String, Handler> mRoutes = new HashMap<>();
    final Map<String, String> mCodes = new HashMap<>();
    final Map<String, byte[]> mUploads = new HashMap<>();
    JsonObject mDb;
    long mIds;
    private HttpServer mServer;

    interface Handler {
        JsonElement run(Req q);
    }

    /** A refused request: answered with its code and description. */
    static class Refused extends RuntimeException {
        final int mCode;

        Refused(int code, String description) {
            super(description);
            mCode = code;
        }
    }

    /** One request: its parameters (query, form or multipart text parts), files and caller. */
    static class Req {
        final Map<String, String> mParams = new LinkedHashMap<>();
        final Map<String, byte[]> mFiles = new HashMap<>();
        String mMethod;
        JsonObject mUser;

        String s(String key) {
            String v = mParams.get(key);
            return v == null ? "" : v.trim();
        }

        boolean has(String key) {
            return !s(key).isEmpty();
        }

        int i(String key, int def) {
            try {
                return Integer.parseInt(s(key));
            } catch (NumberFormatException e) {
                return def;
            }
        }

        JsonObject me() {
            if (mUser == null) {
                throw new Refused(NOT_LOGGED_IN, "请先登录");
            }
            return mUser;
        }

        String uid() {
            return mUser == null ? "" : str(mUser, "user_id");
        }

        /** Keys like name[0], name[1]... in order. */
        List<String> list(String name) {
            List<String> out = new ArrayList<>();
            for (Map.Entry<String, String> e : mParams.entrySet()) {
                if (e.getKey().startsWith(name + "[")) {
                    out.add(e.getValue());
                }
            }
            return out;
        }
    }

    public static synchronized Backend start() {
        if (sInstance == null) {
            Backend b = new Backend();
            b.reset();
            Routes.register(b);
            try {
                b.mServer = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
            } catch (IOException e) {
                throw new IllegalStateException("端口 " + PORT + " 无法监听", e);
            }
            b.mServer.createContext("/", b::serve);
            b.mServer.start();
            sInstance = b;
        }
        return sInstance;
    }

    /** Reloads the whole state from the seed file. */
    public synchronized void reset() {
        String path = System.getProperty("backend.seed", "stubs/server/seed.json");
        try {
            String text = new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8);
            mDb = resolve(new JsonParser().parse(text)).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException("无法读取 " + path, e);
        }
        mCodes.clear();
        mUploads.clear();
        mIds = 1000;
    }

    // ---- test-only hooks (the server itself never calls them) ----

    /** The last SMS code issued for the mobile, or null. */
    public synchronized String lastCode(String mobile) {
        return mCodes.get(mobile);
    }

    /** Marks an unpaid order paid (by order_sn or order_id), as a payment service would. */
    public synchronized boolean markPaid(String orderSn) {
        JsonObject o = order(orderSn);
        if (o == null || !"2".equals(str(o, "status"))) {
            return false;
        }
        o.addProperty("status", "3");
        o.addProperty("pay_time", now());
        log(o, "订单已支付");
        return true;
    }

    /** Lets the quarter of an hour for paying an unpaid order pass, as time would. */
    public synchronized boolean markExpired(String orderSn) {
        JsonObject o = order(orderSn);
        if (o == null || !"2".equals(str(o, "status"))) {
            return false;
        }
        o.addProperty("create_time", String.valueOf(lng(now()) - 901));
        o.addProperty("expiration_time", String.valueOf(lng(now()) - 1));
        return true;
    }

    /** Ships a paid order, as the merchant would. */
    public synchronized boolean markShipped(String orderSn) {
        JsonObject o = order(orderSn);
        if (o == null || !"3".equals(str(o, "status"))) {
            return false;
        }
        o.addProperty("status", "4");
        o.addProperty("shipping_time", now());
        o.addProperty("shipping_name", "顺丰速运");
        o.addProperty("shipping_code", "SF" + str(o, "order_sn"));
        log(o, "订单已发货");
        return true;
    }

    /** Moves an after-sale record to a merchant-side status ("12" agreed, "13" refused, "15" refunded...). */
    public synchronized boolean setRefundStatus(String refundRecordId, String status) {
        JsonObject r = find("refunds", "refund_record_id", refundRecordId);
        if (r == null) {
            return false;
        }
        ShopRoutes.refundStep(this, r, status);
        return true;
    }

    /** Draws a raffle release: the first applicant per store and size is lucky, the rest pass. */
    public synchronized void drawRaffle(String sn) {
        Map<String, Boolean> taken = new HashMap<>();
        for (JsonObject a : all("applications", x -> sn.equals(str(x, "sn")))) {
            boolean lucky = taken.put(str(a, "release_id") + "/" + str(a, "size"), true) == null;
            a.addProperty("is_drawed", lucky ? "lucky" : "pass");
        }
    }

    /** Publishes the given app version from apiVersion/androidVersion, as a new release would. */
    public synchronized void setVersion(String versionNum) {
        mDb.getAsJsonObject("version").addProperty("version_num", versionNum);
    }

    private JsonObject order(String snOrId) {
        JsonObject o = find("orders", "order_sn", snOrId);
        return o != null ? o : find("orders", "order_id", snOrId);
    }

    // ---- HTTP ----

    private void serve(HttpExchange ex) throws IOException {
        int http = 200;
        String body;
        String type = "application/json; charset=utf-8";
        byte[] raw = null;
        try {
            String path = ex.getRequestURI().getPath().replaceAll("^/+", "");
            if (path.startsWith("img/")) {
                byte[] img = mUploads.get(path);
                raw = img != null ? img : PNG;
                type = "image/png";
                body = null;
            } else {
                synchronized (this) {
                    Req q = parse(ex);
                    String key = path.toLowerCase();
                    if (key.startsWith("apiorder/paybyjd/")) {
                        body = ShopRoutes.jdPage(this, q, path);
                        type = "text/html; charset=utf-8";
                    } else {
                        Handler h = mRoutes.get(key);
                        if (h == null) {
                            http = 404;
                            body = envelope(404, "接口不存在: " + path, null);
                        } else {
                            body = answer(h, q);
                        }
                    }
                }
            }
        } catch (RuntimeException e) {
            http = 500;
            body = envelope(500, "服务器错误: " + e, null);
        }
        if (raw == null) {
            raw = body.getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(http, raw.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(raw);
        }
    }

    private String answer(Handler h, Req q) {
        try {
            JsonElement data = h.run(q);
            if (data == null || data.isJsonNull() || (data.isJsonArray() && data.getAsJsonArray().size() == 0)) {
                return envelope(EMPTY, "暂无数据", null);
            }
            return envelope(0, "成功", data);
        } catch (Refused r) {
            return envelope(r.mCode, r.getMessage(), null);
        }
    }

    private String envelope(int error, String description, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("error", error);
        o.addProperty("description", description);
        o.add("data", data == null ? JsonNull.INSTANCE : clean(data));
        return mGson.toJson(o);
    }

    /** A copy without the internal keys (those starting with "_"). */
    static JsonElement clean(JsonElement e) {
        if (e.isJsonObject()) {
            JsonObject o = new JsonObject();
            for (Map.Entry<String, JsonElement> en : e.getAsJsonObject().entrySet()) {
                if (!en.getKey().startsWith("_")) {
                    o.add(en.getKey(), clean(en.getValue()));
                }
            }
            return o;
        } else if (e.isJsonArray()) {
            JsonArray a = new JsonArray();
            for (JsonElement x : e.getAsJsonArray()) {
                a.add(clean(x));
            }
            return a;
        }
        return e;
    }

    private Req parse(HttpExchange ex) throws IOException {
        Req q = new Req();
        q.mMethod = ex.getRequestMethod();
        String query = ex.getRequestURI().getRawQuery();
        if (query != null) {
            form(query, q.mParams);
        }
        byte[] body = readAll(ex.getRequestBody());
        String ct = ex.getRequestHeaders().getFirst("Content-Type");
        if (ct != null && ct.startsWith("multipart/form-data")) {
            multipart(body, ct, q);
        } else if (body.length > 0) {
            form(new String(body, StandardCharsets.UTF_8), q.mParams);
        }
        String hash = ex.getRequestHeaders().getFirst("haseCode");
        if (hash != null && !hash.isEmpty()) {
            q.mUser = find("users", "hashCode", hash);
        }
        return q;
    }

    private static void form(String s, Map<String, String> into) throws IOException {
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
        }
    }

    private static void multipart(byte[] body, String ct, Req q) {
        Matcher m = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(ct);
        if (!m.find()) {
            return;
        }
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : all.split("--" + Pattern.quote(m.group(1)))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) {
                continue;
            }
            String head = part.substring(0, split);
            String value = part.substring(split + 4);
            if (value.endsWith("\r\n")) {
                value = value.substring(0, value.length() - 2);
            }
            Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(head);
            if (!name.find()) {
                continue;
            }
            byte[] bytes = value.getBytes(StandardCharsets.ISO_8859_1);
            if (head.contains("filename=")) {
                q.mFiles.put(name.group(1), bytes);
            } else {
                q.mParams.put(name.group(1), new String(bytes, StandardCharsets.UTF_8));
            }
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    /** Seed macros: "img:x" is an image of this server, "@N" the Unix time now+N seconds. */
    private JsonElement resolve(JsonElement e) {
        if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> en : e.getAsJsonObject().entrySet()) {
                en.setValue(resolve(en.getValue()));
            }
        } else if (e.isJsonArray()) {
            JsonArray a = e.getAsJsonArray();
            for (int i = 0; i < a.size(); i++) {
                a.set(i, resolve(a.get(i)));
            }
        } else if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()) {
            String s = e.getAsString();
            if (s.startsWith("img:")) {
                return new JsonPrimitive(HOST + "img/" + s.substring(4) + ".png");
            } else if (s.matches("@-?\\d+")) {
                return new JsonPrimitive(String.valueOf(System.currentTimeMillis() / 1000 + Long.parseLong(s.substring(1))));
            }
        }
        return e;
    }

    // ---- data helpers ----

    void route(String path, Handler h) {
        mRoutes.put(path.toLowerCase(), h);
    }

    JsonArray arr(String name) {
        if (!mDb.has(name)) {
            mDb.add(name, new JsonArray());
        }
        return mDb.getAsJsonArray(name);
    }

    List<JsonObject> all(String name, Predicate<JsonObject> p) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : arr(name)) {
            if (p == null || p.test(e.getAsJsonObject())) {
                out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    JsonObject find(String name, String key, String value) {
        for (JsonElement e : arr(name)) {
            if (str(e.getAsJsonObject(), key).equals(value) && !value.isEmpty()) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    JsonObject must(String name, String key, String value, String msg) {
        JsonObject o = find(name, key, value);
        if (o == null) {
            throw new Refused(REFUSED, msg);
        }
        return o;
    }

    String id() {
        return String.valueOf(++mIds);
    }

    static String now() {
        return String.valueOf(System.currentTimeMillis() / 1000);
    }

    static String date(String seconds, String pattern) {
        return new SimpleDateFormat(pattern).format(new Date(lng(seconds) * 1000));
    }

    static String str(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        if (e == null || e.isJsonNull()) {
            return "";
        }
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static long lng(String s) {
        try {
            return (long) Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static double dbl(String s) {
        try {
            return Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static int num(JsonObject o, String k) {
        return (int) lng(str(o, k));
    }

    /** Money as the app shows it: "12" or "12.5". */
    static String money(double v) {
        return v == Math.rint(v) ? String.valueOf((long) v) : String.format("%.2f", v);
    }

    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            o.add((String) kv[i], json(kv[i + 1]));
        }
        return o;
    }

    static JsonElement json(Object v) {
        if (v == null) {
            return JsonNull.INSTANCE;
        } else if (v instanceof JsonElement) {
            return (JsonElement) v;
        } else if (v instanceof Number) {
            return new JsonPrimitive((Number) v);
        } else if (v instanceof Boolean) {
            return new JsonPrimitive((Boolean) v);
        }
        return new JsonPrimitive(v.toString());
    }

    static JsonObject pick(JsonObject src, String... keys) {
        JsonObject o = new JsonObject();
        for (String k : keys) {
            if (src != null && src.has(k)) {
                o.add(k, src.get(k));
            }
        }
        return o;
    }

    static JsonArray array(List<? extends JsonElement> items) {
        JsonArray a = new JsonArray();
        for (JsonElement e : items) {
            a.add(e);
        }
        return a;
    }

    static List<String> strings(JsonElement e) {
        List<String> out = new ArrayList<>();
        if (e != null && e.isJsonArray()) {
            for (JsonElement x : e.getAsJsonArray()) {
                out.add(x.getAsString());
            }
        }
        return out;
    }

    /** One page: from the item after `lastID` (by idKey) when given, else from `offset`/`offSet`. */
    static <T extends JsonElement> JsonArray page(List<T> items, Req q, String idKey) {
        int from = q.i("offset", q.i("offSet", 0));
        if (idKey != null && q.has("lastID")) {
            for (int i = 0; i < items.size(); i++) {
                if (str(items.get(i).getAsJsonObject(), idKey).equals(q.s("lastID"))) {
                    from = i + 1;
                }
            }
        }
        return array(items.subList(Math.min(Math.max(from, 0), items.size()), Math.min(Math.max(from, 0) + PAGE, items.size())));
    }

    static <T extends JsonElement> List<T> sorted(List<T> items, Comparator<T> c) {
        List<T> out = new ArrayList<>(items);
        out.sort(c);
        return out;
    }

    static Comparator<JsonObject> by(String key, boolean desc) {
        Comparator<JsonObject> c = Comparator.comparingDouble(o -> dbl(str(o, key)));
        return desc ? c.reversed() : c;
    }

    void log(JsonObject order, String msg) {
        if (!order.has("_log")) {
            order.add("_log", new JsonArray());
        }
        order.getAsJsonArray("_log").add(obj("status_msg", msg,
                "create_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date())));
        order.addProperty("status_msg", msg);
        order.addProperty("status_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
    }

    String newHash() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    String store(byte[] bytes) {
        String path = "img/up/" + id() + ".png";
        mUploads.put(path, bytes);
        return HOST + path;
    }
}
