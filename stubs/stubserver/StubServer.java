/*
 * Every request passes through one synchronized handler, which shares a lock with tagsOf over the
 * tokens, device tags, uploads and parsed store, so calls never overlap. Saves change only that
 * in-memory store, never data.json. Query and body parameters merge into one map, the body winning
 * on a shared key, and route then picks a job by path; a null result gives 404 and a
 * RuntimeException gives 500. In JSON answers, each string starting with /files/ becomes an
 * absolute URL built from the request's Host header. New rows take their table's highest id plus
 * one.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * Replacement for the app's backend (the real one can't be had): a JDK HttpServer over an in-memory
 * store seeded from stubs/stubserver/data.json (or system property stub.data). Answers the
 * {status, msg, data} envelope; status 401 for a missing or unknown token on /api/ paths except
 * /api/login, 10004 for a wrong user name or password. Files beside data.json in files/ and uploaded
 * pictures are served under /files/; the web screens' pages under /h5/ (h5/ beside data.json). Start: java -cp CLASSPATH stubserver.StubServer [port]
 */
public class StubServer {
    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private static final String FILES = "/files/";

    private final HttpServer server;
    private final JsonObject db;
    private final File filesDir;
    private final Map<String, JsonObject> tokens = new HashMap<>();
    private final Map<String, Set<String>> deviceTags = new HashMap<>();
    private final Map<String, byte[]> uploads = new HashMap<>();

    private StubServer(int port) throws IOException {
        File data = new File(System.getProperty("stub.data", "stubs/stubserver/data.json"));
        db = new JsonParser().parse(new String(Files.readAllBytes(data.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
        filesDir = new File(data.getAbsoluteFile().getParentFile(), "files");
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public static StubServer start(int port) {
        try {
            return new StubServer(port);
        } catch (IOException e) {
            throw new IllegalStateException("stub server failed to start", e);
        }
    }

    public static void main(String[] args) {
        StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8090);
        System.out.println("Stub server at " + s.baseUrl());
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    /** Tags bound on the device (by bindTag, less unbindTag). */
    public synchronized Set<String> tagsOf(String deviceId) {
        Set<String> tags = deviceTags.get(deviceId);
        return tags == null ? new HashSet<String>() : new HashSet<>(tags);
    }

    // ---------------------------------------------------------------- dispatch

    private synchronized void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith(FILES)) {
                serveFile(ex, path.substring(FILES.length()));
            } else if (path.startsWith("/h5/")) {
                // a page of h5/ beside data.json where there is one (register, land, report), else a plain content page
                File page = new File(filesDir.getParentFile(), "h5/" + path.substring(4) + ".html");
                send(ex, 200, "text/html;charset=utf-8", page.isFile() && !path.contains("..") ? Files.readAllBytes(page.toPath()) : ("<html><head><meta charset=\"utf-8\"><title>" + path
                        + "</title></head><body><h1>" + path + "</h1></body></html>").getBytes(StandardCharsets.UTF_8));
            } else {
                Map<String, String> p = new HashMap<>();
                parseQuery(ex.getRequestURI().getRawQuery(), p);
                List<JsonObject> files = new ArrayList<>();
                readBody(ex, p, files);
                Object result = route(path, p, files, ex.getRequestHeaders().getFirst("token"));
                if (result == null) {
                    send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                    return;
                }
                String base = "http://" + ex.getRequestHeaders().getFirst("Host") + "/";
                String json = GSON.toJson(result).replace("\"" + FILES, "\"" + base + FILES.substring(1));
                send(ex, 200, "application/json;charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private Object route(String path, Map<String, String> p, List<JsonObject> files, String token) {
        if (path.startsWith("/weather/")) {
            return weather(path.substring(9), p.get("city"));
        }
        if (path.equals("/api/login")) {
            JsonObject u = find("users", "username", p.get("username"));
            if (u == null || !u.get("password").getAsString().equals(p.get("password"))) {
                return envelope(10004, "用户名或密码错误", null);
            }
            String t = UUID.randomUUID().toString();
            tokens.put(t, u);
            JsonObject d = new JsonObject();
            d.addProperty("token", t);
            d.add("user", publicUser(u));
            return ok(d);
        }
        if (path.equals("/api/register")) {
            return register(p.get("realName"), p.get("mobile"));
        }
        if (!path.startsWith("/api/")) {
            return null;
        }
        JsonObject user = token == null ? null : tokens.get(token);
        if (user == null) {
            return envelope(401, "登录已过期", null);
        }
        switch (path) {
            case "/api/app/member/info":
                return ok(publicUser(user));
            case "/api/app/appupgrade/getUpgradeInfo":
                return ok(db.get("upgrade"));
            case "/api/app/push/tag/bindTag":
            case "/api/app/push/tag/unbindTag":
                return tag(path.endsWith("/bindTag"), p.get("tag"), p.get("deviceId"));
            case "/api/app/pushWarning/pushlog/page":
            case "/api/app/pushWarning/pushlog/warningPage": {
                boolean warnings = path.endsWith("warningPage");
                List<JsonObject> rows = new ArrayList<>();
                for (JsonObject r : rows("pushLogs")) {
                    if (matches(r, "pushTag", p.get("pushTag")) && matches(r, "pushDept", p.get("pushDept"))
                            && str(r, "pushName").contains(p.containsKey("pushName") ? p.get("pushName") : "")
                            && typeMatches(r, p.get("pushType")) && (!warnings || warningType(str(r, "pushType")) != null)) {
                        rows.add(r);
                    }
                }
                return ok(page(sorted(rows, "createDate"), p));
            }
            case "/api/app/pushWarning/getPushWarningList": {
                JsonArray list = new JsonArray();
                for (JsonObject r : sorted(rows("pushLogs"), "createDate")) {
                    if (matches(r, "id", p.get("id")) && typeMatches(r, p.get("pushType"))) {
                        JsonObject w = new JsonObject();
                        for (String k : new String[]{"id", "createDate", "creator", "pushContent", "pushName", "pushType", "updateDate", "updater"}) {
                            w.add(k, r.get(k));
                        }
                        w.add("pushDate", r.get("createDate"));
                        w.add("pushNum", r.get("pushId"));
                        w.addProperty("pushFlag", 1);
                        list.add(w);
                    }
                }
                return ok(list);
            }
            case "/api/app/pushWarning/reporteddata/page": {
                List<JsonObject> rows = new ArrayList<>();
                for (JsonObject r : rows("reportedData")) {
                    if (typeMatches(r, p.get("pushType"))) {
                        rows.add(r);
                    }
                }
                return ok(page(sorted(rows, "createDate"), p));
            }
            case "/api/app/pushWarning/reporteddata/save":
                return report(user, p, files);
            case "/api/app/getDutyLogsBySelectDate": {
                JsonArray list = new JsonArray();
                for (JsonObject r : dutyLogs(p.get("userId"), p.get("date"), p.get("date"))) {
                    list.add(r);
                }
                return ok(list);
            }
            case "/api/app/getDutyStaticCount": {
                List<JsonObject> logs = dutyLogs(p.get("userId"), null, null);
                Set<String> days = new HashSet<>();
                for (JsonObject r : logs) {
                    days.add(str(r, "startDate").substring(0, 10));
                }
                JsonObject d = new JsonObject();
                d.addProperty("signCount", logs.size());
                d.addProperty("signDays", days.size());
                return ok(d);
            }
            case "/api/app/listPageOfDutyLog":
                return ok(page(dutyLogs(p.get("userId"), p.get("startDate"), p.get("endDate")), p));
            case "/api/app/uploadDutyLog":
                return uploadDutyLog(p, files);
            case "/api/app/news/list": {
                List<JsonObject> rows = new ArrayList<>();
                for (JsonObject r : rows("news")) {
                    if (matches(r, "area", p.get("area"))) {
                        rows.add(r);
                    }
                }
                return ok(page(sorted(rows, "publishDate"), p));
            }
            case "/api/app/news/areaList": {
                Set<String> areas = new LinkedHashSet<>();
                for (JsonObject r : rows("news")) {
                    areas.add(str(r, "area"));
                }
                return ok(GSON.toJsonTree(areas));
            }
            case "/api/app/org/page": {
                List<JsonObject> rows = new ArrayList<>();
                for (JsonObject r : rows("orgs")) {
                    if (matches(r, "type", p.get("type"))) {
                        rows.add(r);
                    }
                }
                return ok(page(rows, p));
            }
            case "/api/app/org":
                return ok(find("companies", "memberId", str(user, "memberId")));
            case "/api/app/member/land":
                return ok(land(user));
            case "/api/app/member/land/save":
                return saveLand(user, p);
            case "/api/app/beautifulVillages":
                return ok(page(rows("villages"), p));
            default:
                return null;
        }
    }

    // ---------------------------------------------------------------- jobs

    private JsonObject tag(boolean bind, String tag, String deviceId) {
        if (tag == null || tag.isEmpty() || deviceId == null || deviceId.isEmpty()) {
            return envelope(1, "tag 或 deviceId 为空", null);
        }
        Set<String> tags = deviceTags.get(deviceId);
        if (tags == null) {
            deviceTags.put(deviceId, tags = new HashSet<>());
        }
        if (bind) {
            tags.add(tag);
        } else {
            tags.remove(tag);
        }
        return envelope(0, bind ? "绑定成功" : "解绑成功", null);
    }

    /** Logs of the user (by memberId) whose startDate day lies in [from, to]; a null bound is open. */
    private List<JsonObject> dutyLogs(String userId, String from, String to) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject r : rows("dutyLogs")) {
            String day = str(r, "startDate").length() >= 10 ? str(r, "startDate").substring(0, 10) : "";
            if (str(r, "userId").equals(userId) && (empty(from) || day.compareTo(from) >= 0)
                    && (empty(to) || day.compareTo(to) <= 0)) {
                rows.add(r);
            }
        }
        return sorted(rows, "startDate");
    }

    private JsonObject uploadDutyLog(Map<String, String> p, List<JsonObject> files) {
        JsonObject member = find("users", "memberId", p.get("userId"));
        if (member == null || empty(p.get("startDate"))) {
            return envelope(1, "打卡信息不完整", null);
        }
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        long id = nextId("dutyLogs");
        JsonObject log = new JsonObject();
        log.addProperty("id", id);
        log.add("userId", member.get("memberId"));
        log.add("userName", member.get("realName"));
        log.add("creator", member.get("id"));
        log.addProperty("createDate", now);
        log.addProperty("updateDate", now);
        for (String k : new String[]{"location", "sampleObject", "des", "startDate"}) {
            log.addProperty(k, p.get(k));
        }
        log.addProperty("dutyTypeName", "值班打卡");
        JsonArray downloads = new JsonArray();
        for (JsonObject f : files) {
            f.addProperty("id", id * 100 + downloads.size());
            f.addProperty("belongId", id);
            downloads.add(f);
        }
        log.add("downloadFiles", downloads);
        db.getAsJsonArray("dutyLogs").add(log);
        return ok(GSON.toJsonTree(String.valueOf(id)));
    }

    /** A farmer registered on the web page: logs in with the mobile number as user name and password 123456789. */
    private JsonObject register(String realName, String mobile) {
        if (empty(realName) || empty(mobile)) {
            return envelope(1, "请填写姓名和手机号", null);
        }
        if (find("users", "username", mobile) != null || find("users", "mobile", mobile) != null) {
            return envelope(1, "该手机号已注册", null);
        }
        JsonObject u = new JsonObject();
        u.addProperty("id", nextId("users"));
        u.addProperty("username", mobile);
        u.addProperty("password", "123456789");
        u.addProperty("memberId", nextId("users", "memberId"));
        u.addProperty("mobile", mobile);
        u.addProperty("email", "");
        u.addProperty("deptId", 13);
        u.addProperty("realName", realName);
        u.addProperty("userType", 3);
        u.addProperty("client", 2);
        u.addProperty("status", 1);
        db.getAsJsonArray("users").add(u);
        return ok(GSON.toJsonTree(mobile));
    }

    /** A plot traced in AreaActivity: outline and belong are its JSON lists of {lat, lng} (belong with name). */
    private JsonObject saveLand(JsonObject user, Map<String, String> p) {
        JsonArray outline = empty(p.get("outline")) ? new JsonArray() : new JsonParser().parse(p.get("outline")).getAsJsonArray();
        if (empty(p.get("name")) || outline.size() < 3) {
            return envelope(1, "请填写地块名称并描出至少三个点", null);
        }
        // shoelace sum over the points projected as AreaActivity does: x = lng·R·cos(lat), y = lat·R
        double r = 6378137 * (Math.PI / 180);
        double sum = 0;
        for (int i = 0; i < outline.size(); i++) {
            JsonObject a = outline.get(i).getAsJsonObject();
            JsonObject b = outline.get((i + 1) % outline.size()).getAsJsonObject();
            sum += a.get("lng").getAsDouble() * r * Math.cos(Math.toRadians(a.get("lat").getAsDouble())) * b.get("lat").getAsDouble() * r
                    - b.get("lng").getAsDouble() * r * Math.cos(Math.toRadians(b.get("lat").getAsDouble())) * a.get("lat").getAsDouble() * r;
        }
        JsonObject land = new JsonObject();
        land.addProperty("id", nextId("lands"));
        land.add("memberId", user.get("memberId"));
        land.addProperty("name", p.get("name"));
        // 1 亩 = 10000/15 m²
        land.addProperty("landArea", Math.round(Math.abs(sum) / 2 / (10000.0 / 15) * 100) / 100.0);
        land.addProperty("createDate", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        land.add("landCrop", new JsonArray());
        land.add("outline", outline);
        land.add("belong", empty(p.get("belong")) ? new JsonArray() : new JsonParser().parse(p.get("belong")));
        db.getAsJsonArray("lands").add(land);
        return ok(land.get("id"));
    }

    /** A warning reported on the web page, with its pictures (multipart files) in imgList. */
    private JsonObject report(JsonObject user, Map<String, String> p, List<JsonObject> files) {
        if (warningType(p.get("pushType")) == null || empty(p.get("pushName")) || empty(p.get("pushContent"))) {
            return envelope(1, "请选择预警类型并填写标题和内容", null);
        }
        Date now = new Date();
        long id = nextId("reportedData");
        JsonObject r = new JsonObject();
        r.addProperty("id", id);
        r.addProperty("createDate", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(now));
        r.add("creator", user.get("id"));
        JsonArray imgs = new JsonArray();
        for (JsonObject f : files) {
            JsonObject img = new JsonObject();
            img.addProperty("ossId", id * 100 + imgs.size());
            img.addProperty("pushId", id);
            img.add("url", f.get("url"));
            imgs.add(img);
        }
        r.add("imgList", imgs);
        String content = p.get("pushContent");
        r.addProperty("pushContent", content);
        r.addProperty("pushFlag", 1);
        r.addProperty("pushName", p.get("pushName"));
        r.addProperty("pushNum", String.format("SB-%tY-%03d", now, id));
        r.addProperty("pushSynopsis", content.substring(0, Math.min(20, content.length())));
        r.addProperty("pushType", p.get("pushType"));
        r.addProperty("reportedName", empty(p.get("reportedName")) ? str(user, "realName") : p.get("reportedName"));
        r.addProperty("location", p.get("location"));
        db.getAsJsonArray("reportedData").add(r);
        return ok(GSON.toJsonTree(String.valueOf(id)));
    }

    /** The farmer's plots and their share of the village, town and county land (landRatio null without plots). */
    private JsonObject land(JsonObject user) {
        JsonArray list = new JsonArray();
        double total = 0;
        for (JsonObject r : sorted(rows("lands"), "createDate")) {
            if (str(r, "memberId").equals(str(user, "memberId"))) {
                list.add(r);
                total += r.get("landArea").getAsDouble();
            }
        }
        JsonObject d = new JsonObject();
        d.add("landList", list);
        JsonObject ratio = null;
        if (list.size() > 0) {
            JsonObject region = db.getAsJsonObject("landRegion");
            ratio = new JsonObject();
            ratio.addProperty("areaLand", String.format("%.2f", total));
            ratio.addProperty("countrysideRatio", String.format("%.2f", total * 100 / region.get("countryside").getAsDouble()));
            ratio.addProperty("townRatio", String.format("%.2f", total * 100 / region.get("town").getAsDouble()));
            ratio.addProperty("countyRatio", String.format("%.3f", total * 100 / region.get("county").getAsDouble()));
        }
        d.add("landRatio", ratio);
        return d;
    }

    /** live or forecast for a city (by name or adcode) or one of its districts; the casts start today. */
    private JsonObject weather(String kind, String city) {
        for (JsonElement e : db.getAsJsonArray("weather")) {
            JsonObject c = e.getAsJsonObject();
            String name = null;
            if (str(c, "city").equals(city) || str(c, "adcode").equals(city)) {
                name = str(c, "city");
            }
            for (JsonElement d : c.getAsJsonArray("districts")) {
                if (str(d.getAsJsonObject(), "name").equals(city) || str(d.getAsJsonObject(), "adcode").equals(city)) {
                    name = str(d.getAsJsonObject(), "name");
                }
            }
            if (name == null) {
                continue;
            }
            String reportTime = new SimpleDateFormat("yyyy-MM-dd HH:00:00").format(new Date());
            JsonObject d = new JsonObject();
            d.add("province", c.get("province"));
            d.addProperty("city", name);
            d.add("adcode", c.get("adcode"));
            d.addProperty("reportTime", reportTime);
            if (kind.equals("live")) {
                for (Map.Entry<String, JsonElement> k : c.getAsJsonObject("live").entrySet()) {
                    d.add(k.getKey(), k.getValue());
                }
            } else if (kind.equals("forecast")) {
                JsonArray casts = new JsonArray();
                Calendar day = Calendar.getInstance();
                for (JsonElement ce : c.getAsJsonArray("casts")) {
                    JsonObject cast = ce.getAsJsonObject().deepCopy();
                    cast.addProperty("date", new SimpleDateFormat("yyyy-MM-dd").format(day.getTime()));
                    cast.addProperty("week", String.valueOf((day.get(Calendar.DAY_OF_WEEK) + 5) % 7 + 1));
                    casts.add(cast);
                    day.add(Calendar.DATE, 1);
                }
                d.add("casts", casts);
            } else {
                return null;
            }
            return ok(d);
        }
        return envelope(404, "城市不存在", null);
    }

    // ---------------------------------------------------------------- store helpers

    private List<JsonObject> rows(String table) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : db.getAsJsonArray(table)) {
            rows.add(e.getAsJsonObject());
        }
        return rows;
    }

    private JsonObject find(String table, String key, String value) {
        for (JsonObject r : rows(table)) {
            if (value != null && str(r, key).equals(value)) {
                return r;
            }
        }
        return null;
    }

    private long nextId(String table) {
        return nextId(table, "id");
    }

    private long nextId(String table, String key) {
        long max = 0;
        for (JsonObject r : rows(table)) {
            max = Math.max(max, r.get(key).getAsLong());
        }
        return max + 1;
    }

    private static JsonObject publicUser(JsonObject u) {
        JsonObject copy = u.deepCopy();
        copy.remove("password");
        return copy;
    }

    /** A parameter left out or empty matches every row. */
    private static boolean matches(JsonObject r, String key, String value) {
        return empty(value) || str(r, key).equals(value);
    }

    /** pushType is matched by the warning type's code or its name (WarningUploadActivity sends the name). */
    private boolean typeMatches(JsonObject r, String type) {
        if (empty(type)) {
            return true;
        }
        JsonObject t = warningType(str(r, "pushType"));
        return str(r, "pushType").equals(type) || (t != null && str(t, "pushName").equals(type));
    }

    private JsonObject warningType(String code) {
        return find("warningTypes", "pushType", code);
    }

    private static List<JsonObject> sorted(List<JsonObject> rows, final String key) {
        Collections.sort(rows, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return str(b, key).compareTo(str(a, key));
            }
        });
        return rows;
    }

    /** pageNum or pageIndex (1-based) and pageSize (default 10) -> {list, total}. */
    private static JsonObject page(List<JsonObject> rows, Map<String, String> p) {
        int size = toInt(p.get("pageSize"), 10);
        int num = toInt(p.containsKey("pageNum") ? p.get("pageNum") : p.get("pageIndex"), 1);
        JsonArray list = new JsonArray();
        for (int i = Math.max(0, (num - 1) * size); i < Math.min(rows.size(), num * size); i++) {
            list.add(rows.get(i));
        }
        JsonObject page = new JsonObject();
        page.add("list", list);
        page.addProperty("total", rows.size());
        return page;
    }

    private static int toInt(String s, int def) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return def;
        }
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static boolean empty(String s) {
        return s == null || s.isEmpty();
    }

    private static JsonObject ok(JsonElement data) {
        return envelope(0, "成功", data);
    }

    private static JsonObject envelope(int status, String msg, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        o.addProperty("msg", msg);
        o.add("data", data);
        return o;
    }

    // ---------------------------------------------------------------- HTTP

    /** Form, JSON object and multipart bodies go into params; multipart files are stored and described in files. */
    private void readBody(HttpExchange ex, Map<String, String> p, List<JsonObject> files) throws IOException {
        byte[] body = readAll(ex.getRequestBody());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (body.length == 0 || type == null) {
            return;
        }
        if (type.startsWith("application/json")) {
            JsonElement json = new JsonParser().parse(new String(body, StandardCharsets.UTF_8));
            if (json.isJsonObject()) {
                for (Map.Entry<String, JsonElement> e : json.getAsJsonObject().entrySet()) {
                    if (e.getValue().isJsonPrimitive()) {
                        p.put(e.getKey(), e.getValue().getAsString());
                    }
                }
            }
        } else if (type.startsWith("application/x-www-form-urlencoded")) {
            parseQuery(new String(body, StandardCharsets.UTF_8), p);
        } else if (type.startsWith("multipart/form-data")) {
            byte[] boundary = ("--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", "")).getBytes(StandardCharsets.ISO_8859_1);
            int pos = indexOf(body, boundary, 0);
            while (pos >= 0) {
                int start = pos + boundary.length + 2;
                int next = indexOf(body, boundary, start);
                if (next < 0) {
                    break;
                }
                int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
                String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
                byte[] content = java.util.Arrays.copyOfRange(body, headEnd + 4, next - 2);
                String name = headerParam(head, "name");
                String fileName = headerParam(head, "filename");
                if (fileName == null) {
                    p.put(name, new String(content, StandardCharsets.UTF_8));
                } else {
                    String stored = "upload/" + UUID.randomUUID() + fileName.substring(Math.max(0, fileName.lastIndexOf('.')));
                    uploads.put(stored, content);
                    JsonObject f = new JsonObject();
                    f.addProperty("url", FILES + stored);
                    f.addProperty("name", fileName);
                    f.addProperty("uid", stored);
                    f.addProperty("status", "done");
                    f.addProperty("type", 1);
                    f.addProperty("isDelete", 0);
                    files.add(f);
                }
                pos = next;
            }
        }
    }

    private static String headerParam(String head, String key) {
        int i = head.indexOf(" " + key + "=\"");
        if (i < 0) {
            i = head.indexOf(";" + key + "=\"");
        }
        if (i < 0) {
            return null;
        }
        int s = i + key.length() + 3;
        return head.substring(s, head.indexOf('"', s));
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static void parseQuery(String query, Map<String, String> p) throws IOException {
        if (query == null || query.isEmpty()) {
            return;
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            p.put(k, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    private void serveFile(HttpExchange ex, String name) throws IOException {
        byte[] data = uploads.get(name);
        File f = new File(filesDir, name);
        if (data == null && !name.contains("..") && f.isFile()) {
            data = Files.readAllBytes(f.toPath());
        }
        if (data == null) {
            send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String type = URLConnection.guessContentTypeFromName(name);
        send(ex, 200, type == null ? "application/octet-stream" : type, data);
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) != -1; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int code, String type, byte[] data) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, data.length == 0 ? -1 : data.length);
        OutputStream out = ex.getResponseBody();
        out.write(data);
        out.close();
    }
}
