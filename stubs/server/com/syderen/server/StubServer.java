// Stand-in of the app's server: HTTP on 127.0.0.1, in-memory state seeded from seed.json, routes by area.
package com.syderen.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Route = the request path minus its first segment ("/hl-portal/cbCustomerLogin/nlg/register" ->
 * "cbCustomerLogin/nlg/register"). A route registered by an area wins; else the generic verbs work on any
 * entity: "<entity>[/nlg]/<verb>[/<id>]" and "cbIndex/nlg/<entity>/<verb>". A route with an "nlg" segment is
 * open; any other needs a session (header token or cookie JSESSIONID), else code 401 "请先登录".
 * Reply: {"code":200,"message":...,"data":{"rs":...}}; a Fail gives its code and message; unknown route: 404.
 */
public class StubServer {

    /** A handler answers the reply's rs (any object Gson can write) or throws a Fail. */
    public interface Handler {
        Object handle(Req req) throws Fail;
    }

    /** One area's routes, owned entities and so on; it registers them on the server. */
    public interface Area {
        void register(StubServer server);
    }

    /**
     * The areas, one line each with its comma, in alphabetical order (two areas added at once then merge
     * cleanly). An area registers its routes with on/open and marks owned entities with store().own(...);
     * its seed records go into seed.json under their entity names.
     */
    private static Area[] areas() {
        return new Area[]{
                new CollectionRoutes(),
                new FinanceRoutes(),
                new HallRoutes(),
                new HomeRoutes(),
                new ImproveRoutes(),
                new InformationRoutes(),
                new InspectRoutes(),
                new LoginRoutes(),
                new OrderRoutes(),
                new PastureRoutes(),
                new PayRoutes(),
                new SettingRoutes(),
                new ShopRoutes(),
                new UploadRoutes(),
                new VetRoutes(),
        };
    }

    private static final List<String> GENERIC =
            Arrays.asList("add", "update", "delete", "queryByID", "queryPage", "queryAll");

    private final Gson mGson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private final Store mStore = Store.seeded();
    private final SmsGateway mSms = new SmsGateway();
    /** route -> handler; a route ending in "/*" matches any longer path */
    private final Map<String, Handler> mRoutes = new HashMap<>();
    private final List<String> mOpenRoutes = new ArrayList<>();
    /** session token -> customer id */
    private final Map<String, Integer> mSessions = new HashMap<>();
    /** uploaded files by name */
    private final Map<String, byte[]> mFiles = new LinkedHashMap<>();
    private HttpServer mHttp;

    public StubServer() {
        for (Area area : areas()) {
            area.register(this);
        }
    }

    public void start() throws IOException {
        mHttp = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        mHttp.createContext("/", this::serve);
        mHttp.start();
    }

    public void stop() {
        if (mHttp != null) {
            mHttp.stop(0);
            mHttp = null;
        }
    }

    /** http://127.0.0.1:PORT */
    public String baseUrl() {
        return "http://127.0.0.1:" + mHttp.getAddress().getPort();
    }

    public Store store() {
        return mStore;
    }

    public SmsGateway sms() {
        return mSms;
    }

    /** Registers a route; it needs a session unless it has an "nlg" segment. "a/b/*" matches "a/b/<rest>". */
    public void on(String route, Handler handler) {
        if (mRoutes.put(route, handler) != null) {
            throw new IllegalStateException("route registered twice: " + route);
        }
    }

    /** Registers a route that never needs a session. */
    public void open(String route, Handler handler) {
        on(route, handler);
        mOpenRoutes.add(route);
    }

    /** Starts a session for a customer record; answers its token (also the JSESSIONID value). */
    public synchronized String startSession(JsonObject customer) {
        String token = UUID.randomUUID().toString().replace("-", "");
        mSessions.put(token, customer.get("id").getAsInt());
        return token;
    }

    public synchronized void endSession(String token) {
        mSessions.remove(token);
    }

    /** The customer record of a live session, or null. */
    public synchronized JsonObject sessionUser(String token) {
        Integer id = token == null ? null : mSessions.get(token);
        return id == null ? null : mStore.byId("cbCustomer", id);
    }

    /** Keeps an uploaded file; answers the URL the server serves it at. */
    public synchronized String keepFile(String fileName, byte[] bytes) {
        String name = (mFiles.size() + 1) + "-" + fileName.replaceAll("[^A-Za-z0-9._-]", "_");
        mFiles.put(name, bytes);
        return baseUrl() + "/files/" + name;
    }

    // ---- HTTP ----

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/files/")) {
                serveFile(ex, path.substring("/files/".length()));
                return;
            }
            String route = path.replaceAll("^/+|/+$", "");
            route = route.contains("/") ? route.substring(route.indexOf('/') + 1) : "";
            Map<String, String> params = new LinkedHashMap<>();
            Map<String, byte[]> files = new LinkedHashMap<>();
            parseForm(ex.getRequestURI().getRawQuery(), params);
            readBody(ex, params, files);
            JsonObject reply;
            byte[] body;
            List<String> cookies = new ArrayList<>();
            synchronized (this) {
                try {
                    Req req = newReq(route, params, tokens(ex));
                    req.mFiles.putAll(files);
                    Object rs = dispatch(req);
                    reply = envelope(200, req.mMessage);
                    JsonElement payload = rs instanceof JsonElement ? (JsonElement) rs : mGson.toJsonTree(rs);
                    JsonObject data = new JsonObject();
                    data.add("rs", payload);
                    // the payment server (pay1.0) answers its payload as data itself
                    reply.add("data", path.startsWith("/pay1.0/") ? payload : data);
                    cookies.addAll(req.mSetCookies);
                } catch (Fail fail) {
                    reply = envelope(fail.code, fail.getMessage());
                    reply.add("data", JsonNull.INSTANCE);
                } catch (RuntimeException e) {
                    e.printStackTrace();
                    reply = envelope(500, "服务器错误: " + e);
                    reply.add("data", JsonNull.INSTANCE);
                }
                body = mGson.toJson(reply).getBytes(StandardCharsets.UTF_8);
            }
            for (String cookie : cookies) {
                ex.getResponseHeaders().add("Set-Cookie", cookie);
            }
            ex.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
            ex.sendResponseHeaders(200, body.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        } finally {
            ex.close();
        }
    }

    private JsonObject envelope(int code, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("message", message);
        return o;
    }

    private void serveFile(HttpExchange ex, String name) throws IOException {
        byte[] bytes;
        synchronized (this) {
            bytes = mFiles.get(name);
        }
        if (bytes == null) {
            ex.sendResponseHeaders(404, -1);
            return;
        }
        String type = URLConnection.guessContentTypeFromName(name);
        ex.getResponseHeaders().set("Content-Type", type == null ? "application/octet-stream" : type);
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** The header token first, then the cookie JSESSIONID. */
    private static List<String> tokens(HttpExchange ex) {
        List<String> tokens = new ArrayList<>();
        String header = ex.getRequestHeaders().getFirst("token");
        if (header != null && !header.isEmpty()) {
            tokens.add(header);
        }
        List<String> cookies = ex.getRequestHeaders().get("Cookie");
        for (String line : cookies == null ? new ArrayList<String>() : cookies) {
            for (String pair : line.split(";")) {
                String[] kv = pair.trim().split("=", 2);
                if (kv.length == 2 && "JSESSIONID".equals(kv[0]) && !kv[1].isEmpty()) {
                    tokens.add(kv[1]);
                }
            }
        }
        return tokens;
    }

    private static void parseForm(String raw, Map<String, String> params) {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            String[] kv = pair.split("=", 2);
            params.put(decode(kv[0]), kv.length > 1 ? decode(kv[1]) : "");
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void readBody(HttpExchange ex, Map<String, String> params, Map<String, byte[]> files)
            throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        try (InputStream in = ex.getRequestBody()) {
            byte[] chunk = new byte[8192];
            for (int n; (n = in.read(chunk)) > 0; ) {
                buf.write(chunk, 0, n);
            }
        }
        byte[] body = buf.toByteArray();
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/")) {
            String boundary = type.replaceAll("(?i).*boundary=\"?([^\";]+)\"?.*", "$1");
            parseMultipart(body, ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1), params, files);
        } else if (body.length > 0 && (type == null || type.contains("x-www-form-urlencoded"))) {
            parseForm(new String(body, StandardCharsets.UTF_8), params);
        }
    }

    /** Text parts go to params, parts with a filename to files (by filename). */
    private static void parseMultipart(byte[] body, byte[] delimiter, Map<String, String> params,
                                       Map<String, byte[]> files) {
        int start = indexOf(body, delimiter, 0);
        while (start >= 0) {
            int headStart = start + delimiter.length + 2;      // past "\r\n" (or the closing "--")
            int next = indexOf(body, delimiter, headStart);
            if (next < 0) {
                break;
            }
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headStart);
            if (headEnd > 0 && headEnd < next) {
                String head = new String(body, headStart, headEnd - headStart, StandardCharsets.UTF_8);
                byte[] content = Arrays.copyOfRange(body, headEnd + 4, next - 2);   // minus "\r\n"
                String name = attribute(head, "name");
                String fileName = attribute(head, "filename");
                if (fileName != null) {
                    files.put(fileName.isEmpty() ? "file" : fileName, content);
                } else if (name != null) {
                    params.put(name, new String(content, StandardCharsets.UTF_8));
                }
            }
            start = next;
        }
    }

    private static String attribute(String head, String key) {
        Matcher m = Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) {
                if (hay[i + j] != needle[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    // ---- routing ----

    /** Finds the handler: the exact route, else the longest "/*" pattern it extends. */
    private Req newReq(String route, Map<String, String> params, List<String> tokens) {
        String pattern = mRoutes.containsKey(route) ? route : null;
        for (String p : mRoutes.keySet()) {
            String prefix = p.substring(0, p.length() - 1);
            if (!mRoutes.containsKey(route) && p.endsWith("/*") && route.startsWith(prefix)
                    && route.length() > prefix.length() && (pattern == null || p.length() > pattern.length())) {
                pattern = p;
            }
        }
        String tail = pattern != null && pattern.endsWith("/*") ? route.substring(pattern.length() - 1) : null;
        Req req = new Req(this, route, tail, params, tokens);
        req.mPattern = pattern;
        return req;
    }

    private Object dispatch(Req req) throws Fail {
        String route = req.route();
        boolean open = Arrays.asList(route.split("/")).contains("nlg");
        if (req.mPattern != null) {
            if (!open && !mOpenRoutes.contains(req.mPattern)) {
                req.user();
            }
            return mRoutes.get(req.mPattern).handle(req);
        }
        List<String> segs = new ArrayList<>(Arrays.asList(route.split("/")));
        if (segs.size() > 1 && "cbIndex".equals(segs.get(0)) && "nlg".equals(segs.get(1))) {
            segs.remove(0);
        }
        segs.removeAll(Arrays.asList("nlg"));
        if (segs.size() < 2 || !GENERIC.contains(segs.get(1))) {
            throw new Fail(404, "接口不存在: " + route);
        }
        String entity = segs.get(0);
        String id = segs.size() > 2 ? String.join("/", segs.subList(2, segs.size())) : null;
        String owner = mStore.owner(entity);
        JsonObject user = open && owner == null ? null : req.user();
        return generic(req, entity, segs.get(1), id, owner, user);
    }

    /** The generic verbs; an owned entity shows and touches only the session customer's records. */
    private Object generic(Req req, String entity, String verb, String id, String owner, JsonObject user)
            throws Fail {
        String me = user == null ? null : customerId(user) + "";
        switch (verb) {
            case "add": {
                JsonObject rec = new JsonObject();
                for (Map.Entry<String, String> p : req.params().entrySet()) {
                    if (!Arrays.asList("id", "p", "r", "loginUserId").contains(p.getKey())) {
                        mStore.set(entity, rec, p.getKey(), p.getValue());
                    }
                }
                if (owner != null) {
                    rec.addProperty(owner, customerId(user));
                }
                return mStore.add(entity, rec);
            }
            case "update": {
                JsonObject rec = mine(entity, req.param("id"), owner, me);
                for (Map.Entry<String, String> p : req.params().entrySet()) {
                    if (!Arrays.asList("id", "p", "r", "loginUserId").contains(p.getKey())
                            && !p.getKey().equals(owner)) {
                        mStore.set(entity, rec, p.getKey(), p.getValue());
                    }
                }
                return rec;
            }
            case "delete": {
                int n = 0;
                for (String one : (id == null ? "" : id).split(",")) {
                    if (!one.trim().isEmpty()) {
                        n += mStore.remove(entity, mine(entity, one.trim(), owner, me).get("id").getAsInt()) ? 1 : 0;
                    }
                }
                return n;
            }
            case "queryByID":
                return mine(entity, id, owner, me);
            default: {
                List<JsonObject> found = filter(entity, req.params(), owner, me);
                if ("queryAll".equals(verb)) {
                    return found;
                }
                return page(req, found, 10);
            }
        }
    }

    /** Equality filters from the params that are fields of the entity's records (empty values filter nothing). */
    private List<JsonObject> filter(String entity, Map<String, String> params, String owner, String me) {
        List<JsonObject> all = mStore.all(entity);
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject rec : all) {
            boolean keep = owner == null || Store.same(rec.get(owner), me);
            for (Map.Entry<String, String> p : params.entrySet()) {
                if (keep && !p.getValue().isEmpty() && isField(all, p.getKey())) {
                    keep = Store.same(rec.get(p.getKey()), p.getValue());
                }
            }
            if (keep) {
                found.add(rec);
            }
        }
        return found;
    }

    private static boolean isField(List<JsonObject> records, String field) {
        for (JsonObject rec : records) {
            if (rec.has(field)) {
                return true;
            }
        }
        return false;
    }

    private JsonObject mine(String entity, String id, String owner, String me) throws Fail {
        JsonObject rec = id == null ? null : mStore.first(entity, "id", id);
        if (rec == null || owner != null && !Store.same(rec.get(owner), me)) {
            throw new Fail("记录不存在");
        }
        return rec;
    }

    /** A whole number; otherwise when it is none. */
    static int number(String s, int otherwise) {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            return otherwise;
        }
    }

    /** {total, records}: page p (from 1) of r rows of found, r being rows where the request gives none. */
    static JsonObject page(Req req, List<JsonObject> found, int rows) {
        int p = Math.max(1, number(req.param("p"), 1));
        int r = Math.max(1, number(req.param("r"), rows));
        JsonObject page = new JsonObject();
        page.addProperty("total", found.size());
        JsonArray records = new JsonArray();
        for (int i = (p - 1) * r; i < Math.min(found.size(), p * r); i++) {
            records.add(found.get(i));
        }
        page.add("records", records);
        return page;
    }

    /** A whole number; 0 when it is none. */
    static long number(String s) {
        try {
            return Long.parseLong(s.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    /** The account a customer acts for: its main account (parentId) when it is a member, else itself. */
    public static int customerId(JsonObject customer) {
        JsonElement parent = customer.get("parentId");
        boolean member = parent != null && parent.isJsonPrimitive() && parent.getAsJsonPrimitive().isNumber()
                && parent.getAsInt() > 0;
        return member ? parent.getAsInt() : customer.get("id").getAsInt();
    }
}
