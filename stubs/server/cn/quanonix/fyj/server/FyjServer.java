// Stands in for the app's backend (api.example, app.example, service.example), WeChat's two token URLs and the install tracker: an in-memory server on ports 80 and 443.
package cn.quanonix.fyj.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.stream.Collectors;

import static cn.quanonix.fyj.server.Json.obj;

/**
 * The replacement backend. Routes on the last path segment (any host, any prefix), answers GET and
 * POST alike, always with HTTP 200 and a {"code","msg","rs"} JSON reply; uploads are kept in
 * memory and served back under /upload/. Its state is public so that tests can inspect it.
 */
public class FyjServer {

    /** Every host the app names; the hosts file maps them to this machine. */
    public static final String[] HOSTS = {"api.example", "app.example", "service.example", "api.weixin.qq.com",
            "tracker.example", "share.example", "invite.example", "mall.example", "shop.example",
            "www.shop.example", "www.fallback.example", "hubimage.com2us.com"};
    public static final String BASE = "http://api.example";
    static final String KICKED = "已在别处登录，请重新登录！";
    static final String[] BORDER_NAMES = {"", "新手", "见习", "精英", "大师", "宗师", "传说"};
    /** Daily task kinds: text, kind, target count, coin, exp. */
    static final Object[][] TASKS = {
            {"为1篇帖子点赞", "like", 1, 10, 5}, {"评论2篇帖子", "comment", 2, 20, 10},
            {"发表1篇帖子", "publish", 1, 30, 15}, {"关注1位玩家", "follow", 1, 10, 5},
            {"分享1篇帖子", "share", 1, 20, 10}, {"膜拜1位玩家", "worship", 1, 10, 5}};
    static final int TASKS_PER_DAY = 5, FREE_FLUSHES = 3, FLUSH_COST = 10, WORSHIPS_PER_DAY = 5, REVIEWS_PER_DAY = 20;
    /** Invite reward tiers: level, friends needed, coin. */
    static final int[][] INVITE_TIERS = {{1, 1, 20}, {2, 5, 100}, {3, 10, 300}};

    public static class User {
        public int uid, sex, exp, coin, step = 1, fromtype, inviter;
        public String mobile, pwd, token, nameid, nickname = "", headpic = "", backpic = "", birthday = "2000-01-01",
                city = "", signature = "", chatuser, chatpwd, openid, deviceid, channel, pushuserid, pushchannelid;
        public boolean sexChanged;
        public long createtime;
        public final Set<Integer> follows = new LinkedHashSet<>(), blocks = new LinkedHashSet<>(), inviteClaimed = new HashSet<>();
        /** Favourite post ids, newest first. */
        public final LinkedList<Integer> favorites = new LinkedList<>();
        /** Users worshipped, with the day of the worship. */
        public final Map<Integer, LocalDate> worshipped = new HashMap<>();
        public int worshipedTotal;
        public LocalDate taskDay, reviewDay;
        public int taskIndex, taskDone, taskProgress, freeFlush, reviewCount;
        public final Set<Integer> reviewed = new HashSet<>();
    }

    public static class Post {
        public int postid, uid, gameid, sharenum, top, floors;
        public String content;
        public long createtime;
        public boolean deleted;
        /** Pic objects: pic, homeflag, width, height. */
        public final List<Map<String, Object>> pics = new ArrayList<>();
        public final Set<Integer> agree = new LinkedHashSet<>(), disagree = new LinkedHashSet<>();
        public final List<Comment> comments = new ArrayList<>();
        /** Review votes ("神选"): uid to 1 cool, 2 boring, 3 skipped. */
        public final Map<Integer, Integer> reviews = new LinkedHashMap<>();
    }

    public static class Comment {
        public int commentid, postid, uid, floor, atuid;
        public String content, voice, length;
        public long createtime;
        public boolean deleted;
    }

    /** A user message: 3 reply to my comment, 4 my comment deleted, 5 comment on my post, 6 like, 9 follow. */
    public static class Message {
        public int msgid, uid, type, senduid, postid, atuid, readflag;
        public String tiptext, text = "", voice = "";
        public long createtime;
    }

    /** A feed entry: 1 published, 2 commented, 3 liked, 4 followed a user, 5 favourited. */
    public static class Dynamic {
        public int dynamicid, uid, type, postid, ouid;
        public String tiptext;
        public long createtime;
    }

    public static final Map<Integer, User> users = new LinkedHashMap<>();
    /** token to user; one token per user, a new login drops the old one. */
    public static final Map<String, User> sessions = new HashMap<>();
    /** The last SMS code sent to each mobile. */
    public static final Map<String, String> smsCodes = new HashMap<>();
    public static final Map<Integer, Post> posts = new LinkedHashMap<>();
    public static final Map<Integer, Comment> comments = new LinkedHashMap<>();
    public static final List<Message> messages = new ArrayList<>();
    public static final List<Dynamic> dynamics = new ArrayList<>();
    /** Reports as "post:&lt;postid&gt; by &lt;uid&gt;" or "user:&lt;ouid&gt; by &lt;uid&gt;". */
    public static final List<String> reports = new ArrayList<>();
    public static final List<String> feedback = new ArrayList<>();
    /** Device activations and register-page visits, as "deviceid channel type" and "uid pageid". */
    public static final List<String> activations = new ArrayList<>(), pageRecords = new ArrayList<>();
    /** Search keywords counted per keytype (1 post, 2 user). */
    public static final Map<Integer, Map<String, Integer>> searches = new HashMap<>();
    /** Stored uploads by path (/upload/dir/name), and the size of each uploaded picture by URL. */
    public static final Map<String, byte[]> files = new HashMap<>();
    public static final Map<String, int[]> picSizes = new HashMap<>();
    public static final List<Map<String, Object>> games = new ArrayList<>(), banners = new ArrayList<>();
    /** The latest published app release (getAppUrl), or null while there is none. */
    public static Map<String, Object> release;
    /** WeChat stand-in: access token to openid. */
    public static final Map<String, String> wechatTokens = new HashMap<>();
    /** Install-tracker hits, as their query strings. */
    public static final List<String> trackerHits = new ArrayList<>();

    static int nextUid = 1, nextPost = 1, nextComment = 1, nextMsg = 1, nextDynamic = 1, nextFile = 1;
    static final Random random = new Random();
    private static boolean started;

    static {
        String[] zones = {"综合讨论", "手游专区", "端游专区", "单机专区"};
        for (int i = 0; i < zones.length; i++) {
            String pic = BASE + "/upload/game/" + (i + 1) + ".png";
            games.add(obj("gamename", zones[i], "gameid", i + 1, "type", 1, "icon", pic, "bigpic", pic, "smallpic", pic));
        }
        String[] titles = {"欢迎", "每日任务上线", "邀请好友领金币"};
        for (int i = 0; i < titles.length; i++) {
            long t = now();
            banners.add(obj("newsid", i + 1, "title", titles[i], "pic", BASE + "/upload/banner/" + (i + 1) + ".png",
                    "url", "http://app.example/news/" + (i + 1) + ".html", "createtime", t, "updatetime", t));
        }
    }

    /** Starts the server on ports 80 and 443 once per JVM; later calls do nothing, but from another sandbox's copy take it over. */
    public static synchronized void ensureStarted() {
        if (started && System.getProperties().get("fyj.server.owner") == FyjServer.class) return;
        try {
            // The servers belong to the JVM; a copy of this class loaded by another class loader
            // (a new test sandbox) takes them over with its own state.
            Object[] running = (Object[]) System.getProperties().get("fyj.server");
            if (running == null) {
                // Replies go out at once rather than after the client's delayed ACK (some 40 ms a request).
                System.setProperty("sun.net.httpserver.nodelay", "true");
                HttpServer http = HttpServer.create(new InetSocketAddress(80), 0);
                HttpsServer https = HttpsServer.create(new InetSocketAddress(443), 0);
                https.setHttpsConfigurator(new HttpsConfigurator(Http.selfSignedTls(HOSTS)));
                running = new Object[]{http, https};
                for (Object s : running) {
                    ((HttpServer) s).createContext("/", FyjServer::handle);
                    ((HttpServer) s).start();
                }
                System.getProperties().put("fyj.server", running);
            } else {
                for (Object s : running) {
                    ((HttpServer) s).removeContext("/");
                    ((HttpServer) s).createContext("/", FyjServer::handle);
                }
            }
            started = true;
            System.getProperties().put("fyj.server.owner", FyjServer.class);
            log("listening on 80 and 443");
        } catch (Exception e) {
            throw new IllegalStateException("server start failed", e);
        }
    }

    public static void main(String[] args) {
        ensureStarted();
    }

    static void log(String s) {
        System.out.println("[fyj-server] " + s);
    }

    static long now() {
        return Instant.now().getEpochSecond();
    }

    /** Stores an APK and publishes it as the latest release that getAppUrl reports. */
    public static synchronized void publishRelease(String versionname, int versioncode, String filename, byte[] apk, boolean force) {
        files.put("/upload/apk/" + filename, apk);
        release = obj("appname", "fyj", "id", versioncode, "createtime", String.valueOf(now()), "edition", versionname,
                "url", BASE + "/upload/apk/" + filename, "size", String.format(java.util.Locale.ROOT, "%.1fM", apk.length / 1048576.0),
                "versionname", versionname, "versioncode", versioncode, "filename", filename, "force", force ? 1 : 0);
    }

    public static synchronized User userByMobile(String mobile) {
        for (User u : users.values()) if (mobile != null && mobile.equals(u.mobile)) return u;
        return null;
    }

    // ------------------------------------------------------------------ plumbing

    /** A refused request: the reply carries this code and msg and no rs. */
    static final class Fail extends RuntimeException {
        final int code;

        Fail(int code, String msg) {
            super(msg, null, false, false);
            this.code = code;
        }
    }

    static void handle(HttpExchange ex) {
        try {
            Http.Req r = Http.read(ex);
            byte[] body;
            String type = "application/json;charset=UTF-8";
            int status = 200;
            synchronized (FyjServer.class) {
                String path = r.path, ep = path.substring(path.lastIndexOf('/') + 1);
                if (path.startsWith("/upload/")) {
                    body = upload(path);
                    type = contentType(path);
                    if (body == null) {
                        status = 404;
                        body = new byte[0];
                    }
                } else if (ep.endsWith(".html") || ep.isEmpty() || ep.equals("shop") || ep.equals("t")) {
                    body = page(r, ep).getBytes(StandardCharsets.UTF_8);
                    type = "text/html;charset=UTF-8";
                } else {
                    Object reply;
                    try {
                        reply = api(ep, r);
                    } catch (Fail f) {
                        reply = obj("code", f.code, "msg", f.getMessage());
                    } catch (RuntimeException e) {
                        e.printStackTrace();
                        reply = obj("code", 0, "msg", "服务器错误：" + e);
                    }
                    body = Json.write(reply).getBytes(StandardCharsets.UTF_8);
                }
            }
            ex.getResponseHeaders().set("Content-Type", type);
            ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            ex.close();
        }
    }

    static Map<String, Object> ok(String msg, Object rs) {
        Map<String, Object> m = obj("code", 1, "msg", msg);
        if (rs != null) m.put("rs", rs);
        return m;
    }

    static Fail fail(String msg) {
        return new Fail(0, msg);
    }

    /** The session of the request: the token must exist and belong to uid, else code -1. */
    static User auth(Http.Req r) {
        User u = r.s("token") == null ? null : sessions.get(r.s("token"));
        if (u == null || !String.valueOf(u.uid).equals(r.s("uid"))) throw new Fail(-1, KICKED);
        return u;
    }

    static User user(int uid) {
        User u = users.get(uid);
        if (u == null) throw fail("用户不存在");
        return u;
    }

    static Post post(int postid) {
        Post p = posts.get(postid);
        if (p == null || p.deleted) throw fail("该贴已经被删除了");
        return p;
    }

    /** One page of a list; a page past the end of a list is refused with "no more data". */
    static <T> List<T> page(List<T> all, Http.Req r, int size) {
        int page = Math.max(1, r.i("page", 1)), n = r.i("pagesize", size);
        if (n <= 0) n = size;
        int from = Math.min(all.size(), (page - 1) * n);
        if (page > 1 && from == all.size()) throw fail("没有更多数据了");
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + n)));
    }

    static void login(User u) {
        if (u.token != null) sessions.remove(u.token);
        u.token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(u.token, u);
    }

    static User newUser() {
        User u = new User();
        u.uid = nextUid++;
        u.nameid = String.valueOf(10000000 + u.uid);
        u.chatuser = "fyj" + u.uid;
        u.chatpwd = Long.toHexString(random.nextLong());
        com.easemob.chat.EMChatManager.resetPassword(u.chatuser, u.chatpwd);
        u.createtime = now();
        users.put(u.uid, u);
        return u;
    }

    /** Remembers the device, channel and push ids a login came from. */
    static void device(User u, Http.Req r) {
        u.deviceid = r.s("deviceid", u.deviceid);
        u.channel = r.s("channel", u.channel);
        u.pushuserid = r.s("pushuserid", u.pushuserid);
        u.pushchannelid = r.s("pushchannelid", u.pushchannelid);
    }

    static String smsCode(String mobile) {
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(mobile, code);
        log("SMS to " + mobile + ": 验证码 " + code);
        return code;
    }

    // ------------------------------------------------------------------ levels, exp, tasks

    static int levelExp(int level) {
        return 20 * level * (level - 1);
    }

    static int level(User u) {
        int l = 1;
        while (u.exp >= levelExp(l + 1)) l++;
        return l;
    }

    static int border(User u) {
        return Math.min(6, 1 + (level(u) - 1) / 3);
    }

    /** Adds exp and gives the updateexp object of the reply. */
    static Object gainExp(User u, int exp) {
        int before = level(u);
        u.exp += exp;
        return obj("levelnum", level(u) - before, "expnum", exp);
    }

    static void taskDay(User u) {
        LocalDate today = LocalDate.now();
        if (!today.equals(u.taskDay)) {
            u.taskDay = today;
            u.taskIndex = (u.uid + today.getDayOfYear()) % TASKS.length;
            u.taskDone = u.taskProgress = 0;
            u.freeFlush = FREE_FLUSHES;
        }
    }

    /** Counts an action towards the user's current daily task. */
    static void progress(User u, String kind) {
        taskDay(u);
        if (u.taskDone < TASKS_PER_DAY && TASKS[u.taskIndex][1].equals(kind) && u.taskProgress < (int) TASKS[u.taskIndex][2]) {
            u.taskProgress++;
        }
    }

    static void inform(int to, int type, User from, int postid, String tiptext, String text, String voice, int atuid) {
        if (to == from.uid || !users.containsKey(to)) return;
        Message m = new Message();
        m.msgid = nextMsg++;
        m.uid = to;
        m.type = type;
        m.senduid = from.uid;
        m.postid = postid;
        m.tiptext = tiptext;
        m.text = text == null ? "" : text;
        m.voice = voice == null ? "" : voice;
        m.atuid = atuid;
        m.createtime = now();
        messages.add(m);
    }

    static void dynamic(User u, int type, int postid, int ouid, String tiptext) {
        Dynamic d = new Dynamic();
        d.dynamicid = nextDynamic++;
        d.uid = u.uid;
        d.type = type;
        d.postid = postid;
        d.ouid = ouid;
        d.tiptext = tiptext;
        d.createtime = now();
        dynamics.add(d);
    }

    // ------------------------------------------------------------------ JSON shapes

    static Map<String, Object> session(User u) {
        return obj("token", u.token, "uid", u.uid, "nameid", u.nameid, "chatuser", u.chatuser, "chatpwd", u.chatpwd,
                "nickname", u.nickname, "headpic", u.headpic, "border", border(u), "step", u.step);
    }

    /** Who the user is, as a post, comment, message or rank row shows it, then the given keys. */
    static Map<String, Object> author(User u, Object... kv) {
        Map<String, Object> m = obj("uid", u.uid, "nickname", u.nickname, "headpic", u.headpic, "sex", u.sex,
                "level", level(u), "border", border(u), "bordername", BORDER_NAMES[border(u)]);
        m.putAll(obj(kv));
        return m;
    }

    static int flag(boolean b) {
        return b ? 1 : 0;
    }

    static Map<String, Object> postJson(Post p, User me) {
        return author(users.get(p.uid), "postid", p.postid, "content", p.content, "createtime", p.createtime, "type", 1,
                "gameid", p.gameid, "agreenum", p.agree.size(), "disagreenum", p.disagree.size(), "talkingnum", talking(p),
                "sharenum", p.sharenum, "top", p.top, "agree_flag", flag(p.agree.contains(me.uid)),
                "disagree_flag", flag(p.disagree.contains(me.uid)),
                "comment_flag", flag(p.comments.stream().anyMatch(c -> !c.deleted && c.uid == me.uid)),
                "follow_flag", flag(me.follows.contains(p.uid)), "favorite_flag", flag(me.favorites.contains(p.postid)),
                "piclist", p.pics);
    }

    static int talking(Post p) {
        return (int) p.comments.stream().filter(c -> !c.deleted).count();
    }

    static Map<String, Object> commentJson(Comment c) {
        User at = users.get(c.atuid);
        return author(users.get(c.uid), "commentid", c.commentid, "floor", c.floor, "atuid", c.atuid,
                "createtime", c.createtime, "content", c.content, "voice", c.voice, "length", c.length,
                "at", at == null ? "" : obj("uid", at.uid, "nickname", at.nickname));
    }

    /** The post a message or feed entry is about (postid 0 when it is about a user). */
    static Map<String, Object> postBody(int postid, int uid, int atuid, String text, String voice) {
        Post p = posts.get(postid);
        User owner = users.get(p == null ? uid : p.uid);
        return obj("postid", postid, "uid", owner == null ? uid : owner.uid, "status", flag(p != null && !p.deleted),
                "atuid", atuid, "nickname", owner == null ? "" : owner.nickname, "text", text, "voice", voice,
                "piclist", p == null ? List.of() : p.pics);
    }

    static Map<String, Object> userRow(User u, User me) {
        return obj("uid", u.uid, "nickname", u.nickname, "sex", u.sex, "follow_flag", flag(me.follows.contains(u.uid)),
                "headpic", u.headpic, "signature", u.signature, "border", border(u));
    }

    static int friendFlag(User me, User o) {
        return flag(me.follows.contains(o.uid)) + 2 * flag(o.follows.contains(me.uid));
    }

    static Map<String, Object> profile(User u, User me) {
        long fans = users.values().stream().filter(x -> x.follows.contains(u.uid)).count();
        long published = posts.values().stream().filter(p -> !p.deleted && p.uid == u.uid).count();
        User inviter = users.get(u.inviter);
        return obj("uid", u.uid, "userid", u.uid, "nickname", u.nickname, "nameid", u.nameid, "updatenameidflag", 0,
                "backpic", u.backpic, "birthday", u.birthday, "sex", u.sex, "coin", u.coin, "headpic", u.headpic,
                "updatetime", String.valueOf(u.createtime), "city", u.city, "exp", u.exp, "level", level(u),
                "follow_flag", flag(me.follows.contains(u.uid)), "signature", u.signature, "nextexp", levelExp(level(u) + 1),
                "black_flag", flag(me.blocks.contains(u.uid)), "friend_flag", friendFlag(me, u),
                "blocked_flag", flag(u.blocks.contains(me.uid)), "chatuser", u.chatuser,
                "inviteid", inviter == null ? "" : inviter.nameid, "border", border(u), "fans_num", fans,
                "publish_num", published, "favorite_num", u.favorites.size(), "follow_num", u.follows.size(),
                "fromtype", u.fromtype, "mobile", u.mobile == null ? "" : u.mobile);
    }

    static int worshipsToday(User u) {
        LocalDate today = LocalDate.now();
        return (int) u.worshipped.values().stream().filter(today::equals).count();
    }

    static int worshipedToday(User u) {
        LocalDate today = LocalDate.now();
        return (int) users.values().stream().filter(x -> today.equals(x.worshipped.get(u.uid))).count();
    }

    /** A rank: rows sorted by the comparator, with the requester's own entry. */
    static Map<String, Object> rank(User me, Comparator<User> order) {
        List<User> all = new ArrayList<>(users.values());
        all.sort(order.thenComparingInt(u -> u.uid));
        List<Object> rows = new ArrayList<>();
        LocalDate today = LocalDate.now();
        for (int i = 0; i < Math.min(50, all.size()); i++) {
            User u = all.get(i);
            rows.add(author(u, "order", i + 1, "coin", u.coin, "exp", u.exp, "nextexp", levelExp(level(u) + 1),
                    "worshiped_flag", flag(today.equals(me.worshipped.get(u.uid)))));
        }
        return obj("myself", obj("uid", me.uid, "order", all.indexOf(me) + 1, "level", level(me), "coin", me.coin,
                "exp", me.exp, "nextexp", levelExp(level(me) + 1), "worship", worshipsToday(me),
                "worshiped", worshipedToday(me), "totalworship", WORSHIPS_PER_DAY, "totalworshiped", me.worshipedTotal),
                "levelorder", rows);
    }

    static Map<String, Object> taskJson(User u, int finished, int coin) {
        taskDay(u);
        Object[] t = TASKS[u.taskIndex];
        boolean allDone = u.taskDone >= TASKS_PER_DAY;
        return obj("taskid", u.taskIndex + 1, "tasklevel", Math.min(u.taskDone + 1, TASKS_PER_DAY), "exp", t[4],
                "coin", finished == 1 ? coin : t[3], "totalnum", t[2], "currentnum", u.taskProgress, "finished", finished,
                "tasktotalnum", TASKS_PER_DAY, "taskcurrentnum", u.taskDone, "freeflushnum", u.freeFlush,
                "task", allDone ? "今日任务已全部完成" : t[0], "date", u.taskDay.toString());
    }

    static int invites(User u) {
        return (int) users.values().stream().filter(x -> x.inviter == u.uid).count();
    }

    // ------------------------------------------------------------------ endpoints

    static Object api(String ep, Http.Req r) {
        // Passwords are taken over TLS only.
        if (!r.secure && (r.params.containsKey("userpwd") || r.params.containsKey("oldpwd") || r.params.containsKey("newpwd"))) {
            throw fail("请使用安全连接");
        }
        switch (ep) {
            // ---- device, registration, login, account
            case "addActivating":
                activations.add(r.s("deviceid", "") + " " + r.s("channel", "") + " " + r.s("type", ""));
                return ok("激活成功", null);
            case "pageRecord":
                pageRecords.add(r.s("uid", "") + " " + r.s("pageid", ""));
                return ok("记录成功", null);
            case "getYzm": {
                String mobile = mobile(r.s("mobile"));
                if (userByMobile(mobile) != null) throw fail("该手机号已注册");
                smsCode(mobile);
                return ok("验证码已发送", null);
            }
            case "register": {
                String mobile = mobile(r.s("useraccount"));
                if (userByMobile(mobile) != null) throw fail("该手机号已注册");
                if (r.s("yzm") == null || !r.s("yzm").equals(smsCodes.get(mobile))) throw fail("验证码错误");
                if (r.s("userpwd") == null) throw fail("请输入密码");
                smsCodes.remove(mobile);
                User u = newUser();
                u.mobile = mobile;
                u.fromtype = 1; // a phone account: the settings offer its password change only for fromtype 1
                u.pwd = r.s("userpwd");
                device(u, r);
                login(u);
                return ok("注册成功", session(u));
            }
            case "login": {
                User u = userByMobile(r.s("useraccount"));
                if (u == null || u.pwd == null || !u.pwd.equals(r.s("userpwd"))) throw fail("账号或密码错误");
                device(u, r);
                login(u);
                return ok("登录成功", session(u));
            }
            case "checkLogin": {
                User u = r.s("token") == null ? null : sessions.get(r.s("token"));
                if (u == null) throw new Fail(-1, "登录已失效，请重新登录");
                device(u, r);
                return ok("欢迎回来，" + u.nickname, session(u));
            }
            case "loginByAuthentication": {
                String openid = r.s("openid");
                int fromtype = r.i("fromtype", 0);
                if (openid == null || fromtype == 0) throw fail("授权信息无效");
                User u = users.values().stream().filter(x -> x.fromtype == fromtype && openid.equals(x.openid)).findFirst().orElse(null);
                if (u == null) {
                    u = newUser();
                    u.fromtype = fromtype;
                    u.openid = openid;
                }
                device(u, r);
                login(u);
                return ok("登录成功", session(u));
            }
            case "getFindPwdYzm": {
                String mobile = r.s("mobile");
                if (userByMobile(mobile) == null) throw fail("该手机号未注册");
                smsCode(mobile);
                return ok("验证码已发送", null);
            }
            case "resetPwd": {
                User u = userByMobile(r.s("account"));
                if (u == null) throw fail("该手机号未注册");
                if (r.s("yzm") == null || !r.s("yzm").equals(smsCodes.get(u.mobile))) throw fail("验证码错误");
                if (r.s("newpwd") == null) throw fail("请输入新密码");
                smsCodes.remove(u.mobile);
                u.pwd = r.s("newpwd");
                if (u.token != null) sessions.remove(u.token);
                u.token = null;
                return ok("密码重置成功，请重新登录", null);
            }
            case "editPassword": {
                User u = auth(r);
                if (u.pwd == null || !u.pwd.equals(r.s("oldpwd"))) throw fail("原密码错误");
                if (r.s("newpwd") == null) throw fail("请输入新密码");
                u.pwd = r.s("newpwd");
                return ok("密码修改成功", null);
            }
            case "getEditMobileYzm": {
                User u = auth(r);
                String mobile = mobile(r.s("mobile"));
                if (u.pwd != null && !u.pwd.equals(r.s("pwd"))) throw fail("密码错误");
                if (userByMobile(mobile) != null) throw fail("该手机号已被绑定");
                smsCode(mobile);
                return ok("验证码已发送", null);
            }
            case "editMobile": {
                User u = auth(r);
                String mobile = mobile(r.s("mobile"));
                if (userByMobile(mobile) != null) throw fail("该手机号已被绑定");
                if (r.s("yzm") == null || !r.s("yzm").equals(smsCodes.get(mobile))) throw fail("验证码错误");
                smsCodes.remove(mobile);
                u.mobile = mobile;
                return ok("手机号修改成功", null);
            }
            case "editUserInfoNewStep": {
                User u = auth(r);
                nickname(u, r.s("nickname"));
                u.sex = r.i("sex", u.sex);
                u.birthday = r.s("birthday", u.birthday);
                u.city = r.s("city", u.city);
                u.step = 0;
                return ok("资料已完善", obj("headpic", u.headpic));
            }
            case "editUserInfo": {
                User u = auth(r);
                int sex = r.i("sex", u.sex);
                if (sex != u.sex && u.sex != 0) {
                    if (u.sexChanged) throw new Fail(3, "性别只能修改一次");
                    u.sexChanged = true;
                }
                nickname(u, r.s("nickname"));
                u.sex = sex;
                u.birthday = r.s("birthday", u.birthday);
                u.city = r.s("city", u.city);
                u.signature = r.s("signature", "");
                return ok("保存成功", obj("headpic", u.headpic));
            }
            case "getUserInfo": {
                User me = auth(r);
                User u = r.s("inviteid") == null ? me : user(r.i("inviteid", -1));
                return ok("", profile(u, me));
            }
            case "resetChatPwd": {
                User u = auth(r);
                u.chatpwd = Long.toHexString(random.nextLong());
                com.easemob.chat.EMChatManager.resetPassword(u.chatuser, u.chatpwd);
                return ok("", session(u));
            }
            case "userFeedBack": {
                User u = auth(r);
                if (r.s("content") == null) throw fail("请输入反馈内容");
                feedback.add(u.uid + ": " + r.s("content"));
                return ok("感谢您的反馈", null);
            }
            case "getAppUrl":
                if (release == null) throw fail("已是最新版本");
                return ok("发现新版本", release);

            // ---- uploads
            case "uploadUserHeadPic":
            case "uploadUserBackPic":
            case "uploadShowPic":
            case "uploadVoice": {
                User u = auth(r);
                if (r.files.isEmpty()) throw fail(ep.equals("uploadVoice") ? "请先录音" : "请选择图片");
                Http.Part part = r.files.get(0);
                String dir = ep.equals("uploadUserHeadPic") ? "head" : ep.equals("uploadUserBackPic") ? "back" : ep.equals("uploadShowPic") ? "show" : "voice";
                String name = part.filename == null ? "" : part.filename;
                String ext = name.lastIndexOf('.') >= 0 ? name.substring(name.lastIndexOf('.')).toLowerCase() : (dir.equals("voice") ? ".amr" : ".jpg");
                String path = "/upload/" + dir + "/" + u.uid + "-" + (nextFile++) + ext.replace("_", "");
                files.put(path, part.data);
                String url = BASE + path;
                if (dir.equals("voice")) return ok("上传成功", obj("filepath", url));
                picSizes.put(url, Http.size(part.data));
                if (dir.equals("head")) u.headpic = url;
                if (dir.equals("back")) u.backpic = url;
                return ok("上传成功", dir.equals("show") ? obj("pic", url) : obj("fileurl", url));
            }

            // ---- zones, banners, post lists
            case "getGameListByType": {
                auth(r);
                int type = r.i("type", 1);
                List<Object> rows = new ArrayList<>();
                for (Map<String, Object> g : games) {
                    if ((int) g.get("type") != type) continue;
                    int gameid = (int) g.get("gameid");
                    Map<String, Object> row = new LinkedHashMap<>(g);
                    row.put("follownum", posts.values().stream().filter(p -> !p.deleted && p.gameid == gameid).map(p -> p.uid).distinct().count());
                    row.put("flag", flag(posts.values().stream().anyMatch(p -> !p.deleted && p.gameid == gameid && p.createtime > now() - 86400)));
                    rows.add(row);
                }
                return ok("", r.s("page") == null ? rows : page(rows, r, rows.size()));
            }
            case "getBannerList":
                return ok("", banners.subList(0, Math.min(5, banners.size())));
            case "getShowPostList": {
                User me = auth(r);
                int gameid = r.i("gameid", 0);
                Comparator<Post> order = "hot".equals(r.s("action"))
                        ? Comparator.comparingInt((Post p) -> p.agree.size() + talking(p)).reversed()
                        : Comparator.comparingInt((Post p) -> p.postid).reversed();
                return ok("", page(visible(me).filter(p -> gameid == 0 || p.gameid == gameid)
                        .sorted(Comparator.comparingInt((Post p) -> -p.top).thenComparing(order))
                        .map(p -> postJson(p, me)).collect(Collectors.toList()), r, 20));
            }
            case "searchShowPost": {
                User me = auth(r);
                String kw = searched(1, r.s("keyword", ""));
                return ok("", page(visible(me).filter(p -> p.content.contains(kw))
                        .sorted(Comparator.comparingInt((Post p) -> p.postid).reversed())
                        .map(p -> postJson(p, me)).collect(Collectors.toList()), r, 10));
            }
            case "getPassedPostByUid": {
                User me = auth(r);
                User o = r.s("ouid") == null ? me : user(r.i("ouid", -1));
                return ok("", page(posts.values().stream().filter(p -> !p.deleted && p.uid == o.uid)
                        .sorted(Comparator.comparingInt((Post p) -> p.postid).reversed())
                        .map(p -> postJson(p, me)).collect(Collectors.toList()), r, 10));
            }
            case "getFavoriteByUid": {
                User me = auth(r);
                User o = r.s("ouid") == null ? me : user(r.i("ouid", -1));
                return ok("", page(o.favorites.stream().map(posts::get).filter(p -> p != null && !p.deleted)
                        .map(p -> postJson(p, me)).collect(Collectors.toList()), r, 10));
            }
            case "getHotKey": {
                auth(r);
                Map<String, Integer> counts = searches.getOrDefault(r.i("keytype", 1), Map.of());
                return ok("", counts.entrySet().stream().sorted(Map.Entry.<String, Integer>comparingByValue().reversed())
                        .limit(10).map(Map.Entry::getKey).collect(Collectors.toList()));
            }

            // ---- post detail and actions
            case "getShowPostDetail": {
                User me = auth(r);
                Post p = post(r.i("postid", -1));
                return ok("", obj("showpost", postJson(p, me), "comments",
                        p.comments.stream().filter(c -> !c.deleted).map(FyjServer::commentJson).collect(Collectors.toList())));
            }
            case "publishShowPost": {
                User u = auth(r);
                String content = r.s("content", "");
                List<String> pics = new ArrayList<>();
                for (String pic : r.s("piclist", "").split("_")) if (!pic.isEmpty()) pics.add(pic);
                if (content.isEmpty() && pics.isEmpty()) throw fail("帖子内容不能为空");
                Post p = new Post();
                p.postid = nextPost++;
                p.uid = u.uid;
                p.gameid = r.i("gameid", 0);
                p.content = content;
                p.createtime = now();
                for (String pic : pics) {
                    int[] size = picSizes.getOrDefault(pic, new int[]{0, 0});
                    p.pics.add(obj("pic", pic, "homeflag", flag(pic.equals(r.s("homepic"))), "width", size[0], "height", size[1]));
                }
                posts.put(p.postid, p);
                dynamic(u, 1, p.postid, 0, "发表了新帖");
                progress(u, "publish");
                return ok("发帖成功", obj("postid", p.postid, "shareurl", "http://share.example/showpost/" + p.postid + ".html",
                        "updateexp", gainExp(u, 5)));
            }
            case "checkShowPost":
                return "getpost".equals(r.s("action")) ? review(r) : vote(r);
            case "commentShowPost": {
                User u = auth(r);
                Post p = post(r.i("postid", -1));
                String content = r.s("content", ""), voice = r.s("voice", "");
                if (content.isEmpty() && voice.isEmpty()) throw fail("评论内容不能为空");
                if (content.length() > 200) throw fail("评论不能超过200字");
                Comment c = new Comment();
                c.commentid = nextComment++;
                c.postid = p.postid;
                c.uid = u.uid;
                c.floor = ++p.floors;
                c.atuid = users.containsKey(r.i("atuid", 0)) ? r.i("atuid", 0) : 0;
                c.content = content;
                c.voice = voice;
                c.length = r.s("length", "");
                c.createtime = now();
                p.comments.add(c);
                comments.put(c.commentid, c);
                inform(p.uid, 5, u, p.postid, "评论了你的帖子", content, voice, c.atuid);
                if (c.atuid != p.uid) inform(c.atuid, 3, u, p.postid, "回复了你的评论", content, voice, c.atuid);
                dynamic(u, 2, p.postid, 0, "评论了帖子");
                progress(u, "comment");
                return ok("评论成功", obj("updateexp", gainExp(u, 3)));
            }
            case "deleteComment": {
                User u = auth(r);
                Comment c = comments.get(r.i("commentid", -1));
                if (c == null || c.deleted) throw fail("该评论已经被删除了");
                Post p = posts.get(c.postid);
                if (c.uid != u.uid && p.uid != u.uid) throw fail("只能删除自己的评论");
                c.deleted = true;
                if (c.uid != u.uid) inform(c.uid, 4, u, p.postid, "删除了你的评论", c.content, c.voice, 0);
                return ok("删除成功", null);
            }
            case "favoriteShowPost": {
                User u = auth(r);
                int postid = r.i("postid", -1);
                if ("delete".equalsIgnoreCase(r.s("action"))) {
                    u.favorites.remove((Integer) postid);
                    return ok("已取消收藏", null);
                }
                post(postid);
                if (!u.favorites.contains(postid)) {
                    u.favorites.addFirst(postid);
                    dynamic(u, 5, postid, 0, "收藏了帖子");
                }
                return ok("收藏成功", null);
            }
            case "reportShowPost": {
                User u = auth(r);
                post(r.i("postid", -1));
                reports.add("post:" + r.i("postid", -1) + " by " + u.uid);
                return ok("举报成功", null);
            }
            case "deleteShowPost": {
                User u = auth(r);
                Post p = post(r.i("postid", -1));
                if (p.uid != u.uid) throw fail("只能删除自己的帖子");
                p.deleted = true;
                return ok("删除成功", null);
            }
            case "updateShareExp": {
                User u = auth(r);
                Post p = post(r.i("postid", -1));
                p.sharenum++;
                progress(u, "share");
                return ok("分享成功", obj("updateexp", gainExp(u, 2)));
            }

            // ---- social graph, ranking
            case "followUser": {
                User u = auth(r);
                User o = user(r.i("ouid", -1));
                if (o == u) throw fail("不能关注自己");
                if ("delete".equalsIgnoreCase(r.s("action"))) {
                    u.follows.remove(o.uid);
                    return ok("已取消关注", obj("updateexp", ""));
                }
                if (!u.follows.add(o.uid)) return ok("已关注", obj("updateexp", ""));
                inform(o.uid, 9, u, 0, "关注了你", "关注了你", "", 0);
                dynamic(u, 4, 0, o.uid, "关注了" + o.nickname);
                progress(u, "follow");
                return ok("关注成功", obj("updateexp", gainExp(u, 2)));
            }
            case "getFansUser":
            case "getFollowUser": {
                User me = auth(r);
                User o = r.s("ouid") == null ? me : user(r.i("ouid", -1));
                List<User> list = ep.equals("getFansUser")
                        ? users.values().stream().filter(x -> x.follows.contains(o.uid)).collect(Collectors.toList())
                        : o.follows.stream().map(users::get).collect(Collectors.toList());
                return ok("", page(list, r, 10).stream().map(x -> userRow(x, me)).collect(Collectors.toList()));
            }
            case "getRecommendUser": {
                User me = auth(r);
                return ok("", page(users.values().stream().filter(x -> x != me && x.step == 0 && !me.follows.contains(x.uid)
                                && !me.blocks.contains(x.uid) && !x.blocks.contains(me.uid))
                        .sorted(Comparator.comparingInt((User x) -> x.exp).reversed()).collect(Collectors.toList()), r, 10)
                        .stream().map(x -> userRow(x, me)).collect(Collectors.toList()));
            }
            case "searchUser": {
                User me = auth(r);
                String kw = searched(2, r.s("keyword", ""));
                return ok("", page(users.values().stream().filter(x -> x.step == 0 && (x.nickname.contains(kw) || x.nameid.equals(kw)))
                        .collect(Collectors.toList()), r, 10).stream().map(x -> userRow(x, me)).collect(Collectors.toList()));
            }
            case "blockUser": {
                User u = auth(r);
                User o = user(r.i("ouid", -1));
                if (o == u) throw fail("不能拉黑自己");
                if ("delete".equalsIgnoreCase(r.s("action"))) {
                    u.blocks.remove(o.uid);
                    return ok("已移出黑名单", null);
                }
                u.blocks.add(o.uid);
                return ok("已加入黑名单", null);
            }
            case "getBlackUser": {
                User me = auth(r);
                String kw = r.s("keyword", "");
                return ok("", page(me.blocks.stream().map(users::get).filter(x -> x.nickname.contains(kw)).collect(Collectors.toList()), r, 10)
                        .stream().map(x -> author(x, "black_flag", 1, "signature", x.signature)).collect(Collectors.toList()));
            }
            case "reportUser": {
                User u = auth(r);
                User o = user(r.i("ouid", -1));
                reports.add("user:" + o.uid + " by " + u.uid);
                return ok("举报成功!", null);
            }
            case "worshipUser": {
                User u = auth(r);
                User o = user(r.i("ouid", -1));
                LocalDate today = LocalDate.now();
                if ("delete".equalsIgnoreCase(r.s("action"))) {
                    if (today.equals(u.worshipped.get(o.uid))) {
                        u.worshipped.remove(o.uid);
                        o.worshipedTotal--;
                    }
                    return ok("已取消膜拜", obj("updateexp", ""));
                }
                if (o == u) throw fail("不能膜拜自己");
                if (today.equals(u.worshipped.get(o.uid))) throw fail("今天已经膜拜过了");
                if (worshipsToday(u) >= WORSHIPS_PER_DAY) throw fail("今日膜拜次数已用完");
                u.worshipped.put(o.uid, today);
                o.worshipedTotal++;
                progress(u, "worship");
                return ok("膜拜成功", obj("updateexp", gainExp(u, 2)));
            }
            case "getLevelOrder": {
                User me = auth(r);
                return ok("", rank(me, Comparator.comparingInt((User u) -> -level(u)).thenComparingInt(u -> -u.exp)));
            }
            case "getCoinOrder": {
                User me = auth(r);
                return ok("", rank(me, Comparator.comparingInt((User u) -> -u.coin)));
            }

            // ---- messages, dynamics
            case "getUserMessage": {
                User me = auth(r);
                List<Message> mine = messages.stream().filter(m -> m.uid == me.uid && !me.blocks.contains(m.senduid)).collect(Collectors.toList());
                Collections.reverse(mine);
                return ok("", page(mine, r, 15).stream().map(m -> author(users.get(m.senduid), "msgid", m.msgid, "uid", m.uid,
                        "type", m.type, "senduid", m.senduid, "tiptext", m.tiptext, "readflag", m.readflag, "createtime", m.createtime,
                        "content", postBody(m.postid, m.senduid, m.atuid, m.text, m.voice))).collect(Collectors.toList()));
            }
            case "getUserMessageDetail": {
                User me = auth(r);
                Message m = message(me, r.i("msgid", -1));
                m.readflag = 1;
                User s = users.get(m.senduid);
                Map<String, Object> rs = obj("uid", m.uid, "msgid", m.msgid, "type", m.type, "sex", s.sex, "tiptext", m.tiptext,
                        "readflag", m.readflag, "senduid", m.senduid, "createtime", m.createtime, "headpic", s.headpic,
                        "nickname", s.nickname, "content", m.text.isEmpty() ? m.tiptext : m.text);
                Map<String, Object> reply = ok("", rs);
                reply.put("level", level(s));
                reply.put("border", border(s));
                reply.put("bordername", BORDER_NAMES[border(s)]);
                return reply;
            }
            case "deleteUserMessage": {
                User me = auth(r);
                messages.remove(message(me, r.i("msgid", -1)));
                return ok("删除成功", null);
            }
            case "getUserDynamic": {
                User me = auth(r);
                List<Dynamic> feed = dynamics.stream().filter(d -> me.follows.contains(d.uid) && !me.blocks.contains(d.uid)).collect(Collectors.toList());
                Collections.reverse(feed);
                return ok("", page(feed, r, 15).stream().map(d -> author(users.get(d.uid), "dynamicid", d.dynamicid, "type", d.type,
                        "createtime", d.createtime, "tiptext", d.tiptext, "content",
                        postBody(d.postid, d.ouid, 0, posts.containsKey(d.postid) ? posts.get(d.postid).content : "", "")))
                        .collect(Collectors.toList()));
            }

            // ---- daily tasks, invitations
            case "getDayTask": {
                User u = auth(r);
                taskDay(u);
                String action = r.s("action", "");
                if (action.equals("flush")) {
                    if (u.taskDone >= TASKS_PER_DAY) throw fail("今日任务已全部完成");
                    if (u.freeFlush > 0) {
                        u.freeFlush--;
                    } else {
                        if (u.coin < FLUSH_COST) throw fail("财富不足，无法刷新任务");
                        u.coin -= FLUSH_COST;
                    }
                    u.taskIndex = (u.taskIndex + 1) % TASKS.length;
                    u.taskProgress = 0;
                } else if (action.equals("getaward")) {
                    if (u.taskDone >= TASKS_PER_DAY) throw fail("今日任务已全部完成");
                    Object[] t = TASKS[u.taskIndex];
                    if (u.taskProgress < (int) t[2]) throw fail("任务还未完成");
                    u.coin += (int) t[3];
                    u.exp += (int) t[4];
                    u.taskDone++;
                    u.taskIndex = (u.taskIndex + 1) % TASKS.length;
                    u.taskProgress = 0;
                    return ok("领取成功", taskJson(u, 1, (int) t[3]));
                }
                return ok("", taskJson(u, 0, 0));
            }
            case "getInviteTask": {
                User u = auth(r);
                List<Object> rows = new ArrayList<>();
                for (int[] t : INVITE_TIERS) {
                    rows.add(obj("uid", u.uid, "level", t[0], "task", "邀请" + t[1] + "位好友", "coin", String.valueOf(t[2]),
                            "totalnum", t[1], "currentnum", String.valueOf(Math.min(invites(u), t[1])),
                            "finished", flag(u.inviteClaimed.contains(t[0])), "updatetime", String.valueOf(now()),
                            "createtime", String.valueOf(u.createtime)));
                }
                return ok("", rows);
            }
            case "getInviteTaskAward": {
                User u = auth(r);
                int level = r.i("level", -1);
                for (int[] t : INVITE_TIERS) {
                    if (t[0] != level) continue;
                    if (u.inviteClaimed.contains(level)) throw fail("奖励已领取");
                    if (invites(u) < t[1]) throw fail("邀请人数不足");
                    u.inviteClaimed.add(level);
                    u.coin += t[2];
                    return ok("领取成功", null);
                }
                throw fail("没有该奖励");
            }
            case "addInviteUser": {
                User u = auth(r);
                String id = r.s("inviteid", "");
                User o = users.values().stream().filter(x -> id.equals(x.nameid) || id.equals(String.valueOf(x.uid))).findFirst().orElse(null);
                if (u.inviter != 0) throw fail("已经提交过邀请人");
                if (o == null) throw fail("该疯游ID不存在");
                if (o == u) throw fail("不能填写自己的疯游ID");
                u.inviter = o.uid;
                return ok("邀请人ID提交 成功", null);
            }

            // ---- WeChat stand-in (form POST from the app, JSON like WeChat's)
            case "access_token": {
                String code = r.s("code");
                if (code == null) return obj("errcode", 40029, "errmsg", "invalid code");
                // The code is "<appid>-<user>-<millis>": one WeChat user keeps one openid across sign-ins.
                String openid = "o" + code.replaceFirst("-\\d+$", ""), token = UUID.randomUUID().toString().replace("-", "");
                wechatTokens.put(token, openid);
                // Any non-null code is accepted, as often as it is sent, and appid and secret are
                // not checked. WeChat, unlike this stub, accepts a code only once and only with
                // the app's own appid and secret.
                return obj("access_token", token, "expires_in", 7200, "refresh_token", UUID.randomUUID().toString().replace("-", ""),
                        "openid", openid, "scope", "snsapi_userinfo");
            }
            case "userinfo": {
                // Tokens here never lapse, although expires_in is 7200; WeChat refuses a token
                // once that time is up.
                String openid = r.s("access_token") == null ? null : wechatTokens.get(r.s("access_token"));
                if (openid == null || !openid.equals(r.s("openid"))) return obj("errcode", 40001, "errmsg", "invalid credential");
                // The stand-in knows no more of a WeChat user than the openid: sex 0 and the places are unknown.
                return obj("openid", openid, "nickname", "微信用户" + openid.substring(Math.max(1, openid.length() - 4)), "sex", 0,
                        "province", "", "city", "", "country", "", "headimgurl", BASE + "/upload/wx/" + openid + ".png",
                        "unionid", "u" + openid);
            }
            default:
                throw fail("接口不存在：" + ep);
        }
    }

    static String mobile(String m) {
        if (m == null || !m.matches("1\\d{10}")) throw fail("请输入正确的手机号");
        return m;
    }

    static void nickname(User u, String nickname) {
        if (nickname == null) throw fail("请输入昵称");
        for (User x : users.values()) if (x != u && nickname.equals(x.nickname)) throw fail("该昵称已被使用");
        u.nickname = nickname;
    }

    static String searched(int keytype, String kw) {
        if (!kw.isEmpty()) searches.computeIfAbsent(keytype, k -> new HashMap<>()).merge(kw, 1, Integer::sum);
        return kw;
    }

    /** Posts the requester may see: not deleted, not by users they blocked. */
    static java.util.stream.Stream<Post> visible(User me) {
        return posts.values().stream().filter(p -> !p.deleted && !me.blocks.contains(p.uid));
    }

    static Message message(User me, int msgid) {
        for (Message m : messages) if (m.msgid == msgid && m.uid == me.uid) return m;
        throw fail("该消息不存在");
    }

    /** checkShowPost vote: type 1 like, 2 dislike; one of each per user and post. */
    static Object vote(Http.Req r) {
        User u = auth(r);
        Post p = post(r.i("postid", -1));
        int type = r.i("type", 1);
        if (type == 2) {
            if (!p.disagree.add(u.uid)) throw fail("已经踩过了");
            return ok("踩成功", obj("updateexp", ""));
        }
        if (!p.agree.add(u.uid)) throw fail("已经赞过了");
        inform(p.uid, 6, u, p.postid, "赞了你的帖子", p.content, "", 0);
        dynamic(u, 3, p.postid, 0, "赞了帖子");
        progress(u, "like");
        return ok("点赞成功", obj("updateexp", gainExp(u, 2)));
    }

    /**
     * checkShowPost with action=getpost ("神选"): records the verdict on the post just judged
     * (type 1 cool, 2 boring, 3 skip; 0 only fetches), then hands out the next post of the zone
     * that is not the requester's and not yet judged by them, with today's progress.
     */
    static Object review(Http.Req r) {
        User u = auth(r);
        LocalDate today = LocalDate.now();
        if (!today.equals(u.reviewDay)) {
            u.reviewDay = today;
            u.reviewCount = 0;
        }
        int type = r.i("type", 0), judged = r.i("postid", -1);
        Post last = posts.get(judged);
        if (type >= 1 && type <= 3 && last != null && u.reviewed.add(judged)) {
            last.reviews.put(u.uid, type);
            if (type != 3) u.reviewCount++;
        }
        if (u.reviewCount >= REVIEWS_PER_DAY) throw fail("今日神选次数已用完");
        int gameid = r.i("gameid", 0);
        Post next = visible(u).filter(p -> p.uid != u.uid && !u.reviewed.contains(p.postid) && (gameid == 0 || p.gameid == gameid))
                .min(Comparator.comparingInt(p -> p.postid)).orElse(null);
        if (next == null) throw fail("暂时没有可以神选的帖子了");
        return ok("", obj("currentnum", u.reviewCount, "totalnum", REVIEWS_PER_DAY,
                "showpost", obj("postid", next.postid, "content", next.content, "createtime", next.createtime, "piclist", next.pics)));
    }

    // ------------------------------------------------------------------ files and pages

    /** A stored upload (also under its -small/-medium directory), a generated PNG for an unknown .png, else null. */
    static byte[] upload(String path) {
        String stored = path.replaceFirst("-(small|medium)/([^/]*)$", "/$2");
        byte[] data = files.get(stored);
        if (data == null && path.toLowerCase().endsWith(".png")) data = Http.png(stored);
        return data;
    }

    static String contentType(String path) {
        String p = path.toLowerCase();
        return p.endsWith(".png") ? "image/png" : p.endsWith(".jpg") || p.endsWith(".jpeg") ? "image/jpeg"
                : p.endsWith(".gif") ? "image/gif" : p.endsWith(".amr") ? "audio/amr"
                : p.endsWith(".apk") ? "application/vnd.android.package-archive" : "application/octet-stream";
    }

    /** Web pages: shared posts, banner news, the tracker pixel page, the shop and the static pages. */
    static String page(Http.Req r, String ep) {
        String title = r.host + r.path, text = "";
        if (ep.equals("shop") || r.host.startsWith("www.shop.")) {
            return shop(r);
        } else if (ep.equals("t")) {
            trackerHits.add(r.params.toString());
            title = "ok";
        } else if (r.path.contains("/showpost/")) {
            Post p = posts.get(parseId(ep));
            title = p == null || p.deleted ? "该贴已经被删除了" : users.get(p.uid).nickname + "的帖子";
            text = p == null || p.deleted ? "" : p.content;
        } else if (r.path.startsWith("/news/")) {
            for (Map<String, Object> b : banners) if (b.get("newsid").equals(parseId(ep))) title = (String) b.get("title");
        }
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + esc(title) + "</title></head><body><h1>"
                + esc(title) + "</h1><p>" + esc(text) + "</p></body></html>";
    }

    /**
     * The shop page (shop.example/shop, mall.example/store/shop, www.shop.example/), or with
     * action=myorder the user's orders; its links call the app's JavaScript interfaces shop_share,
     * shop_copy_text and shop_home.
     */
    static String shop(Http.Req r) {
        User u = r.s("token") == null ? null : sessions.get(r.s("token"));
        String title = "myorder".equals(r.s("action")) ? "我的订单" : "商城";
        String who = u == null ? "游客" : u.nickname + "，金币：" + u.coin;
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>" + title
                + "</h1><p>" + esc(who) + "</p><a href=\"javascript:shop_share.share_activity(document.title)\">分享</a> "
                + "<a href=\"javascript:shop_copy_text.copy_text(location.href)\">复制链接</a> "
                + "<a href=\"javascript:shop_home.finish_activity()\">返回</a></body></html>";
    }

    static int parseId(String ep) {
        try {
            return Integer.parseInt(ep.replace(".html", ""));
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
