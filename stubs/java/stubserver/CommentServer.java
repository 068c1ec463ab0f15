// 评论服务的替身服务器：代替 cyan.sdk.CyanSdk 调用的畅言评论服务（话题、评论分页、发表与回复、顶踩、用户信息、附件），
// 登录 token 由同一进程的新闻接口替身签发；初始评论取自 stubs/data/comments.json，运行时保存在内存中
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import stubserver.StubHttp.Failure;
import stubserver.StubHttp.Part;

public class CommentServer implements HttpHandler {

    /** 话题：一篇新闻（来源 id）一个 */
    public static class Topic {
        public long id, createTime;
        public String sourceId, title;
    }

    /** 评论或回复（replyId 为被回复评论的 id，0 为直接评论） */
    public static class Comment {
        public long id, topicId, replyId, userId, createdAt;
        public String name, avatarUrl, content;
        public List<String> attachments = new ArrayList<>();
        public int up, down;
    }

    public final HttpServer server;
    /** 服务器地址，如 http://127.0.0.1:1234/ */
    public final String url;
    private final NewsApiServer news;
    public final Map<String, Topic> topics = new HashMap<>();
    /** 全部评论，按发表先后 */
    public final List<Comment> comments = new ArrayList<>();
    public final Map<String, byte[]> attachments = new HashMap<>();
    private long nextTopicId = 1001, nextCommentId = 1;

    public CommentServer(NewsApiServer news, File dir) throws IOException {
        this.news = news;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        url = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        for (JsonElement element : StubHttp.json(new File(dir, "comments.json"), news.url.substring(0, news.url.length() - 1)).getAsJsonArray()) {
            JsonObject seed = element.getAsJsonObject();
            Topic topic = topic(NewsApiServer.str(seed, "newsId"), NewsApiServer.str(seed, "title"));
            for (JsonElement c : seed.getAsJsonArray("comments")) {
                Comment comment = new Gson().fromJson(c, Comment.class);
                comment.id = nextCommentId++;
                comment.topicId = topic.id;
                comments.add(comment);
            }
        }
        server.createContext("/", this);
        server.start();
    }

    @Override
    public synchronized void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getRawPath().replaceAll("/+", "/");
        if (path.startsWith("/attachments/")) {
            StubHttp.sendFile(ex, path, attachments.get(path));
            return;
        }
        byte[] body = StubHttp.body(ex);
        Map<String, String> q = StubHttp.params(ex.getRequestURI().getRawQuery());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            q.putAll(StubHttp.params(new String(body, "UTF-8")));
        }
        JsonObject result;
        try {
            result = route(ex, path, q, body);
        } catch (Failure f) {
            // 畅言的错误：id 为错误码，name 为提示
            result = new JsonObject();
            result.addProperty("id", f.code);
            result.addProperty("name", f.getMessage());
        }
        StubHttp.sendJson(ex, result);
    }

    private JsonObject route(HttpExchange ex, String path, Map<String, String> q, byte[] body) {
        JsonObject result = new JsonObject();
        int pageNo = StubHttp.intParam(q, "page_no", 1), pageSize = StubHttp.intParam(q, "page_size", 20);
        switch (path) {
            case "/api/2/topic/load": {
                String source = q.get("topic_source_id") != null ? q.get("topic_source_id") : q.get("topic_url");
                if (NewsApiServer.blank(source)) {
                    throw new Failure(10001, "缺少话题来源");
                }
                Topic topic = topic(source.trim(), q.get("topic_title"));
                List<Comment> list = comments(topic.id);
                List<Comment> hot = new ArrayList<>(list);
                hot.sort((a, b) -> b.up - a.up);
                result.addProperty("topic_id", topic.id);
                result.addProperty("replyCount", list.size());
                result.addProperty("createTime", topic.createTime);
                result.add("attachments", articles(page(list, 1, pageSize)));
                result.add("images", articles(page(hot, 1, StubHttp.intParam(q, "hot_size", 0))));
                return result;
            }
            case "/api/2/topic/comments":
                result.add("thumbnails", articles(page(comments(topic(q).id), pageNo, pageSize)));
                return result;
            case "/api/2/comment/submit": {
                NewsApiServer.User user = user(q);
                Topic topic = topic(q);
                String content = q.get("content");
                if (NewsApiServer.blank(content)) {
                    throw new Failure(10004, "评论内容不能为空");
                }
                long replyId = StubHttp.intParam(q, "reply_id", 0);
                if (replyId != 0 && (comment(replyId) == null || comment(replyId).topicId != topic.id)) {
                    throw new Failure(10005, "回复的评论不存在");
                }
                Comment comment = new Comment();
                comment.id = nextCommentId++;
                comment.topicId = topic.id;
                comment.replyId = replyId;
                comment.userId = user.id;
                comment.name = user.username;
                comment.avatarUrl = avatar(user);
                comment.content = content;
                comment.createdAt = System.currentTimeMillis();
                if (!NewsApiServer.blank(q.get("attachment_urls"))) {
                    for (String a : q.get("attachment_urls").split(",")) {
                        comment.attachments.add(a.trim());
                    }
                }
                comments.add(comment);
                result.addProperty("timestamp", comment.createdAt);
                result.addProperty("comment_id", comment.id);
                return result;
            }
            case "/api/2/comment/action": {
                Comment comment = comment(StubHttp.intParam(q, "comment_id", 0));
                if (comment == null || comment.topicId != topic(q).id) {
                    throw new Failure(10005, "评论不存在");
                }
                if ("2".equals(q.get("action_type"))) {
                    comment.down++;
                } else {
                    comment.up++;
                }
                return result;
            }
            case "/api/2/user/info": {
                NewsApiServer.User user = user(q);
                result.addProperty("nickname", user.username);
                result.addProperty("avatarUrl", avatar(user));
                result.addProperty("lastLogin", user.lastLogin);
                return result;
            }
            case "/api/2/user/comments": {
                List<Comment> mine = new ArrayList<>();
                for (int i = comments.size() - 1; i >= 0; i--) {
                    if (comments.get(i).userId == StubHttp.intParam(q, "user_id", 0)) {
                        mine.add(comments.get(i));
                    }
                }
                JsonArray articles = new JsonArray();
                for (Comment c : page(mine, pageNo, pageSize)) {
                    JsonObject a = new JsonObject();
                    a.addProperty("name", c.content);
                    a.add("creator", author(c));
                    a.add("files", files(c));
                    a.addProperty("size", c.up);
                    a.addProperty("path", topicOf(c).sourceId);
                    articles.add(a);
                }
                result.add("articles", articles);
                return result;
            }
            case "/api/2/user/replies": {
                // 别人对该用户评论的回复，新的在前
                NewsApiServer.User user = user(q);
                List<Comment> replies = new ArrayList<>();
                for (int i = comments.size() - 1; i >= 0; i--) {
                    Comment parent = comment(comments.get(i).replyId);
                    if (parent != null && parent.userId == user.id) {
                        replies.add(comments.get(i));
                    }
                }
                JsonArray categories = new JsonArray();
                for (Comment c : page(replies, pageNo, pageSize)) {
                    JsonObject s = new JsonObject();
                    s.addProperty("title", c.content);
                    s.addProperty("startTime", c.createdAt);
                    s.addProperty("endTime", comment(c.replyId).createdAt);
                    s.add("owner", author(c));
                    s.addProperty("code", topicOf(c).sourceId);
                    s.addProperty("note", comment(c.replyId).content);
                    s.add("attachments", files(c));
                    categories.add(s);
                }
                result.add("categories", categories);
                return result;
            }
            case "/api/2/comment/attachment": {
                Part file = StubHttp.multipart(ex, body).get("file");
                if (file == null || file.bytes.length == 0) {
                    throw new Failure(10006, "请选择文件");
                }
                String name = "/attachments/" + UUID.randomUUID().toString().replace("-", "") + StubHttp.extension(file.filename);
                attachments.put(name, file.bytes);
                result.addProperty("url", url + name.substring(1));
                return result;
            }
            default:
                throw new Failure(10000, "接口不存在");
        }
    }

    /** 按来源 id 找话题，没有就建一个 */
    private Topic topic(String sourceId, String title) {
        Topic topic = topics.get(sourceId);
        if (topic == null) {
            topic = new Topic();
            topic.id = nextTopicId++;
            topic.sourceId = sourceId;
            topic.title = title;
            topic.createTime = System.currentTimeMillis();
            topics.put(sourceId, topic);
        }
        return topic;
    }

    private Topic topic(Map<String, String> q) {
        for (Topic topic : topics.values()) {
            if (topic.id == StubHttp.intParam(q, "topic_id", 0)) {
                return topic;
            }
        }
        throw new Failure(10002, "话题不存在");
    }

    private Topic topicOf(Comment comment) {
        for (Topic topic : topics.values()) {
            if (topic.id == comment.topicId) {
                return topic;
            }
        }
        return null;
    }

    private NewsApiServer.User user(Map<String, String> q) {
        NewsApiServer.User user = news.userByToken(q.get("access_token"));
        if (user == null) {
            throw new Failure(10003, "请先登录");
        }
        return user;
    }

    private Comment comment(long id) {
        for (Comment comment : comments) {
            if (comment.id == id) {
                return comment;
            }
        }
        return null;
    }

    /** 话题下的全部评论和回复（盖楼式），新的在前 */
    private List<Comment> comments(long topicId) {
        List<Comment> list = new ArrayList<>();
        for (int i = comments.size() - 1; i >= 0; i--) {
            if (comments.get(i).topicId == topicId) {
                list.add(comments.get(i));
            }
        }
        return list;
    }

    private static <T> List<T> page(List<T> list, int pageNo, int pageSize) {
        int from = Math.max(0, (pageNo - 1) * pageSize);
        return from >= list.size() || pageSize <= 0 ? new ArrayList<T>() : list.subList(from, Math.min(list.size(), from + pageSize));
    }

    /** 评论条目；回复在 related 中带上被回复的评论 */
    private JsonArray articles(List<Comment> list) {
        JsonArray array = new JsonArray();
        for (Comment c : list) {
            JsonObject a = new JsonObject();
            a.addProperty("id", c.id);
            a.addProperty("headline", c.content);
            a.addProperty("createdAt", c.createdAt);
            a.addProperty("updatedAt", c.createdAt);
            a.addProperty("status", 0);
            a.add("author", author(c));
            a.addProperty("views", c.up);
            a.addProperty("rating", 0);
            a.add("attachments", files(c));
            Comment parent = comment(c.replyId);
            a.add("related", articles(parent == null ? new ArrayList<Comment>() : Collections.singletonList(parent)));
            array.add(a);
        }
        return array;
    }

    private static JsonObject author(Comment c) {
        JsonObject author = new JsonObject();
        author.addProperty("userId", c.userId);
        author.addProperty("name", c.name);
        author.addProperty("avatarUrl", c.avatarUrl);
        return author;
    }

    private static JsonArray files(Comment c) {
        JsonArray files = new JsonArray();
        for (String u : c.attachments) {
            JsonObject file = new JsonObject();
            file.addProperty("url", u);
            files.add(file);
        }
        return files;
    }

    /** 用户头像的完整地址（新闻接口上的相对路径补上其地址） */
    private String avatar(NewsApiServer.User user) {
        String picture = user.picture;
        return NewsApiServer.blank(picture) || picture.startsWith("http") ? (picture == null ? "" : picture)
                : news.url + (picture.startsWith("/") ? picture.substring(1) : picture);
    }
}
