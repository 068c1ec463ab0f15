// 新闻接口的替身服务器：代替 App 的新闻后台（app.network.ApiService 的全部接口和 UserRepository、FeedbackSender 的地址），
// 数据取自 stubs/data，运行时的用户、验证码、阅读数、点赞、搜索次数、反馈和上传文件保存在内存中
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import stubserver.StubHttp.Failure;
import stubserver.StubHttp.Part;

public class NewsApiServer implements HttpHandler {

    public static final int PAGE_SIZE = 10;
    static final long CODE_TTL = 5 * 60 * 1000L, CODE_INTERVAL = 60 * 1000L, TMP_TOKEN_TTL = 10 * 60 * 1000L;

    /** 用户：密码只存盐和 SHA-256 */
    public static class User {
        public long id;
        public String postCode, phone, username, picture, salt, hash;
        public long lastLogin;
        transient String tmpToken;
        transient long tmpUntil;
    }

    /** 发出的短信验证码 */
    static class Code {
        String code;
        long sentAt;
    }

    public final HttpServer server;
    /** 服务器地址，如 http://127.0.0.1:1234/ */
    public final String url;
    private final File dir;
    private final SecureRandom random = new SecureRandom();
    private final JsonObject config, setAndShare, appVersion, carousels;
    private final JsonArray splashAds, phoneCodes;
    private final Map<String, JsonObject> columns = new HashMap<>();
    private final List<JsonObject> docs = new ArrayList<>();
    private final Map<String, JsonObject> docById = new HashMap<>();
    private final Map<String, String> contents = new HashMap<>();
    private final Map<String, Integer> readCounts = new HashMap<>(), likes = new HashMap<>();
    private final Map<String, Integer> searchCounts = new LinkedHashMap<>();
    private final Map<String, User> users = new HashMap<>();
    private final Map<String, User> tokens = new HashMap<>();
    private final Map<String, Code> codes = new HashMap<>();
    private long nextUserId = 1;
    public final List<JsonObject> feedback = new ArrayList<>();
    public final Map<String, byte[]> uploads = new HashMap<>();

    public NewsApiServer(File dir) throws IOException {
        this.dir = dir;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        String host = "http://127.0.0.1:" + server.getAddress().getPort();
        url = host + "/";
        config = StubHttp.json(new File(dir, "config.json"), host).getAsJsonObject();
        setAndShare = StubHttp.json(new File(dir, "setandshare.json"), host).getAsJsonObject();
        appVersion = StubHttp.json(new File(dir, "appversion.json"), host).getAsJsonObject();
        splashAds = StubHttp.json(new File(dir, "splashads.json"), host).getAsJsonArray();
        phoneCodes = StubHttp.json(new File(dir, "phonecodes.json"), host).getAsJsonArray();
        for (JsonElement column : config.getAsJsonArray("column")) {
            columns.put(str(column.getAsJsonObject(), "id"), column.getAsJsonObject());
        }
        JsonObject news = StubHttp.json(new File(dir, "docs.json"), host).getAsJsonObject();
        carousels = news.getAsJsonObject("carousels");
        for (JsonElement element : news.getAsJsonArray("docs")) {
            JsonObject doc = element.getAsJsonObject();
            String id = str(doc, "id");
            contents.put(id, doc.remove("content").getAsString());
            readCounts.put(id, doc.remove("readCount").getAsInt());
            likes.put(id, doc.remove("likesNum").getAsInt());
            docs.add(doc);
            docById.put(id, doc);
        }
        // 新的在前
        Collections.sort(docs, (a, b) -> str(b, "pubtime").compareTo(str(a, "pubtime")));
        for (Map.Entry<String, JsonElement> e : StubHttp.json(new File(dir, "hotwords.json"), host).getAsJsonObject().entrySet()) {
            searchCounts.put(e.getKey(), e.getValue().getAsInt());
        }
        for (User user : new Gson().fromJson(StubHttp.text(new File(dir, "users.json"), host), User[].class)) {
            users.put(key(user.postCode, user.phone), user);
            nextUserId = Math.max(nextUserId, user.id + 1);
        }
        server.createContext("/", this);
        server.start();
    }

    /** 测试读取发给该手机号的验证码（短信的替身）；没有发过为 null */
    public synchronized String verifyCode(String postCode, String phone) {
        Code code = codes.get(key(postCode, phone));
        return code == null ? null : code.code;
    }

    /** 登录 token 对应的用户，无效为 null（评论服务也用它认人） */
    public synchronized User userByToken(String token) {
        return token == null ? null : tokens.get(token);
    }

    /** 按手机号查用户，没有为 null */
    public synchronized User user(String postCode, String phone) {
        return users.get(key(postCode, phone));
    }

    @Override
    public synchronized void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getRawPath().replaceAll("/+", "/");
        if (path.startsWith("/files/")) {
            StubHttp.sendFile(ex, path, StubHttp.read(new File(dir, "files"), path.substring(7)));
            return;
        }
        if (path.startsWith("/uploads/")) {
            StubHttp.sendFile(ex, path, uploads.get(path));
            return;
        }
        JsonObject result = new JsonObject();
        try {
            JsonElement data = new Gson().toJsonTree(route(ex, path, StubHttp.params(ex.getRequestURI().getRawQuery()), StubHttp.body(ex)));
            result.addProperty("code", 0);
            result.addProperty("message", "ok");
            result.addProperty("msg", "ok");
            result.add("data", data);
        } catch (Failure f) {
            result.addProperty("code", f.code);
            result.addProperty("message", f.getMessage());
            result.addProperty("msg", f.getMessage());
        } catch (RuntimeException e) {
            e.printStackTrace();
            result.addProperty("code", 500);
            result.addProperty("message", "服务器开小差了，请稍后再试");
        }
        StubHttp.sendJson(ex, result);
    }

    private Object route(HttpExchange ex, String path, Map<String, String> q, byte[] bytes) throws IOException {
        String token = ex.getRequestHeaders().getFirst("token");
        switch (path) {
            case "/api/v2/appConfig":
                return config;
            case "/api/v2/setAndShare":
                return setAndShare;
            case "/api/v2/splashAds":
                return splashAds();
            case "/api/v2/about": {
                String id = q.get("id");
                byte[] html = id == null || !id.matches("\\w+") ? null : StubHttp.read(new File(dir, "about"), id + ".html");
                if (html == null) {
                    throw new Failure(404, "内容不存在");
                }
                JsonObject about = new JsonObject();
                about.addProperty("comment", new String(html, StandardCharsets.UTF_8));
                return about;
            }
            case "/api/v2/docDetail": {
                JsonObject doc = doc(q.get("newsId")).deepCopy();
                doc.addProperty("content", contents.get(str(doc, "id")));
                doc.addProperty("readCount", String.valueOf(readCounts.get(str(doc, "id"))));
                JsonObject detail = new JsonObject();
                detail.add("doc", doc);
                return detail;
            }
            case "/api/v2/readCount": {
                String id = str(doc(q.get("newsId")), "id");
                readCounts.put(id, readCounts.get(id) + 1);
                return String.valueOf(readCounts.get(id));
            }
            case "/api/v2/docPage":
                return docPage(q.get("columnId"), StubHttp.intParam(q, "page", 1));
            case "/api/v2/queryLikes": {
                List<JsonObject> list = new ArrayList<>();
                for (JsonElement id : body(bytes).getAsJsonArray("hmNewsId")) {
                    JsonObject like = new JsonObject();
                    like.addProperty("hmNewsId", id.getAsString());
                    like.addProperty("likesNum", likes.containsKey(id.getAsString()) ? likes.get(id.getAsString()) : 0);
                    list.add(like);
                }
                return list;
            }
            case "/api/v2/addLike": {
                String id = str(doc(str(body(bytes), "hmNewsId")), "id");
                likes.put(id, likes.get(id) + 1);
                return likes.get(id);
            }
            case "/api/v2/user/cancel": {
                User user = loggedIn(token);
                users.remove(key(user.postCode, user.phone));
                tokens.values().removeAll(Collections.singleton(user));
                return "账号已注销";
            }
            case "/api/v2/user/uploadImage": {
                User user = loggedIn(token);
                Part image = StubHttp.multipart(ex, bytes).get("image");
                if (image == null || image.bytes.length == 0) {
                    throw new Failure(400, "请选择图片");
                }
                String name = "/uploads/" + UUID.randomUUID().toString().replace("-", "") + StubHttp.extension(image.filename);
                uploads.put(name, image.bytes);
                user.picture = name;
                return name;
            }
            case "/api/v2/user/update":
                return update(token, body(bytes));
            case "/api/v2/sys/phoneCode":
                return phoneCodes;
            case "/api/v2/sys/sendVerifyCode":
                return sendCode(body(bytes));
            case "/api/v2/user/login":
                return login(body(bytes));
            case "/api/v2/user/reg":
                return register(body(bytes));
            case "/api/v2/user/authenticate": {
                JsonObject body = body(bytes);
                User user = users.get(key(str(body, "postCode"), str(body, "phone")));
                if (user == null) {
                    throw new Failure(1004, "该手机号未注册");
                }
                checkCode(body, "code");
                user.tmpToken = UUID.randomUUID().toString().replace("-", "");
                user.tmpUntil = System.currentTimeMillis() + TMP_TOKEN_TTL;
                JsonObject auth = new JsonObject();
                auth.addProperty("tmpToken", user.tmpToken);
                return auth;
            }
            case "/api/v2/opinion": {
                JsonObject body = body(bytes);
                if (blank(str(body, "content")) || blank(str(body, "telephone"))) {
                    throw new Failure(400, "请填写反馈内容和联系方式");
                }
                feedback.add(body);
                return body;
            }
            case "/api/v2/hotWords":
                return hotWords();
            case "/api/v2/search":
                return search(q.get("keyword"), StubHttp.intParam(q, "pageNo", 1));
            case "/api/v2/appVersion": {
                JsonObject version = appVersion.deepCopy();
                String current = q.get("versionName");
                version.addProperty("needUpdate", compareVersion(current, str(version, "lastVersion")) < 0);
                version.addProperty("forceUpdate", compareVersion(current, str(version, "lowestVersion")) < 0);
                return version;
            }
            default:
                throw new Failure(404, "接口不存在");
        }
    }

    /** 未过期的启动页广告（是否已开始由客户端判断） */
    private List<JsonElement> splashAds() {
        String now = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date());
        List<JsonElement> list = new ArrayList<>();
        for (JsonElement ad : splashAds) {
            if (str(ad.getAsJsonObject(), "endTime").compareTo(now) >= 0) {
                list.add(ad);
            }
        }
        return list;
    }

    /** 栏目新闻（含子栏目和标签），第 1 页带轮播图；传新闻 id 时为同栏目的相关新闻 */
    private JsonObject docPage(String id, int page) {
        List<JsonObject> list = new ArrayList<>();
        JsonObject result = new JsonObject();
        if (id != null && docById.containsKey(id)) {
            String column = str(docById.get(id), "columnId");
            for (JsonObject doc : docs) {
                if (column.equals(str(doc, "columnId")) && !id.equals(str(doc, "id"))) {
                    list.add(doc);
                }
            }
        } else if (id != null && columns.containsKey(id)) {
            for (JsonObject doc : docs) {
                String column = str(doc, "columnId");
                if (column.equals(id) || id.equals(str(columns.get(column), "parentId"))) {
                    list.add(doc);
                }
            }
            if (page == 1 && carousels.has(id)) {
                result.add("columnPics", carousels.get(id));
            }
        } else {
            throw new Failure(404, "栏目不存在");
        }
        result.add("docs", page(list, page));
        return result;
    }

    private JsonObject search(String keyword, int page) {
        if (blank(keyword)) {
            throw new Failure(400, "请输入搜索关键词");
        }
        keyword = keyword.trim();
        if (page == 1) {
            searchCounts.put(keyword, searchCounts.containsKey(keyword) ? searchCounts.get(keyword) + 1 : 1);
        }
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject doc : docs) {
            if (str(doc, "title").contains(keyword) || str(doc, "readContent").contains(keyword)
                    || contents.get(str(doc, "id")).contains(keyword)) {
                list.add(doc);
            }
        }
        JsonObject result = new JsonObject();
        result.add("docs", page(list, page));
        return result;
    }

    /** 搜索次数最多的 10 个词 */
    private List<String> hotWords() {
        List<Map.Entry<String, Integer>> entries = new ArrayList<>(searchCounts.entrySet());
        Collections.sort(entries, (a, b) -> b.getValue() - a.getValue());
        List<String> words = new ArrayList<>();
        for (int i = 0; i < entries.size() && i < 10; i++) {
            words.add(entries.get(i).getKey());
        }
        return words;
    }

    private JsonObject sendCode(JsonObject body) {
        String phone = str(body, "phone");
        if (blank(phone)) {
            throw new Failure(400, "请输入手机号");
        }
        String key = key(str(body, "postCode"), phone);
        long now = System.currentTimeMillis();
        Code old = codes.get(key);
        if (old != null && now - old.sentAt < CODE_INTERVAL) {
            throw new Failure(1006, "验证码发送过于频繁，请稍后再试");
        }
        Code code = new Code();
        code.code = String.format("%06d", random.nextInt(1000000));
        code.sentAt = now;
        codes.put(key, code);
        // 短信的替身：验证码只打印在控制台，测试用 verifyCode() 读取
        System.out.println("[stub sms] +" + key + " 验证码 " + code.code);
        return body;
    }

    /** 核对 body 中 field 字段的验证码，正确则作废 */
    private void checkCode(JsonObject body, String field) {
        String key = key(str(body, "postCode"), str(body, "phone"));
        Code code = codes.get(key);
        if (code == null || System.currentTimeMillis() - code.sentAt > CODE_TTL || !code.code.equals(str(body, field))) {
            throw new Failure(1002, "验证码错误或已过期");
        }
        codes.remove(key);
    }

    private String register(JsonObject body) {
        String phone = str(body, "phone");
        if (blank(phone)) {
            throw new Failure(400, "请输入手机号");
        }
        if (users.containsKey(key(str(body, "postCode"), phone))) {
            throw new Failure(1001, "该手机号已注册");
        }
        checkPassword(str(body, "password"));
        checkCode(body, "verifyCode");
        User user = new User();
        user.id = nextUserId++;
        user.postCode = blank(str(body, "postCode")) ? "86" : str(body, "postCode");
        user.phone = phone;
        user.username = "用户" + phone.substring(Math.max(0, phone.length() - 4));
        user.picture = "";
        setPassword(user, str(body, "password"));
        users.put(key(user.postCode, phone), user);
        return "注册成功";
    }

    private JsonObject login(JsonObject body) {
        User user = users.get(key(str(body, "postCode"), str(body, "phone")));
        if (user == null) {
            throw new Failure(1004, "该手机号未注册");
        }
        if (!hash(user.salt, str(body, "password")).equals(user.hash)) {
            throw new Failure(1005, "密码错误");
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, user);
        user.lastLogin = System.currentTimeMillis();
        JsonObject result = new JsonObject();
        result.addProperty("token", token);
        result.add("user", userJson(user));
        return result;
    }

    /** 登录 token 改用户名或密码；改密也可用验证码换来的 tmpToken（用一次即作废） */
    private JsonObject update(String token, JsonObject body) {
        User user = userByToken(token);
        if (user == null && token != null) {
            for (User u : users.values()) {
                if (token.equals(u.tmpToken) && System.currentTimeMillis() < u.tmpUntil) {
                    user = u;
                }
            }
        }
        if (user == null) {
            throw new Failure(401, "登录已失效，请重新登录");
        }
        if (body.has("username")) {
            if (blank(str(body, "username"))) {
                throw new Failure(400, "用户名不能为空");
            }
            user.username = str(body, "username").trim();
        }
        if (body.has("password")) {
            checkPassword(str(body, "password"));
            setPassword(user, str(body, "password"));
            user.tmpToken = null;
        }
        return userJson(user);
    }

    private User loggedIn(String token) {
        User user = userByToken(token);
        if (user == null) {
            throw new Failure(401, "登录已失效，请重新登录");
        }
        return user;
    }

    private static void checkPassword(String password) {
        if (password == null || password.length() < 6 || password.length() > 20) {
            throw new Failure(1003, "密码长度应为6-20位");
        }
    }

    private void setPassword(User user, String password) {
        byte[] salt = new byte[8];
        random.nextBytes(salt);
        user.salt = hex(salt);
        user.hash = hash(user.salt, password);
    }

    static String hash(String salt, String password) {
        try {
            return hex(MessageDigest.getInstance("SHA-256").digest((salt + password).getBytes(StandardCharsets.UTF_8)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }

    private static JsonObject userJson(User user) {
        JsonObject json = new JsonObject();
        json.addProperty("id", user.id);
        json.addProperty("phone", user.phone);
        json.addProperty("username", user.username);
        json.addProperty("picture", user.picture);
        return json;
    }

    private JsonObject doc(String id) {
        JsonObject doc = id == null ? null : docById.get(id);
        if (doc == null) {
            throw new Failure(404, "新闻不存在或已下线");
        }
        return doc;
    }

    private static JsonArray page(List<JsonObject> list, int page) {
        JsonArray array = new JsonArray();
        for (int i = Math.max(0, (page - 1) * PAGE_SIZE); i < list.size() && i < page * PAGE_SIZE; i++) {
            array.add(list.get(i));
        }
        return array;
    }

    /** 版本号逐段按数字比较，缺的段或非数字按 0 */
    static int compareVersion(String a, String b) {
        String[] x = a == null ? new String[0] : a.split("\\."), y = b == null ? new String[0] : b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Integer.compare(number(x, i), number(y, i));
            if (d != 0) {
                return d;
            }
        }
        return 0;
    }

    private static int number(String[] parts, int i) {
        try {
            return Integer.parseInt(parts[i].replaceAll("\\D", ""));
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private static JsonObject body(byte[] bytes) {
        JsonElement json = JsonParser.parseString(new String(bytes, StandardCharsets.UTF_8));
        if (!json.isJsonObject()) {
            throw new Failure(400, "请求参数错误");
        }
        return json.getAsJsonObject();
    }

    private static String key(String postCode, String phone) {
        return (blank(postCode) ? "86" : postCode.trim()) + "-" + (phone == null ? "" : phone.trim());
    }

    static String str(JsonObject json, String key) {
        JsonElement e = json == null ? null : json.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    static boolean blank(String s) {
        return s == null || s.trim().isEmpty();
    }
}
