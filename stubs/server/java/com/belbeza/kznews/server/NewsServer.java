// Stand-in for the app's backend server, which cannot be had: a small JDK HttpServer that keeps its
// data in memory, seeded from /seed.json, and answers every call the presenters make (the call table
// in dispatch). Every answer is {"code":0,"msg":"ok","data":...}; errors are code 1 + msg.
// It also serves a news item's article html at its url (news/<id>) and stand-in art at img/<id>.png.
package com.belbeza.kznews.server;

import com.google.gson.*;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.*;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.*;

/**
 * The news server: news are made from the seed's per-channel templates (ids grow with publish order),
 * comments, replies, users, invite codes and task confirms are kept as they are sent.
 */
public class NewsServer {
    private static final int PAGE_SIZE = 6, COMMENT_PAGE_SIZE = 10, RECOMMEND_SIZE = 4;

    private final HttpServer server;
    private final JsonObject seed;
    private final Map<String, List<JsonObject>> newsByChannel = new HashMap<>();
    private final Map<Long, JsonObject> newsById = new HashMap<>();
    private final List<JsonObject> comments = new ArrayList<>(), replies = new ArrayList<>();
    private final TreeMap<Long, JsonObject> users = new TreeMap<>();
    private final Map<Long, Set<Integer>> doneTasks = new HashMap<>();
    private final Map<String, Integer> calls = new HashMap<>();
    private long lastNewsId;

    /** A refused request: its message goes back as msg with code 1. */
    private static class Failure extends RuntimeException {
        Failure(String msg) { super(msg); }
    }

    /** @param port the port on this machine, 0 for any free one */
    public NewsServer(int port) {
        try (InputStream in = NewsServer.class.getResourceAsStream("/seed.json")) {
            if (in == null) throw new IllegalStateException("seed.json not on the classpath");
            seed = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        server.createContext("/", this::handle);
        for (JsonElement u : seed.getAsJsonArray("users")) users.put(num(u.getAsJsonObject(), "id"), u.getAsJsonObject().deepCopy());
        JsonObject templates = seed.getAsJsonObject("news");
        int perChannel = seed.get("news_per_channel").getAsInt();
        for (int k = 0; k < perChannel; k++) {   // round by round, so ids interleave across channels
            for (String channel : templates.keySet()) {
                JsonArray topics = templates.getAsJsonObject(channel).getAsJsonArray("topics");
                String topic = topics.get(k % topics.size()).getAsString();
                addNews(channel, k < topics.size() ? topic : topic + "（" + (k / topics.size() + 1) + "）");
            }
        }
        for (JsonElement c : seed.getAsJsonArray("comments")) addComment(c.getAsJsonObject());
        for (JsonElement r : seed.getAsJsonArray("replies")) addReply(r.getAsJsonObject());
    }

    public void start() { server.start(); }

    public void stop() { server.stop(0); }

    public int port() { return server.getAddress().getPort(); }

    /** How many times call ("METHOD path") was asked for. */
    public synchronized int calls(String call) { return calls.getOrDefault(call, 0); }

    /** Publishes a news item in the channel (made from its seed template) with the next id; returns the id. */
    public synchronized long addNews(String channel, String topic) {
        JsonObject t = found(seed.getAsJsonObject("news").getAsJsonObject(channel), "没有这个频道: " + channel);
        List<JsonObject> list = newsByChannel.computeIfAbsent(channel, c -> new ArrayList<>());
        long id = ++lastNewsId;
        int type = t.get("type").getAsInt(), pic = t.has("pic") ? t.get("pic").getAsInt() : 0;
        if (type == 0 && pic > 0 && (list.size() + 1) % pic == 0) type = 1;
        JsonObject n = new JsonObject();
        n.addProperty("id", id);
        n.addProperty("display_type", type);
        n.addProperty("topic", topic);
        n.add("source", t.get("source"));
        n.add("record_source", t.get("record_source"));
        String self = "http://localhost:" + port() + "/";
        n.addProperty("url", self + "news/" + id);
        n.addProperty("content", "<p>" + topic + "</p><p>" + str(t, "body") + "</p>");
        if (type == 1 || type == 2) n.addProperty("image_url", self + "img/" + id + ".png");
        if (type == 2) n.addProperty("video_url", "http://localhost/video/" + id + ".mp4");
        n.addProperty("read_count", 100 + id * 37 % 900);
        list.add(n);
        newsById.put(id, n);
        return id;
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().replaceAll("^/+|/+$", "");
        if (path.matches("img/\\d+\\.png")) {
            send(ex, "image/png", picture(Long.parseLong(path.replaceAll("\\D", ""))));
            return;
        }
        if (path.matches("news/\\d+")) {   // the article page at a news item's url
            send(ex, "text/html; charset=utf-8", article(Long.parseLong(path.substring(5))).getBytes(StandardCharsets.UTF_8));
            return;
        }
        JsonObject out = new JsonObject();
        try {
            JsonElement body = JsonParser.parseReader(new InputStreamReader(ex.getRequestBody(), StandardCharsets.UTF_8));
            JsonElement data = dispatch(ex.getRequestMethod() + " " + path, query(ex.getRequestURI().getRawQuery()),
                    body.isJsonObject() ? body.getAsJsonObject() : null);
            out.addProperty("code", 0);
            out.addProperty("msg", "ok");
            out.add("data", data);
        } catch (RuntimeException | IOException e) {
            out.addProperty("code", 1);
            out.addProperty("msg", e instanceof Failure ? e.getMessage() : "请求有误: " + e);
        }
        send(ex, "application/json; charset=utf-8", out.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    private synchronized String article(long id) {
        JsonObject n = newsById.get(id);
        return n == null ? "" : str(n, "content");
    }

    /** Stand-in art: a 160x120 PNG of one colour, picked by the news id. */
    private static byte[] picture(long id) throws IOException {
        BufferedImage img = new BufferedImage(160, 120, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.HSBtoRGB(id * 0.13f, 0.4f, 0.9f);
        for (int i = 0; i < 160 * 120; i++) img.setRGB(i % 160, i / 160, rgb);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    private synchronized JsonElement dispatch(String call, Map<String, String> q, JsonObject body) {
        calls.merge(call, 1, Integer::sum);
        switch (call) {
            case "GET config": return seed.get("config");
            case "GET tabs": return found(seed.getAsJsonObject("tabs").get(param(q, "type")), "没有这种标签: " + param(q, "type"));
            case "GET news": return newsPage(channel(param(q, "channel")), num(q, "after"), num(q, "before"), PAGE_SIZE);
            case "GET news/detail": {
                JsonObject o = news(num(q, "id")).deepCopy();
                o.addProperty("comment_count", commentsOf(num(o, "id")).size());
                return o;
            }
            case "GET news/recommend": return newsPage(channel(param(q, "channel")), 0, 0, RECOMMEND_SIZE);
            case "GET comments": return commentPage(num(news(num(q, "news_id")), "id"), (int) num(q, "page"));
            case "POST comments": return withReplies(addComment(found(body, "请求体为空")));
            case "POST replies": return addReply(found(body, "请求体为空"));
            case "GET questions": return seed.get("questions");
            case "GET hotwords": {
                JsonArray batches = seed.getAsJsonArray("hotwords");
                return batches.get(Math.floorMod((int) num(q, "batch"), batches.size()));
            }
            case "GET support": return seed.get("support");
            case "POST login": return userOut(login(filled(param(q, "phone"), "手机号不能为空")));
            case "GET user": return userOut(user(num(q, "id")));
            case "POST user/nickname": {
                JsonObject u = user(num(q, "id"));
                String nickname = filled(param(q, "nickname"), "昵称不能为空");
                u.addProperty("nickname", nickname);
                return new JsonPrimitive(nickname);
            }
            case "POST user/invite": return invite(user(num(q, "id")), filled(param(q, "code"), "邀请码不能为空"));
            case "GET tasks": return tasks(num(q, "user_id"));
            case "POST task/confirm": return confirmTask(user(num(q, "user_id")), (int) num(q, "task_id"));
            case "GET friends": {
                JsonArray out = new JsonArray();
                for (JsonObject f : friendsOf(user(num(q, "user_id")))) {
                    JsonObject o = userOut(f);
                    o.addProperty("contrib_bountys", num(f, "bountys"));
                    out.add(o);
                }
                return out;
            }
            default: throw new Failure("没有这个接口: " + call);
        }
    }

    /** Newest first, at most size items with after < id < before (0 = no bound). */
    private JsonArray newsPage(List<JsonObject> list, long after, long before, int size) {
        JsonArray out = new JsonArray();
        for (int i = list.size() - 1; i >= 0 && out.size() < size; i--) {
            long id = num(list.get(i), "id");
            if (id <= after) break;
            if (before > 0 && id >= before) continue;
            JsonObject o = list.get(i).deepCopy();
            o.remove("content");
            o.addProperty("comment_count", commentsOf(id).size());
            out.add(o);
        }
        return out;
    }

    private JsonArray commentPage(long newsId, int page) {
        JsonArray out = new JsonArray();
        List<JsonObject> all = commentsOf(newsId);
        for (int i = page * COMMENT_PAGE_SIZE; i < all.size() && out.size() < COMMENT_PAGE_SIZE; i++) out.add(withReplies(all.get(i)));
        return out;
    }

    private JsonObject withReplies(JsonObject c) {
        JsonObject o = c.deepCopy();
        JsonArray rs = new JsonArray();
        for (JsonObject r : replies) if (num(r, "comment_id") == num(c, "id")) rs.add(r);
        o.add("replies", rs);
        return o;
    }

    private List<JsonObject> commentsOf(long newsId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject c : comments) if (num(c, "news_id") == newsId) list.add(c);
        return list;
    }

    private JsonObject addComment(JsonObject sent) {
        JsonObject c = sent.deepCopy();
        c.remove("replies");
        news(num(c, "news_id"));
        filled(str(c, "content"), "评论内容不能为空");
        fillNickname(c, "user_id", "user_nickname");
        c.addProperty("id", comments.size() + 1);
        comments.add(c);
        return c;
    }

    private JsonObject addReply(JsonObject sent) {
        JsonObject r = sent.deepCopy();
        long father = num(r, "father_reply_id");
        if (father > 0) {
            if (father > replies.size()) throw new Failure("没有这条回复: " + father);
            JsonObject f = replies.get((int) father - 1);
            r.addProperty("comment_id", num(f, "comment_id"));
            if (num(r, "to_user_id") == 0) r.addProperty("to_user_id", num(f, "user_id"));
        }
        long commentId = num(r, "comment_id");
        if (commentId <= 0 || commentId > comments.size()) throw new Failure("没有这条评论: " + commentId);
        filled(str(r, "content"), "回复内容不能为空");
        fillNickname(r, "user_id", "user_nickname");
        if (num(r, "to_user_id") > 0) fillNickname(r, "to_user_id", "to_user_nickname");
        r.addProperty("id", replies.size() + 1);
        replies.add(r);
        return r;
    }

    private void fillNickname(JsonObject o, String idKey, String nameKey) {
        JsonObject u = users.get(num(o, idKey));
        if (str(o, nameKey).isEmpty() && u != null) o.addProperty(nameKey, str(u, "nickname"));
    }

    private JsonObject login(String phone) {
        for (JsonObject u : users.values()) if (phone.equals(str(u, "phone"))) return u;
        JsonObject u = new JsonObject();
        long id = users.isEmpty() ? 1 : users.lastKey() + 1;
        u.addProperty("id", id);
        u.addProperty("phone", phone);
        u.addProperty("nickname", "用户" + phone.substring(Math.max(0, phone.length() - 4)));
        u.addProperty("bountys", 0);
        u.addProperty("money", 0.0);
        users.put(id, u);
        return u;
    }

    /** The user with friend_cnt and contrib_bountys computed from the users it invited. */
    private JsonObject userOut(JsonObject u) {
        List<JsonObject> friends = friendsOf(u);
        int contrib = 0;
        for (JsonObject f : friends) contrib += num(f, "bountys");
        JsonObject o = u.deepCopy();
        o.addProperty("friend_cnt", friends.size());
        o.addProperty("contrib_bountys", contrib);
        return o;
    }

    private List<JsonObject> friendsOf(JsonObject u) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject f : users.values()) if (String.valueOf(num(u, "id")).equals(str(f, "parent_code"))) list.add(f);
        return list;
    }

    private JsonObject invite(JsonObject u, String code) {
        if (!str(u, "parent_code").isEmpty()) throw new Failure("已经填写过邀请码了");
        JsonObject parent = found(users.get(code.matches("\\d{1,18}") ? Long.parseLong(code) : -1L), "邀请码不存在");
        if (parent == u) throw new Failure("不能填写自己的邀请码");
        u.addProperty("parent_code", String.valueOf(num(parent, "id")));
        u.add("grand_parent_code", parent.get("parent_code"));
        JsonObject pc = new JsonObject();
        pc.add("parent_code", u.get("parent_code"));
        pc.add("grand_parent_code", u.get("grand_parent_code"));
        return pc;
    }

    /** The seed's tasks, each marked done when the user has confirmed it. */
    private JsonArray tasks(long userId) {
        JsonArray out = new JsonArray();
        for (JsonElement t : seed.getAsJsonArray("tasks")) {
            JsonObject o = t.getAsJsonObject().deepCopy();
            o.addProperty("done", doneTasks.getOrDefault(userId, new HashSet<>()).contains((int) num(o, "id")));
            out.add(o);
        }
        return out;
    }

    private JsonObject confirmTask(JsonObject u, int taskId) {
        for (JsonElement t : seed.getAsJsonArray("tasks")) {
            JsonObject task = t.getAsJsonObject().deepCopy();
            if (num(task, "id") != taskId) continue;
            if (!doneTasks.computeIfAbsent(num(u, "id"), k -> new HashSet<>()).add(taskId)) throw new Failure("任务已经完成过了");
            u.addProperty("bountys", num(u, "bountys") + num(task, "bounty"));
            u.addProperty("money", Math.round(u.get("money").getAsDouble() * 100 + num(task, "bounty")) / 100.0);
            task.addProperty("done", true);
            return task;
        }
        throw new Failure("没有这个任务: " + taskId);
    }

    private List<JsonObject> channel(String code) { return found(newsByChannel.get(code), "没有这个频道: " + code); }

    private JsonObject news(long id) { return found(newsById.get(id), "没有这条新闻: " + id); }

    private JsonObject user(long id) { return found(users.get(id), "没有这个用户: " + id); }

    private static String filled(String value, String msg) {
        if (value.trim().isEmpty()) throw new Failure(msg);
        return value.trim();
    }

    private static <T> T found(T value, String msg) {
        if (value == null) throw new Failure(msg);
        return value;
    }

    private static Map<String, String> query(String raw) throws UnsupportedEncodingException {
        Map<String, String> q = new HashMap<>();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            String[] kv = pair.split("=", 2);
            q.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length < 2 ? "" : URLDecoder.decode(kv[1], "UTF-8"));
        }
        return q;
    }

    private static String param(Map<String, String> q, String name) {
        String v = q.get(name);
        return v == null ? "" : v;
    }

    private static long num(Map<String, String> q, String name) {
        String v = param(q, name).trim();
        return v.isEmpty() ? 0 : Long.parseLong(v);
    }

    private static long num(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? 0 : e.getAsLong();
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }
}
