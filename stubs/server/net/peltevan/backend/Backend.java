/*
 * Stand-in for the app's PHP backend (index.php and api.php) and for the two WeChat web API calls
 * of its sign-in, which can't be had. It keeps all state in memory: accounts with their session
 * keys (ocKey) and chat tokens, SMS codes (printed, and readable through lastCode), friends and
 * phone-book contacts, chat groups, schedules with their participants, places and repeat rules,
 * the reminds sent when someone is added to a schedule, feedback, push client ids, avatars and QR
 * codes. It listens on 127.0.0.1 with a free port. Replies are JSON: error 0 means success, and
 * content is the text the app shows.
 */
package net.peltevan.backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

import javax.imageio.ImageIO;

public class Backend {

    public static class User {
        public final int userId;
        public String mobile = "";
        public String pwd;
        public String userName;
        public String avatarImg = "";
        public String wxUid;
        public String clientId;
        public int isRegistered = 1;
        public final long addTime = now();
        /** Followed user id to my remark for that user. */
        public final Map<Integer, String> friends = new LinkedHashMap<>();

        User(int userId) {
            this.userId = userId;
        }
    }

    public static class Group {
        public final int chatId;
        public String title;
        public int creator;
        public int isHidden;
        public final Set<Integer> members = new LinkedHashSet<>();

        Group(int chatId) {
            this.chatId = chatId;
        }
    }

    public static class Schedule {
        public final int scheduleId;
        public int creator;
        public int typeId;
        public long addTime;
        public long endTime;
        public String brief;
        public int status;
        public int chatId;
        public JsonObject addressTo;
        public JsonObject rule;
        /** Participant id to isConfirmed (1 once the schedule is in the participant's own list). */
        public final Map<Integer, Integer> users = new LinkedHashMap<>();

        Schedule(int scheduleId) {
            this.scheduleId = scheduleId;
        }
    }

    public static class Remind {
        public final int remindId;
        public final int userId;
        public final int scheduleId;
        public final int fromUserId;
        public final long addTime = now();
        public int confirmed;

        Remind(int remindId, int userId, int scheduleId, int fromUserId) {
            this.remindId = remindId;
            this.userId = userId;
            this.scheduleId = scheduleId;
            this.fromUserId = fromUserId;
        }
    }

    public final Map<Integer, User> users = new LinkedHashMap<>();
    public final Map<Integer, Group> groups = new LinkedHashMap<>();
    public final Map<Integer, Schedule> schedules = new LinkedHashMap<>();
    public final Map<Integer, Remind> reminds = new LinkedHashMap<>();
    /** Invitation texts sent as SMS, each "mobile: content". */
    public final List<String> invites = new ArrayList<>();
    /** Feedback, each "contact: content". */
    public final List<String> feedback = new ArrayList<>();
    /** While set, every call fails with a server error, as a server that is down does. */
    public volatile boolean down;
    private final Map<String, Integer> sessions = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    private final Set<String> resetAllowed = new LinkedHashSet<>();
    private final Map<String, String> wxTokens = new HashMap<>();
    private final Map<String, byte[]> avatars = new HashMap<>();
    private final Random random = new Random();
    private final Gson gson = new Gson();
    private final HttpServer server;
    private int nextId = 1;

    private Backend() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public static Backend start() throws IOException {
        return new Backend();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    /** The last SMS code sent to the mobile. */
    public synchronized String lastCode(String mobile) {
        return codes.get(mobile);
    }

    public synchronized User userByMobile(String mobile) {
        for (User user : users.values()) {
            if (mobile.equals(user.mobile)) {
                return user;
            }
        }
        return null;
    }

    /** Creates a registered account, as registering in the app does. */
    public synchronized User register(String mobile, String pwd, String userName) {
        User user = newUser();
        user.mobile = mobile;
        user.pwd = pwd;
        user.userName = userName;
        return user;
    }

    /** A chat group that the creator made with the members, as creating it in the app does. */
    public synchronized Group addGroup(User creator, String title, User... members) {
        Group group = newGroup(creator, title, 0);
        for (User member : members) {
            group.members.add(member.userId);
        }
        return group;
    }

    /** A schedule that the creator made, as adding it in the app does; the others get reminds. */
    public synchronized Schedule addSchedule(User creator, String brief, int typeId, long endTime, User... others) {
        Schedule schedule = new Schedule(nextId++);
        schedule.creator = creator.userId;
        schedule.typeId = typeId;
        schedule.brief = brief;
        schedule.addTime = now();
        schedule.endTime = endTime;
        schedule.rule = noRepeat();
        schedule.chatId = newGroup(creator, brief, 1).chatId;
        schedule.users.put(creator.userId, 1);
        schedules.put(schedule.scheduleId, schedule);
        for (User other : others) {
            addParticipant(creator, schedule, other);
        }
        return schedule;
    }

    /** Logs the user in, as the login call does, and returns the session key. */
    public synchronized String login(User user) {
        String ocKey = UUID.randomUUID().toString().replace("-", "");
        sessions.put(ocKey, user.userId);
        return ocKey;
    }

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    private User newUser() {
        User user = new User(nextId++);
        users.put(user.userId, user);
        return user;
    }

    private void handle(HttpExchange exchange) throws IOException {
        if (down) {
            exchange.sendResponseHeaders(503, -1);
            exchange.close();
            return;
        }
        byte[] reply;
        String type = "application/json; charset=utf-8";
        try {
            Map<String, String> query = parse(exchange.getRequestURI().getRawQuery());
            String path = exchange.getRequestURI().getPath();
            if (path.startsWith("/avatar/")) {
                reply = avatars.get(path);
                type = "image/png";
            } else if (path.equals("/api.php") && "qrcode".equals(query.get("act"))) {
                reply = qrCode(query.get("ocKey"));
                type = "image/png";
            } else {
                Map<String, String> form = readBody(exchange);
                form.putAll(query);
                synchronized (this) {
                    reply = gson.toJson(answer(path, form)).getBytes(StandardCharsets.UTF_8);
                }
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply = null;
        }
        if (reply == null) {
            exchange.sendResponseHeaders(404, -1);
        } else {
            exchange.getResponseHeaders().set("Content-Type", type);
            exchange.sendResponseHeaders(200, reply.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(reply);
            }
        }
        exchange.close();
    }

    private Map<String, String> readBody(HttpExchange exchange) throws IOException {
        byte[] body = readAll(exchange.getRequestBody());
        String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
        if (contentType != null && contentType.startsWith("multipart/form-data")) {
            return multipart(body, contentType.substring(contentType.indexOf("boundary=") + 9));
        }
        return parse(new String(body, StandardCharsets.UTF_8));
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static Map<String, String> parse(String encoded) {
        Map<String, String> fields = new HashMap<>();
        if (encoded == null || encoded.isEmpty()) {
            return fields;
        }
        for (String pair : encoded.split("&")) {
            int eq = pair.indexOf('=');
            try {
                fields.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"),
                        eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            } catch (IOException e) {
                throw new IllegalArgumentException(e);
            }
        }
        return fields;
    }

    /** The text parts by name; a file part's bytes are kept in ISO-8859-1 so that none is lost. */
    private static Map<String, String> multipart(byte[] body, String boundary) {
        Map<String, String> fields = new HashMap<>();
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : all.split("--" + boundary)) {
            int headerEnd = part.indexOf("\r\n\r\n");
            int nameAt = part.indexOf("name=\"");
            if (headerEnd < 0 || nameAt < 0 || nameAt > headerEnd) {
                continue;
            }
            String name = part.substring(nameAt + 6, part.indexOf('"', nameAt + 6));
            String value = part.substring(headerEnd + 4, part.length() - 2);
            fields.put(name, part.substring(0, headerEnd).contains("filename=") ? value
                    : new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
        }
        return fields;
    }

    private static JsonElement decode(String base64) {
        return new JsonParser().parse(new String(Base64.getMimeDecoder().decode(base64), StandardCharsets.UTF_8));
    }

    private static Map<String, Object> reply(int error, String content) {
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("error", error);
        reply.put("content", content);
        return reply;
    }

    private static Map<String, Object> ok(String content) {
        return reply(0, content);
    }

    private Object answer(String path, Map<String, String> form) {
        String action = form.get("do") + "/" + form.get("act");
        switch (path) {
            case "/sns/oauth2/access_token":
                return weixinToken(form.get("code"));
            case "/sns/userinfo":
                return weixinUser(form.get("access_token"));
            case "/index.php":
                return index(action, form);
            case "/api.php":
                User me = users.get(sessions.get(form.get("ocKey")));
                if (me == null) {
                    return reply(1, "请先登录");
                }
                return api(me, action, form);
            default:
                return null;
        }
    }

    /**
     * Only access_token and openid are returned, and appid and secret are not checked. WeChat's
     * endpoint also gives expires_in, refresh_token and scope.
     */
    private Object weixinToken(String code) {
        Map<String, Object> reply = new LinkedHashMap<>();
        String token = UUID.randomUUID().toString();
        // The stand-in WeChat SDK writes its codes as "<account>.<serial>".
        wxTokens.put(token, "wx" + code.substring(0, code.lastIndexOf('.')));
        reply.put("access_token", token);
        reply.put("openid", wxTokens.get(token));
        return reply;
    }

    /**
     * Only openid, nickname and headimgurl are given, where WeChat's userinfo also has sex,
     * province, city, country, privilege and unionid. An unknown token fails here with a 404,
     * while WeChat answers with an errcode in JSON.
     */
    private Object weixinUser(String token) {
        String openid = wxTokens.get(token);
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("openid", openid);
        reply.put("nickname", "微信用户" + openid.substring(openid.length() - 4));
        reply.put("headimgurl", baseUrl() + "avatar/" + openid + ".png");
        return reply;
    }

    private String sendCode(String mobile) {
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(mobile, code);
        System.out.println("SMS to " + mobile + ": " + code);
        return "验证码已发送";
    }

    private boolean checkCode(String mobile, String code) {
        return code != null && code.equals(codes.remove(mobile));
    }

    private Map<String, Object> session(User user, String content) {
        Map<String, Object> reply = ok(content);
        Map<String, Object> profile = profile(user);
        String ocKey = login(user);
        profile.put("ocKey", ocKey);
        // The chat token: the chat stand-in takes the user id from the part before ':'.
        profile.put("chatUserId", user.userId + ":" + ocKey.substring(0, 8));
        reply.put("user", profile);
        return reply;
    }

    private Map<String, Object> profile(User user) {
        Map<String, Object> profile = card(user);
        profile.put("mobile", user.mobile);
        profile.put("email", "");
        profile.put("sex", 0);
        profile.put("avatarImg_s", user.avatarImg);
        profile.put("avatarImg_b", user.avatarImg);
        profile.put("signature", "");
        profile.put("addTime", user.addTime);
        profile.put("isRegistered", user.isRegistered);
        return profile;
    }

    private static Map<String, Object> card(User user) {
        Map<String, Object> card = new LinkedHashMap<>();
        card.put("userId", user.userId);
        card.put("userName", user.userName);
        card.put("avatarImg", user.avatarImg);
        card.put("mobile", user.mobile);
        return card;
    }

    private Object index(String action, Map<String, String> form) {
        String mobile = form.get("mobile");
        User user = mobile == null ? null : userByMobile(mobile);
        switch (action) {
            case "login/submit":
                if (user == null || user.pwd == null || !user.pwd.equals(form.get("pwd"))) {
                    return reply(1, "手机号或密码错误");
                }
                return session(user, "登录成功");
            case "register/captcha":
                return user != null && user.isRegistered == 1 ? reply(1, "该手机号已注册") : ok(sendCode(mobile));
            case "register/submit":
                if (!checkCode(mobile, form.get("code"))) {
                    return reply(1, "验证码错误");
                }
                if (user == null) {
                    user = newUser();
                    user.mobile = mobile;
                }
                user.isRegistered = 1;
                user.pwd = form.get("pwd");
                user.userName = mobile;
                return ok("注册成功");
            case "findpwd/captcha":
                return user == null || user.isRegistered == 0 ? reply(1, "该手机号未注册") : ok(sendCode(mobile));
            case "findpwd/check":
                if (!checkCode(mobile, form.get("code"))) {
                    return reply(1, "验证码错误");
                }
                resetAllowed.add(mobile);
                return ok("验证成功");
            case "findpwd/reset":
                if (user == null || !resetAllowed.remove(mobile)) {
                    return reply(1, "请先验证手机号");
                }
                user.pwd = form.get("pwd");
                return ok("密码已重置");
            case "login/weixinlogin": {
                JsonObject data = decode(form.get("data")).getAsJsonObject();
                String uid = data.get("uid").getAsString();
                User wx = null;
                for (User each : users.values()) {
                    if (uid.equals(each.wxUid)) {
                        wx = each;
                    }
                }
                if (wx == null) {
                    wx = newUser();
                    wx.wxUid = uid;
                    wx.userName = data.get("userName").getAsString();
                    wx.avatarImg = data.get("avatarImg").getAsString();
                }
                return session(wx, "登录成功");
            }
            case "login/code":
                return user != null && user.isRegistered == 1 ? reply(1, "该手机号已被绑定") : ok(sendCode(mobile));
            case "login/complete":
                if (!checkCode(mobile, form.get("code"))) {
                    return reply(1, "验证码错误");
                }
                for (User each : users.values()) {
                    if (form.get("uid").equals(each.wxUid)) {
                        each.mobile = mobile;
                        return ok("绑定成功");
                    }
                }
                return reply(1, "请先用微信登录");
            case "rc/userinfo": {
                Map<String, Object> reply = ok("");
                reply.put("myInfo", profile(users.get(Integer.valueOf(form.get("userId")))));
                return reply;
            }
            case "rc/groupuser": {
                Map<String, Object> reply = ok("");
                reply.put("userList", members(groups.get(Integer.valueOf(form.get("groupId")))));
                return reply;
            }
            default:
                return null;
        }
    }

    private List<Object> members(Group group) {
        List<Object> cards = new ArrayList<>();
        for (int member : group.members) {
            cards.add(card(users.get(member)));
        }
        return cards;
    }

    private Object api(User me, String action, Map<String, String> form) {
        String type = form.get("type");
        switch (action) {
            case "userinfo/info": {
                Map<String, Object> reply = ok("");
                reply.put("myInfo", profile(me));
                return reply;
            }
            case "user/profile":
                return profileChange(me, type, form);
            case "user/feedback":
                feedback.add(form.get("nick") + ": " + form.get("content"));
                return ok("感谢您的反馈");
            case "user/bindclient":
                me.clientId = form.get("clientId");
                return ok("绑定成功");
            case "contact/getfriend": {
                List<Object> friends = new ArrayList<>();
                for (Map.Entry<Integer, String> friend : me.friends.entrySet()) {
                    Map<String, Object> entry = new LinkedHashMap<>();
                    entry.put("attentionId", friend.getKey());
                    entry.put("isSpecial", 0);
                    entry.put("addTime", me.addTime);
                    entry.put("nickName", friend.getValue());
                    entry.put("userInfo", profile(users.get(friend.getKey())));
                    friends.add(entry);
                }
                Map<String, Object> reply = ok("");
                reply.put("friendList", friends);
                return reply;
            }
            case "contact/getgroup": {
                List<Object> list = new ArrayList<>();
                for (Group group : groups.values()) {
                    if (group.members.contains(me.userId)) {
                        Map<String, Object> entry = new LinkedHashMap<>();
                        entry.put("chatId", group.chatId);
                        entry.put("title", group.title);
                        entry.put("imgName", "");
                        entry.put("isHidden", group.isHidden);
                        List<Object> members = new ArrayList<>();
                        for (int member : group.members) {
                            members.add(profile(users.get(member)));
                        }
                        entry.put("users", members);
                        list.add(entry);
                    }
                }
                Map<String, Object> reply = ok("");
                reply.put("groupList", list);
                return reply;
            }
            case "contact/search": {
                User found = userByMobile(form.get("mobile"));
                if (found == null || found.isRegistered == 0) {
                    return reply(1, "该用户不存在");
                }
                Map<String, Object> reply = ok("");
                reply.put("userInfo", card(found));
                return reply;
            }
            case "contact/userinfo": {
                User found = users.get(Integer.valueOf(form.get("userId")));
                if (found == null) {
                    return reply(1, "该用户不存在");
                }
                Map<String, Object> info = card(found);
                info.put("isAttented", me.friends.containsKey(found.userId) ? 1 : 0);
                Map<String, Object> reply = ok("");
                reply.put("userInfo", info);
                return reply;
            }
            case "contact/addfriend":
            case "contact/scan": {
                User friend = users.get(Integer.valueOf(form.get("userId")));
                if (friend == null || friend == me) {
                    return reply(1, "无法添加该用户");
                }
                me.friends.put(friend.userId, "");
                return ok("添加成功");
            }
            case "contact/delfriend":
                return me.friends.remove(Integer.valueOf(form.get("userId"))) == null ? reply(1, "不是您的好友") : ok("删除成功");
            case "contact/editNick": {
                Integer friend = Integer.valueOf(form.get("userId"));
                if (!me.friends.containsKey(friend)) {
                    return reply(1, "不是您的好友");
                }
                me.friends.put(friend, form.get("nickName"));
                return ok("修改成功");
            }
            case "contact/sync": {
                List<String> accepted = new ArrayList<>();
                for (JsonElement element : decode(form.get("users")).getAsJsonArray()) {
                    JsonObject contact = element.getAsJsonObject();
                    String mobile = contact.get("mobile").getAsString();
                    User user = userByMobile(mobile);
                    if (user == null) {
                        user = newUser();
                        user.mobile = mobile;
                        user.userName = contact.get("name").getAsString();
                        user.isRegistered = 0;
                    }
                    if (user != me && !me.friends.containsKey(user.userId)) {
                        me.friends.put(user.userId, "");
                    }
                    accepted.add(mobile);
                }
                Map<String, Object> reply = ok("通讯录已同步");
                reply.put("mobileList", accepted);
                return reply;
            }
            case "contact/invite":
                invites.add(form.get("mobile") + ": " + form.get("content"));
                return ok("已发送邀请短信");
            case "contact/creategroup": {
                Group group = newGroup(me, form.get("title"), 0);
                for (JsonElement id : new JsonParser().parse(form.get("users")).getAsJsonArray()) {
                    if (users.containsKey(id.getAsInt())) {
                        group.members.add(id.getAsInt());
                    }
                }
                return ok("群组已创建");
            }
            default:
                return groupOrSchedule(me, action, form);
        }
    }

    private Object profileChange(User me, String type, Map<String, String> form) {
        switch (type) {
            case "editName":
                me.userName = form.get("userName");
                return ok("修改成功");
            case "mobile_bind_code":
                return userByMobile(form.get("mobile")) != null ? reply(1, "该手机号已被使用") : ok(sendCode(form.get("mobile")));
            case "mobile_bind":
                if (!checkCode(form.get("mobile"), form.get("code"))) {
                    return reply(1, "验证码错误");
                }
                me.mobile = form.get("mobile");
                return ok("修改成功");
            case "avatar_submit":
                String path = "/avatar/" + me.userId + "-" + now() + ".png";
                avatars.put(path, form.get("avatarImg").getBytes(StandardCharsets.ISO_8859_1));
                me.avatarImg = baseUrl() + path.substring(1);
                return ok("头像已更新");
            default:
                return null;
        }
    }

    private Group newGroup(User creator, String title, int isHidden) {
        Group group = new Group(nextId++);
        group.title = title;
        group.creator = creator.userId;
        group.isHidden = isHidden;
        group.members.add(creator.userId);
        groups.put(group.chatId, group);
        return group;
    }

    private Object groupOrSchedule(User me, String action, Map<String, String> form) {
        if (action.startsWith("contact/")) {
            Group group = groups.get(Integer.valueOf(form.get("groupId")));
            if (group == null || !group.members.contains(me.userId)) {
                return reply(1, "您不在该群组中");
            }
            switch (action) {
                case "contact/addmember":
                    for (JsonElement user : decode(form.get("users")).getAsJsonArray()) {
                        group.members.add(participant(user.getAsJsonObject()).userId);
                    }
                    return ok("已添加成员");
                case "contact/remove":
                    for (JsonElement id : new JsonParser().parse(form.get("users")).getAsJsonArray()) {
                        group.members.remove(id.getAsInt());
                    }
                    return ok("已移除成员");
                case "contact/quitgroup":
                    group.members.remove(me.userId);
                    return ok("已退出群组");
                case "contact/editgname":
                    group.title = form.get("title");
                    return ok("群名称已修改");
                case "contact/groupinfo": {
                    Map<String, Object> info = new LinkedHashMap<>();
                    info.put("admin", group.creator == me.userId ? 1 : 0);
                    info.put("userList", members(group));
                    Map<String, Object> reply = ok("");
                    reply.put("groupInfo", info);
                    return reply;
                }
                default:
                    return null;
            }
        }
        if (action.startsWith("reminds/")) {
            return remind(me, action, form);
        }
        return schedule(me, action, form);
    }

    /** The user that a participant entry names: by id, or by mobile for someone not registered. */
    private User participant(JsonObject entry) {
        User user = entry.has("userId") ? users.get(entry.get("userId").getAsInt()) : null;
        if (user == null && entry.has("mobile")) {
            String mobile = entry.get("mobile").getAsString();
            user = userByMobile(mobile);
            if (user == null) {
                user = newUser();
                user.mobile = mobile;
                user.userName = mobile;
                user.isRegistered = 0;
            }
        }
        return user;
    }

    private Object schedule(User me, String action, Map<String, String> form) {
        switch (action) {
            case "schedule/add":
            case "schedule/sync": {
                List<Integer> ids = new ArrayList<>();
                JsonArray array = decode(form.get(action.equals("schedule/add") ? "schedule" : "schedules")).getAsJsonArray();
                for (JsonElement element : array) {
                    JsonObject json = element.getAsJsonObject();
                    int known = json.has("scheduleId") ? json.get("scheduleId").getAsInt() : 0;
                    if (known != 0 && schedules.containsKey(known)) {
                        update(me, schedules.get(known), json);
                    } else {
                        Schedule schedule = new Schedule(nextId++);
                        schedule.creator = me.userId;
                        schedule.chatId = newGroup(me, json.get("brief").getAsString(), 1).chatId;
                        schedule.users.put(me.userId, 1);
                        schedules.put(schedule.scheduleId, schedule);
                        update(me, schedule, json);
                        ids.add(schedule.scheduleId);
                    }
                }
                Map<String, Object> reply = ok(action.equals("schedule/add") ? "日程已添加" : "日程已同步");
                reply.put("scheduleId", ids);
                return reply;
            }
            case "schedule/edit": {
                JsonObject json = decode(form.get("schedule")).getAsJsonObject();
                Schedule schedule = schedules.get(json.get("scheduleId").getAsInt());
                if (schedule == null || !schedule.users.containsKey(me.userId)) {
                    return reply(1, "该日程不存在");
                }
                update(me, schedule, json);
                return ok("日程已修改");
            }
            case "schedule/getchatid": {
                Schedule schedule = schedules.get(Integer.valueOf(form.get("scheduleId")));
                if (schedule == null) {
                    return reply(1, "该日程不存在");
                }
                Map<String, Object> reply = ok("");
                reply.put("chatId", String.valueOf(schedule.chatId));
                return reply;
            }
            case "schedule/get":
                return day(me, Long.parseLong(form.get("time")));
            default:
                break;
        }
        Schedule schedule = schedules.get(Integer.valueOf(form.get("scheduleId")));
        if (schedule == null || !schedule.users.containsKey(me.userId)) {
            return reply(1, "该日程不存在");
        }
        switch (action) {
            case "schedule/del":
                if (schedule.creator == me.userId) {
                    schedules.remove(schedule.scheduleId);
                } else {
                    schedule.users.remove(me.userId);
                }
                return ok("日程已删除");
            case "schedule/change":
                if (schedule.status == 0 || schedule.status == 3) {
                    schedule.status = schedule.status == 0 ? 1 : 2;
                } else {
                    schedule.status = schedule.status == 2 ? 3 : now() < schedule.endTime ? 0 : 2;
                }
                return ok("状态已修改");
            case "schedule/adduser":
                for (JsonElement user : decode(form.get("users")).getAsJsonArray()) {
                    addParticipant(me, schedule, participant(user.getAsJsonObject()));
                }
                return ok("已添加参与人");
            default:
                return null;
        }
    }

    /** Takes the fields that the app sends; the participants it names get reminds. */
    private void update(User me, Schedule schedule, JsonObject json) {
        schedule.typeId = json.has("typeId") ? json.get("typeId").getAsInt() : 0;
        schedule.brief = json.get("brief").getAsString();
        schedule.addTime = json.has("addTime") ? json.get("addTime").getAsLong() : now();
        schedule.endTime = json.has("endTime") ? json.get("endTime").getAsLong() : 0;
        schedule.addressTo = json.has("addressTo") && json.getAsJsonObject("addressTo").has("address") ? json.getAsJsonObject("addressTo") : null;
        // Frequency 0 (day) to 3 (year) repeats; 9, as for a schedule sent without a rule, doesn't.
        schedule.rule = json.has("rule") && json.getAsJsonObject("rule").has("frequency") ? json.getAsJsonObject("rule") : noRepeat();
        schedule.rule.remove("id");
        schedule.rule.remove("localScheduleId");
        if (json.has("users")) {
            for (JsonElement user : json.getAsJsonArray("users")) {
                addParticipant(me, schedule, participant(user.getAsJsonObject()));
            }
        }
    }

    private static JsonObject noRepeat() {
        JsonObject rule = new JsonObject();
        rule.addProperty("frequency", 9);
        rule.addProperty("interval", 1);
        rule.addProperty("endTime", 0);
        rule.addProperty("addTime", 0);
        return rule;
    }

    private void addParticipant(User me, Schedule schedule, User user) {
        if (user == null || schedule.users.containsKey(user.userId)) {
            return;
        }
        schedule.users.put(user.userId, 0);
        groups.get(schedule.chatId).members.add(user.userId);
        Remind remind = new Remind(nextId++, user.userId, schedule.scheduleId, me.userId);
        reminds.put(remind.remindId, remind);
    }

    /** The user's schedules ending on the day of time, the repeating ones, and the overdue tasks. */
    private Object day(User me, long time) {
        ZoneId zone = ZoneId.systemDefault();
        LocalDate date = Instant.ofEpochSecond(time).atZone(zone).toLocalDate();
        long start = date.atStartOfDay(zone).toEpochSecond();
        long end = date.plusDays(1).atStartOfDay(zone).toEpochSecond() - 1;
        List<Object> list = new ArrayList<>();
        for (Schedule schedule : schedules.values()) {
            if (!Integer.valueOf(1).equals(schedule.users.get(me.userId))) {
                continue;
            }
            if (schedule.typeId == 1 && schedule.status == 0 && schedule.endTime > 0 && schedule.endTime < now()) {
                schedule.status = 2;
            }
            boolean repeats = schedule.rule.get("frequency").getAsInt() <= 3 && schedule.rule.get("addTime").getAsLong() <= end;
            if (repeats || schedule.status == 2 || (schedule.endTime >= start && schedule.endTime <= end)) {
                list.add(scheduleJson(schedule));
            }
        }
        Map<String, Object> reply = ok("");
        reply.put("schedules", list);
        return reply;
    }

    private Map<String, Object> scheduleJson(Schedule schedule) {
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("scheduleId", schedule.scheduleId);
        json.put("parentId", 0);
        json.put("localldentifier", 0);
        json.put("userId", schedule.creator);
        json.put("beginTime", 0);
        json.put("endTime", schedule.endTime);
        json.put("addTime", schedule.addTime);
        json.put("updateTime", schedule.addTime);
        json.put("icoName", "");
        json.put("flightNumber", "");
        json.put("status", schedule.status);
        json.put("chatId", schedule.chatId);
        json.put("typeId", schedule.typeId);
        json.put("brief", schedule.brief);
        json.put("isDeleted", 0);
        json.put("addressTo", schedule.addressTo);
        json.put("rule", schedule.rule);
        List<Object> participants = new ArrayList<>();
        for (Map.Entry<Integer, Integer> user : schedule.users.entrySet()) {
            Map<String, Object> participant = profile(users.get(user.getKey()));
            participant.put("isConfirmed", user.getValue());
            participants.add(participant);
        }
        json.put("users", participants);
        return json;
    }

    private Object remind(User me, String action, Map<String, String> form) {
        if (action.equals("reminds/get")) {
            List<Remind> mine = new ArrayList<>();
            for (Remind remind : reminds.values()) {
                if (remind.userId == me.userId) {
                    mine.add(0, remind);
                }
            }
            List<Object> list = new ArrayList<>();
            for (Remind remind : mine) {
                list.add(remindJson(remind));
            }
            Map<String, Object> reply = ok("");
            reply.put("reminds", list);
            return reply;
        }
        if (action.equals("reminds/delall")) {
            reminds.values().removeIf(remind -> remind.userId == me.userId);
            return ok("已清空");
        }
        Remind remind = reminds.get(Integer.valueOf(form.get("remindId")));
        if (remind == null || remind.userId != me.userId) {
            return reply(1, "该提醒不存在");
        }
        if (action.equals("reminds/del")) {
            reminds.remove(remind.remindId);
            return ok("已删除");
        }
        Schedule schedule = schedules.get(remind.scheduleId);
        if (schedule == null) {
            return reply(1, "该日程已被删除");
        }
        schedule.users.put(me.userId, 1);
        remind.confirmed = 1;
        return ok("已添加到我的日程");
    }

    private Map<String, Object> remindJson(Remind remind) {
        Schedule schedule = schedules.get(remind.scheduleId);
        User from = users.get(remind.fromUserId);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("createUserAvatar", from.avatarImg);
        data.put("createUserName", from.userName);
        data.put("addTime", remind.addTime);
        data.put("parentDel", schedule == null ? 1 : 0);
        data.put("isConfirmed", String.valueOf(remind.confirmed));
        if (schedule != null) {
            data.put("endTime", String.valueOf(schedule.endTime));
            data.put("address", schedule.addressTo == null ? "" : schedule.addressTo.get("address").getAsString());
            data.put("brief", schedule.brief);
            data.put("scheduleId", schedule.scheduleId);
            data.put("icoName", "");
            data.put("typeId", String.valueOf(schedule.typeId));
        }
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("remindId", String.valueOf(remind.remindId));
        json.put("content", from.userName + "邀请您参加日程：" + (schedule == null ? "" : schedule.brief));
        json.put("addTime", String.valueOf(remind.addTime));
        json.put("data", gson.toJson(data));
        return json;
    }

    /** A PNG of the QR code dao://user/<id> of the session's user. */
    private byte[] qrCode(String ocKey) {
        Integer userId = sessions.get(ocKey);
        if (userId == null) {
            return null;
        }
        try {
            BitMatrix matrix = new QRCodeWriter().encode("dao://user/" + userId, BarcodeFormat.QR_CODE, 240, 240);
            BufferedImage image = new BufferedImage(matrix.getWidth(), matrix.getHeight(), BufferedImage.TYPE_INT_RGB);
            for (int y = 0; y < matrix.getHeight(); y++) {
                for (int x = 0; x < matrix.getWidth(); x++) {
                    image.setRGB(x, y, matrix.get(x, y) ? 0x000000 : 0xffffff);
                }
            }
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            ImageIO.write(image, "png", png);
            return png.toByteArray();
        } catch (WriterException | IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
