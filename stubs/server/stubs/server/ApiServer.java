/*
 * Stand-in for the app's backend API server (the real one can't be had). A small in-memory HTTP server
 * on loopback (JDK HttpServer + Gson) that answers the endpoints of app/net/api/*.java with the
 * envelope {"code","msg","data"} (code 1200 = success, data plain JSON so DecryptInterceptor passes it
 * through), seeded from data.json beside this file, with the lines of its regions served by LineServer.
 * Start: ApiServer.start(port) in-process, or main.
 */
package stubs.server;

import com.google.gson.*;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.*;
import java.time.format.DateTimeFormatter;
import java.util.*;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

public final class ApiServer {
    public static final int OK = 1200, ERR = 1400, NO_LOGIN = 1501, BAD_UID = 1508;
    static final Gson G = new GsonBuilder().disableHtmlEscaping().create();
    static final ZoneId ZONE = ZoneId.of("Asia/Shanghai");
    static final SecureRandom RND = new SecureRandom();

    interface H { Object run(Req q) throws Exception; }

    record Raw(byte[] bytes, String type) {}

    record Part(String name, String file, byte[] data) {}

    static final class Fail extends RuntimeException {
        final int code;
        Fail(int code, String msg) { super(msg); this.code = code; }
    }

    static final class Account {
        final int id;
        String mobile, nickname, avatar, realName, idCard, pushId, lastSign;
        long vipEnd;
        int diamonds, signDays, invitees, claimed, avatarVer;
        Integer inviter;
        final List<JsonObject> log = new ArrayList<>(), gives = new ArrayList<>(), exchanges = new ArrayList<>();
        final Set<Integer> read = new HashSet<>();
        final Map<String, Integer> counts = new HashMap<>();
        byte[] avatarBytes;
        Account(int id) { this.id = id; nickname = "用户" + id; }
        String inviteCode() { return "INV" + id; }
    }

    final class Req {
        final HttpExchange x;
        final String method, path;
        final Map<String, List<String>> query = new HashMap<>();
        final byte[] body;
        String arg;
        Account user;

        Req(HttpExchange x) throws Exception {
            this.x = x;
            method = x.getRequestMethod().equals("HEAD") ? "GET" : x.getRequestMethod();
            path = x.getRequestURI().getPath().replaceAll("/+", "/").replaceAll("(.)/$", "$1");
            String raw = x.getRequestURI().getRawQuery();
            if (raw != null) for (String kv : raw.split("&")) {
                String[] p = kv.split("=", 2);
                query.computeIfAbsent(dec(p[0]), k -> new ArrayList<>()).add(p.length > 1 ? dec(p[1]) : "");
            }
            body = x.getRequestBody().readAllBytes();
        }

        String q(String k) { List<String> v = query.get(k); return v == null ? null : v.get(0); }
        /** A number, sent plain or (as the older screens send the download request's) sealed with the device key. */
        int qi(String k) { String v = q(k); return v == null || v.isEmpty() ? 0 : Integer.parseInt(v.matches("-?\\d+") ? v.trim() : decrypt(v)); }
        String h(String k) { return x.getRequestHeaders().getFirst(k); }
        JsonElement json() { return body.length == 0 ? new JsonObject() : JsonParser.parseString(new String(body, UTF_8)); }
        JsonObject obj() { JsonElement e = json(); return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject(); }
        Account me() { if (user == null) throw new Fail(NO_LOGIN, "请先登录"); return user; }
        String owner() { return user != null ? "u" + user.id : "d" + h("UUID"); }
        String decrypt(String hex) {
            try { return aes(false, h("UUID"), hex); } catch (Exception e) { throw new Fail(ERR, "数据无法解密"); }
        }
    }

    final HttpServer http;
    final ExecutorService pool = Executors.newCachedThreadPool(r -> { Thread t = new Thread(r, "stub-api"); t.setDaemon(true); return t; });
    final String base;
    final JsonObject d;
    final Map<String, H> routes = new HashMap<>();
    final Map<Integer, JsonObject> games = new LinkedHashMap<>(), regions = new LinkedHashMap<>();
    final Map<Integer, Account> accounts = new HashMap<>();
    final Map<String, Account> tokens = new HashMap<>(), byKey = new HashMap<>();
    final Map<String, String> sms = new HashMap<>();
    final Map<String, Set<Integer>> follows = new HashMap<>();
    final Map<String, JsonObject> sessions = new HashMap<>(), fixedLines = new HashMap<>(), orders = new LinkedHashMap<>(), uploads = new HashMap<>();
    final Map<String, List<JsonElement>> records = new HashMap<>();
    final Map<Integer, Integer> downloads = new HashMap<>();
    final Set<String> used = new HashSet<>();
    final LineServer lines = new LineServer(this);
    int nextId = 10001, nextUpload = 900001, nextOrder = 1;

    /** Starts the server on 127.0.0.1:port (0 = any free port). */
    public static ApiServer start(int port) throws Exception { return new ApiServer(port); }

    public static void main(String[] args) throws Exception {
        System.out.println(start(args.length > 0 ? Integer.parseInt(args[0]) : 8089).baseUrl());
    }

    public String baseUrl() { return base; }

    public void stop() { http.stop(0); pool.shutdownNow(); lines.close(); }

    /** The SMS code last issued for this phone number, or null. */
    public synchronized String lastCode(String mobile) { return sms.get(mobile); }

    /** What the server stored of one kind: feedback, ipFlow, buriedPoint, timeout, ad, share, payReport, upload. */
    public synchronized List<JsonElement> records(String kind) { return new ArrayList<>(records.getOrDefault(kind, List.of())); }

    /**
     * The payment provider's notice that an order was paid, which nothing here can send: only a
     * test calls it. The order is marked paid and its plan's VIP days are given.
     */
    public synchronized void notifyPaid(String orderId) {
        JsonObject order = orders.get(orderId);
        order.addProperty("paid", true);
        JsonObject plan = plan(order.get("vipPriceId").getAsInt());
        vip(accounts.get(order.get("uid").getAsInt()), plan.get("seconds").getAsLong() * order.get("actualMoney").getAsInt() / plan.get("actualMoney").getAsInt());
    }

    /** The acceleration line session handed out under this token (lineId, token, key, iv, firstIp, firstPort, lineType, uid, gameId, regionId), or null. */
    public synchronized JsonObject accSession(String token) { JsonObject s = sessions.get(token); return s == null ? null : s.deepCopy(); }

    /** The app's AES/ECB/PKCS5 with hex text, keyed by sha256Hex(UUID header)[0..32] as CryptoUtils/ApiHeaders do. */
    public static String aes(boolean encrypt, String uuid, String text) throws Exception {
        Cipher c = Cipher.getInstance("AES/ECB/PKCS5Padding");
        c.init(encrypt ? Cipher.ENCRYPT_MODE : Cipher.DECRYPT_MODE, new SecretKeySpec(sha256(uuid).substring(0, 32).getBytes(UTF_8), "AES"));
        return encrypt ? HexFormat.of().formatHex(c.doFinal(text.getBytes(UTF_8))) : new String(c.doFinal(HexFormat.of().parseHex(text)), UTF_8);
    }

    ApiServer(int port) throws Exception {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        base = "http://127.0.0.1:" + http.getAddress().getPort();
        String p = System.getProperty("stub.data");
        InputStream in = p != null ? Files.newInputStream(Path.of(p)) : ApiServer.class.getResourceAsStream("/stubs/server/data.json");
        if (in == null) in = Files.newInputStream(Path.of("stubs/server/stubs/server/data.json"));
        try (InputStream src = in) { d = JsonParser.parseString(new String(src.readAllBytes(), UTF_8).replace("{base}", base)).getAsJsonObject(); }
        for (JsonObject g : list(d, "games")) games.put(g.get("id").getAsInt(), g);
        for (JsonObject r : list(d, "regions")) regions.put(r.get("regionId").getAsInt(), r);
        for (JsonObject r : regions.values())
            for (JsonObject l : list(r, "lines")) {
                try {
                    l.addProperty("port", lines.listen(str(l, "ip"), l.get("port").getAsInt()));
                } catch (IOException e) {
                    System.err.println("line " + l + " not served: " + e);
                }
            }
        routes();
        http.createContext("/", this::handle);
        http.setExecutor(pool);
        http.start();
    }

    // ---------------------------------------------------------------- dispatch

    void handle(HttpExchange x) {
        try (x) {
            Object out;
            int status = 200;
            try {
                Req q = new Req(x);
                String p = q.path.startsWith("/mobile/api/") ? q.path.substring(12) : q.path, k = q.method + " " + p;
                H h = routes.get(k);
                if (h == null && p.lastIndexOf('/') > 0) {
                    h = routes.get(q.method + " " + p.substring(0, p.lastIndexOf('/')) + "/*");
                    q.arg = dec(p.substring(p.lastIndexOf('/') + 1));
                }
                if (h == null) { status = 404; out = env(ERR, "no such endpoint: " + k, null); }
                else synchronized (this) {
                    String t = q.h("Account-Token");
                    q.user = t == null ? null : tokens.get(t);
                    if (!p.startsWith("/") && !p.contains("no-login")) {
                        if (q.user == null) throw new Fail(NO_LOGIN, "登录已失效，请重新登录");
                        if (!String.valueOf(q.user.id).equals(q.h("UID"))) throw new Fail(BAD_UID, "账号信息不一致，请重新登录");
                    }
                    Object r = h.run(q);
                    out = r instanceof Raw ? r : env(OK, "success", r);
                }
            } catch (Fail f) {
                if (f.code < 0) status = -f.code;
                out = env(Math.abs(f.code), f.getMessage(), null);
            } catch (Exception e) {
                status = 400;
                out = env(ERR, "请求参数有误: " + e, null);
            }
            Raw raw = out instanceof Raw r ? r : new Raw(G.toJson(out).getBytes(UTF_8), "application/json;charset=utf-8");
            send(x, status, raw);
        } catch (Exception ignored) {
        }
    }

    static void send(HttpExchange x, int status, Raw r) throws Exception {
        byte[] b = r.bytes;
        int from = 0, to = b.length - 1;
        String range = x.getRequestHeaders().getFirst("Range");
        if (status == 200 && range != null && range.startsWith("bytes=") && b.length > 0) {
            String[] p = range.substring(6).split("-", -1);
            from = p[0].isEmpty() ? 0 : Integer.parseInt(p[0]);
            if (!p[1].isEmpty()) to = Math.min(to, Integer.parseInt(p[1]));
            status = 206;
            x.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + b.length);
        }
        x.getResponseHeaders().set("Content-Type", r.type);
        x.getResponseHeaders().set("Accept-Ranges", "bytes");
        boolean head = x.getRequestMethod().equals("HEAD");
        x.sendResponseHeaders(status, head ? -1 : Math.max(to - from + 1, 0) == 0 ? -1 : to - from + 1);
        // files go out at about 1 MB a second, as over a network, so that a download can be stopped halfway
        boolean file = r.type.startsWith("application/vnd.android");
        for (int at = from; !head && at <= to; at += 16384) {
            x.getResponseBody().write(b, at, Math.min(16384, to - at + 1));
            if (file) Thread.sleep(16);
        }
    }

    static JsonObject env(int code, String msg, Object data) { return o("code", code, "msg", msg, "data", data); }

    // ---------------------------------------------------------------- endpoints

    void routes() {
        // account
        r("GET account/no-login/validate/code/*", q -> {
            String m = q.decrypt(q.arg);
            if (!m.matches("1\\d{10}")) throw new Fail(ERR, "手机号码有误");
            sms.put(m, String.format("%06d", RND.nextInt(1_000_000)));
            return null;
        });
        r("POST account/no-login/login", q -> {
            JsonObject b = q.obj();
            String m = str(b, "mobile"), code = str(b, "validateCode");
            if (m != null && !m.matches("\\d+")) m = q.decrypt(m);
            if (m == null || code == null || !code.equals(sms.get(m))) throw new Fail(ERR, "验证码错误");
            sms.remove(m);
            return login("m:" + m, m);
        });
        r("POST account/no-login/WX/login", q -> {
            JsonObject b = q.obj();
            if (b.has("errCode") && b.get("errCode").getAsInt() != 0 || str(b, "code") == null) throw new Fail(ERR, "微信授权失败");
            return login("wx:" + str(b, "code"), null);
        });
        r("POST account/no-login/qq/login", q -> login("qq:" + need(firstString(q.json()), "QQ授权失败"), null));
        r("POST account/no-login/ailOneClickLogin", q -> login("one:" + need(firstString(q.json()), "一键登录失败"), null));
        r("GET account/info", q -> self(q.me()));
        r("PUT account/info", q -> {
            String n = q.q("nickname");
            if (n == null || n.isBlank() || n.length() > 16) throw new Fail(ERR, "昵称需为1-16个字符");
            q.me().nickname = n.trim();
            return null;
        });
        r("PUT account/info/avatar", q -> {
            Part img = parts(q).stream().filter(p -> p.file != null).findFirst().orElseThrow(() -> new Fail(ERR, "请选择图片"));
            if (img.data.length > 5 << 20) throw new Fail(-413, "图片过大");
            Account a = q.me();
            a.avatarBytes = img.data;
            a.avatar = base + "/stub/avatar/" + a.id + "?v=" + ++a.avatarVer;
            return null;
        });
        r("GET /stub/avatar/*", q -> {
            Account a = accounts.get(Integer.parseInt(q.arg));
            if (a == null || a.avatarBytes == null) throw new Fail(-404, "no avatar");
            return new Raw(a.avatarBytes, "image/png");
        });
        r("PUT account/info/realname", q -> {
            String n = q.q("realName"), id = q.q("userIDCard");
            if (n == null || n.isBlank() || !idCardValid(id)) return o("result", 1, "desc", "姓名或身份证号码有误");
            q.me().realName = n.trim();
            q.me().idCard = id.toUpperCase();
            return o("result", 0, "desc", "认证成功");
        });
        r("PUT account/info/push/register", q -> { q.me().pushId = str(q.obj(), "pushId"); return null; });
        r("DELETE account/logout", q -> { tokens.remove(q.h("Account-Token")); return null; });
        r("DELETE account/logoff", q -> {
            Account a = q.me();
            tokens.values().removeIf(v -> v == a);
            byKey.values().removeIf(v -> v == a);
            accounts.remove(a.id);
            return null;
        });

        // diamonds (integral), sign-in, tasks, transfers
        r("GET ad/integral/total", q -> o("integral", q.me().diamonds));
        r("GET ad/integral/sign", q -> {
            Account a = q.me();
            String today = today();
            if (today.equals(a.lastSign)) throw new Fail(ERR, "今日已签到");
            a.signDays = LocalDate.now(ZONE).minusDays(1).toString().equals(a.lastSign) ? a.signDays % 7 + 1 : 1;
            a.lastSign = today;
            int n = d.getAsJsonArray("signRewards").get(a.signDays - 1).getAsInt();
            diamonds(a, n, "每日签到");
            return o("signPopup", true, "signIntegral", n);
        });
        r("GET ad/no-login/integral/config", q -> {
            Account a = q.user;
            boolean signed = a != null && today().equals(a.lastSign);
            boolean streak = signed || a != null && LocalDate.now(ZONE).minusDays(1).toString().equals(a.lastSign);
            JsonArray tasks = new JsonArray();
            for (JsonObject t : list(d, "tasks")) {
                int done = a == null ? 0 : a.counts.getOrDefault("task:" + str(t, "taskName") + ":" + today(), 0), lim = t.get("limit").getAsInt();
                tasks.add(o("integralTaskId", t.get("integralTaskId"), "integralTaskName", t.get("integralTaskName"),
                        "integralTaskButtonName", t.get("integralTaskButtonName"), "integralTaskType", t.get("integralTaskType"),
                        "integralTaskButtonState", done < lim, "integralTaskProgress", done + "/" + lim));
            }
            return o("eventHeadList", d.get("eventHeadList"), "eventContent", d.get("eventContent"), "pointsTasks", tasks,
                    "integralSign", o("signInDays", streak ? a.signDays : 0, "signButtonState", signed));
        });
        r("POST ad/integral/gift", q -> {
            String name = str(q.obj(), "taskName");
            JsonObject t = list(d, "tasks").stream().filter(x -> str(x, "taskName").equals(name)).findFirst().orElseThrow(() -> new Fail(ERR, "任务不存在"));
            count(q.me(), "task:" + name + ":" + today(), t.get("limit").getAsInt(), "今日任务已完成");
            diamonds(q.me(), t.get("reward").getAsInt(), str(t, "integralTaskName"));
            return "获得" + t.get("reward").getAsInt() + "钻石";
        });
        r("GET ad/integral/message/list", q -> {
            boolean gained = q.qi("integralType") != 2;
            List<JsonObject> l = new ArrayList<>(q.me().log);
            Collections.reverse(l);
            l.removeIf(e -> (e.get("integralTaskNum").getAsInt() > 0) != gained);
            return o("list", page(l, q.qi("page"), 10));
        });
        r("GET account/integral/transfer/rule", q -> d.get("transferRule"));
        r("POST account/integral/transfer", q -> {
            Account a = q.me();
            JsonObject b = q.obj(), rule = d.getAsJsonObject("transferRule");
            Account t = accounts.get(b.get("targetUserId").getAsInt());
            int n = b.get("number").getAsInt(), given = a.counts.getOrDefault("give:" + today(), 0);
            if (t == null || t == a) throw new Fail(ERR, "用户ID不存在");
            if (n <= 0 || n > rule.get("onceSumLimit").getAsInt()) throw new Fail(ERR, "单次最多赠送" + rule.get("onceSumLimit") + "钻石");
            if (given + n > rule.get("dailyTotalLimit").getAsInt()) throw new Fail(ERR, "每日最多赠送" + rule.get("dailyTotalLimit") + "钻石");
            if (n > a.diamonds) throw new Fail(ERR, "钻石不足");
            a.counts.put("give:" + today(), given + n);
            diamonds(a, -n, "赠送给用户" + t.id);
            diamonds(t, n, "用户" + a.id + "赠送");
            a.gives.add(o("transferType", 1, "transferUserId", t.id, "transferNumber", n, "transferTime", now()));
            t.gives.add(o("transferType", 2, "transferUserId", a.id, "transferNumber", n, "transferTime", now()));
            return null;
        });
        r("GET account/integral/transfer/record", q -> o("list", q.me().gives));

        // VIP by diamonds, redeem codes, invitations, ad rewards
        r("GET ad/integral/vip/list", q -> {
            JsonArray l = new JsonArray();
            for (JsonObject v : list(d, "integralVip")) // integralButton false: the user has exchanged this plan (已兑换)
                l.add(o("integralAwardVipListId", v.get("integralAwardVipListId"), "redemptionTitle", v.get("redemptionTitle"),
                        "integral", v.get("integral"), "integralButton", q.me().exchanges.stream().noneMatch(x -> x.get("substance").equals(v.get("redemptionTitle")))));
            return o("list", l);
        });
        r("POST ad/integral/vip/list", q -> {
            int id = q.qi("integralAwardVipListId");
            JsonObject v = list(d, "integralVip").stream().filter(x -> x.get("integralAwardVipListId").getAsInt() == id).findFirst().orElseThrow(() -> new Fail(ERR, "兑换项不存在"));
            Account a = q.me();
            if (a.diamonds < v.get("integral").getAsInt()) throw new Fail(ERR, "钻石不足");
            diamonds(a, -v.get("integral").getAsInt(), "兑换" + str(v, "redemptionTitle"));
            vip(a, v.get("vipSeconds").getAsLong());
            a.exchanges.add(0, o("substance", v.get("redemptionTitle"), "createTime", now()));
            return null;
        });
        r("GET ad/integral/use/vip/list", q -> o("list", q.me().exchanges));
        r("GET ad/redeem/codes", q -> {
            String c = q.q("redeemCodes") == null ? "" : q.q("redeemCodes").trim().toUpperCase();
            JsonObject rc = list(d, "redeemCodes").stream().filter(x -> str(x, "code").equals(c)).findFirst().orElseThrow(() -> new Fail(ERR, "兑换码无效"));
            if (!used.add("redeem:" + c)) throw new Fail(ERR, "兑换码已被使用");
            if (rc.has("diamonds")) diamonds(q.me(), rc.get("diamonds").getAsInt(), "兑换码" + c);
            if (rc.has("vipSeconds")) vip(q.me(), rc.get("vipSeconds").getAsLong());
            return o("desc", rc.get("desc"));
        });
        r("GET ad/get/invitationCode", q -> o("invitationCode", q.me().inviteCode(), "ofInviteesNumber", q.me().invitees,
                "limitNumber", d.getAsJsonObject("invite").get("limitNumber"), "vipDay", d.getAsJsonObject("invite").get("vipDay")));
        r("POST ad/use/invitationCode", q -> {
            Account a = q.me(), inv = accounts.values().stream().filter(x -> x.inviteCode().equalsIgnoreCase(String.valueOf(q.q("Code")).trim())).findFirst().orElseThrow(() -> new Fail(ERR, "邀请码无效"));
            if (inv == a) throw new Fail(ERR, "不能使用自己的邀请码");
            if (a.inviter != null) throw new Fail(ERR, "已使用过邀请码");
            if (inv.invitees >= d.getAsJsonObject("invite").get("limitNumber").getAsInt()) throw new Fail(ERR, "该邀请码邀请人数已满");
            a.inviter = inv.id;
            inv.invitees++;
            vip(a, d.getAsJsonObject("invite").get("vipDay").getAsLong() * 86400);
            return null;
        });
        r("GET ad/receive/vip", q -> {
            Account a = q.me();
            if (a.invitees <= a.claimed) throw new Fail(ERR, "暂无可领取的会员");
            vip(a, (a.invitees - a.claimed) * d.getAsJsonObject("invite").get("vipDay").getAsLong() * 86400);
            a.claimed = a.invitees;
            return null;
        });
        r("GET ad/reward/config/*", q -> {
            JsonObject c = d.getAsJsonObject("rewardConfigs").getAsJsonObject(q.arg);
            if (c == null) throw new Fail(ERR, "配置不存在");
            return o("source", q.arg, "current", q.me().counts.getOrDefault("reward:" + q.arg + ":" + today(), 0), "config", c);
        });
        r("POST ad/give/gift", q -> {
            String trans = need(firstString(q.json()), "奖励凭证无效");
            if (!used.add("trans:" + trans)) throw new Fail(ERR, "奖励已领取");
            Account a = q.me();
            diamonds(a, d.get("adRewardDiamonds").getAsInt(), "观看激励视频");
            JsonObject c = d.getAsJsonObject("rewardConfigs").getAsJsonObject("MY_PAGE_FREE_VIP");
            int n = count(a, "reward:MY_PAGE_FREE_VIP:" + today(), c.get("limit").getAsInt(), "已超出看广告上限");
            for (JsonObject node : list(c, "rewardNodes")) if (node.get("count").getAsInt() == n) vip(a, node.get("vipSeconds").getAsLong());
            return null;
        });
        r("GET ad/share", q -> { rec("share", o("uid", q.me().id, "transId", q.q("transId"), "time", now())); return null; });
        r("POST ad/no-login/ad", q -> { rec("ad", q.json()); return q.json(); });
        r("GET ad/no-login/getPush", q -> d.getAsJsonObject("pushes").get(String.valueOf(q.qi("businessId"))));
        r("GET ad/no-login/channel/config", q -> {
            List<JsonObject> l = list(d, "adConfig");
            if (q.h("MarketChannel") != null) l.removeIf(c -> !str(c, "channel").equals(q.h("MarketChannel")));
            return o("list", l);
        });

        // tools
        r("POST tools/no-login/config", q -> d.get("config"));
        r("GET tools/no-login/version", q -> {
            JsonObject v = d.getAsJsonObject("version").deepCopy();
            v.addProperty("hasNewVersion", cmpVersion(str(v, "latestVersion"), q.h("App-Version")) > 0 ? 1 : 0);
            return v;
        });
        r("GET tools/no-login/tips", q -> {
            JsonElement t = d.getAsJsonObject("tips").get(String.valueOf(q.q("scene")));
            return t != null ? t : o("tips", "", "status", 0);
        });
        r("GET tools/help/model/list", q -> {
            List<JsonObject> l = list(d, "help");
            l.removeIf(h -> h.get("type").getAsInt() != q.qi("model"));
            int size = Math.max(q.qi("size"), 1);
            return o("page", o("total", l.size(), "page", q.qi("page"), "size", size), "list", page(l, q.qi("page"), size));
        });
        r("POST tools/feedback", q -> {
            JsonObject f = o("uid", q.me().id, "files", 0);
            for (Part p : parts(q))
                if (p.file != null) f.addProperty("files", f.get("files").getAsInt() + 1);
                else f.addProperty(p.name, new String(p.data, UTF_8));
            rec("feedback", f);
            return null;
        });

        // messages
        r("GET message/list", q -> {
            JsonArray l = new JsonArray();
            for (JsonObject m : page(list(d, "messages"), q.qi("page"), Math.max(q.qi("size"), 1)))
                l.add(o("messageId", str(m, "messageId"), "title", m.get("title"), "abstractMessage", m.get("abstractMessage"),
                        "time", m.get("time"), "visited", q.me().read.contains(m.get("messageId").getAsInt()) ? "1" : "0"));
            return o("list", l);
        });
        r("GET message/info/*", q -> {
            int id = Integer.parseInt(q.arg);
            JsonObject m = list(d, "messages").stream().filter(x -> x.get("messageId").getAsInt() == id).findFirst().orElseThrow(() -> new Fail(ERR, "消息不存在"));
            q.me().read.add(id);
            return m;
        });
        r("GET message/has", q -> o("data", list(d, "messages").stream().filter(m -> !q.me().read.contains(m.get("messageId").getAsInt())).count()));

        // VIP purchase (orders stay unpaid: nothing here can confirm a payment)
        r("GET vip/no-login/list", q -> o("list", d.get("vipPlans")));
        r("POST vip/subscribe", q -> {
            JsonObject b = q.obj();
            int priceId = b.get("vipPriceId").getAsInt(), num = Math.max(b.has("num") ? b.get("num").getAsInt() : 1, 1), pay = b.has("payType") ? b.get("payType").getAsInt() : -1;
            JsonObject plan = plan(priceId);
            if (pay != 0 && pay != 1) throw new Fail(ERR, "不支持的支付方式");
            String id = "SO" + System.currentTimeMillis() + nextOrder, money = String.valueOf(plan.get("actualMoney").getAsInt() * num);
            orders.put(id, o("id", nextOrder++, "orderId", id, "subscribeTime", now(), "payType", pay, "vipPriceId", priceId,
                    "actualMoney", Integer.parseInt(money), "uid", q.me().id, "paid", false));
            return pay == 1
                    ? o("orderId", id, "wx", o("appid", "wx-stub-app", "partnerid", "stub-partner", "prepayid", "wx" + id, "package", "Sign=WXPay",
                    "noncestr", token().substring(0, 16), "timestamp", String.valueOf(System.currentTimeMillis() / 1000), "sign", sha256(id + money)))
                    : o("orderId", id, "ali", o("out_trade_no", id, "total_fee", money, "subject", plan.get("name"),
                    "orderInfo", "out_trade_no=" + id + "&total_fee=" + money + "&subject=" + str(plan, "name")));
        });
        r("GET vip/orders", q -> {
            List<JsonObject> l = new ArrayList<>(orders.values());
            l.removeIf(x -> x.get("uid").getAsInt() != q.me().id || !x.get("paid").getAsBoolean());
            return o("list", l);
        });
        H report = q -> {
            JsonObject b = q.obj();
            String id = q.arg != null ? q.arg : str(b, "orderId");
            JsonObject ord = orders.get(id);
            if (ord == null || ord.get("uid").getAsInt() != q.me().id) throw new Fail(ERR, "订单不存在");
            b.addProperty("orderId", id);
            rec("payReport", b);
            if (q.arg == null) throw new Fail(ERR, "订单未支付");
            return null;
        };
        r("POST pay/report/wx", report);
        r("POST pay/report/ali", report);
        r("DELETE pay/report/error/*", report);

        // logs
        r("POST log/no-login/buriedPoint/json", q -> { rec("buriedPoint", o("serverID", q.q("serverID"), "data", parse(q.decrypt(q.q("data"))))); return null; });
        r("POST log/no-login/buriedPoint/timeout", q -> { rec("timeout", parse(q.decrypt(q.q("data")))); return null; });
        r("POST log/no-login/ip/flow", q -> { rec("ipFlow", q.json()); return null; });

        // games
        r("GET game/no-login/priority/loading/game", q -> allGames(0, q.q("version")));
        r("GET game/no-login/slow/loading/game", q -> allGames(1, q.q("version")));
        r("GET game/no-login/search", q -> {
            String n = q.q("name") == null ? "" : q.q("name").trim().toLowerCase();
            List<JsonObject> l = new ArrayList<>();
            if (!n.isEmpty()) for (JsonObject g : games.values())
                if ((str(g, "name").toLowerCase().contains(n) || str(g, "packageName").contains(n))
                        && (q.q("country") == null || g.get("country").getAsInt() == q.qi("country"))) l.add(gameBean(g));
            return o("list", l);
        });
        r("GET game/no-login/secondarySearch", q -> o("title", d.getAsJsonObject("secondarySearch").get("title"),
                "items", beans(d.getAsJsonObject("secondarySearch").getAsJsonArray("gameIds"))));
        H dl = q -> {
            JsonObject g = game(q.qi("gameId"));
            int id = g.get("id").getAsInt(), busy = q.qi("downloadingNum"), max = d.get("maxDownloads").getAsInt();
            if (busy < max) downloads.merge(id, 1, Integer::sum);
            // gamePackageName is the name that the app stores the APK under
            return o("name", g.get("name"), "packageName", g.get("packageName"), "gamePackageName", str(g, "packageName") + ".apk",
                    "gameDownloadUrl", fileUrl(g), "iconUrl", img("icon" + id), "apkVersion", g.get("apkVersion"), "apkAccount", str(g, "developers"),
                    "apkSize", g.get("apkSize").getAsInt() / 1024 + "KB", "gameDownloadCode", busy < max ? 1 : 0,
                    "gameDownloadMessage", busy < max ? "success" : "同时最多下载" + max + "个游戏", "gameDownloadNum", downloads.getOrDefault(id, 0), "weight", 0);
        };
        r("GET game/no-login/download", dl);
        r("GET game/no-login/downloadUrl", dl);
        r("GET game/no-login/top", q -> o("list", d.getAsJsonObject("rankings").has(q.q("topId")) ? d.getAsJsonObject("rankings").get(q.q("topId")) : new JsonArray()));
        r("GET game/no-login/details/image", q -> {
            JsonArray l = new JsonArray();
            for (String id : q.query.getOrDefault("gameId", List.of())) l.add(o("gameId", game(Integer.parseInt(id)).get("id"), "resUrl", img("cover" + id)));
            return o("list", l);
        });
        r("GET game/no-login/masking/rules", q -> d.get("maskingRules"));
        r("GET game/no-login/follow/list", q -> {
            JsonArray l = new JsonArray();
            for (int id : follows.getOrDefault(q.owner(), Set.of())) l.add(o("gameId", id));
            return o("list", l);
        });
        r("PUT game/no-login/follow", q -> {
            JsonObject g = details(game(q.qi("gameId")));
            follows.computeIfAbsent(q.owner(), k -> new LinkedHashSet<>()).add(q.qi("gameId"));
            return g;
        });
        r("DELETE game/no-login/unfollow", q -> {
            if (!follows.getOrDefault(q.owner(), new HashSet<>()).remove(q.qi("gameId"))) throw new Fail(ERR, "未关注该游戏");
            return null;
        });
        r("GET game/no-login/details", q -> details(game(q.qi("gameId"))));
        r("GET game/no-login/all/style/code", q -> o("list", d.get("styles")));
        r("GET game/no-login/all/tool/style", q -> o("list", d.get("toolStyles")));
        r("GET game/no-login/style/game", q -> {
            JsonArray l = new JsonArray();
            JsonPrimitive s = new JsonPrimitive(q.qi("styleId"));
            for (JsonObject g : games.values()) if (g.getAsJsonArray("styles").contains(s) || g.getAsJsonArray("toolStyles").contains(s)) l.add(g.get("id"));
            return o("list", l);
        });
        r("POST game/no-login/download/substance", q -> {
            JsonArray l = new JsonArray();
            for (JsonElement id : q.json().getAsJsonArray()) {
                JsonObject g = games.get(id.getAsInt());
                if (g != null) l.add(o("gameId", g.get("id"), "apkVersion", g.get("apkVersion"), "apkSize", g.get("apkSize").getAsInt() / 1024 + "KB", "apkUpdateTime", g.get("updateTime")));
            }
            return o("list", l);
        });
        r("POST game/no-login/upload", q -> {
            JsonArray l = new JsonArray();
            for (JsonElement e : q.json().getAsJsonArray()) {
                JsonObject a = e.getAsJsonObject();
                String pkg = Optional.ofNullable(str(a, "packageName")).orElse(str(a, "gamePackageName")); // the older screen's keys are game*
                String name = Optional.ofNullable(str(a, "name")).or(() -> Optional.ofNullable(str(a, "gameName"))).orElse(pkg);
                rec("upload", a);
                JsonObject g = games.values().stream().filter(x -> str(x, "packageName").equals(pkg)).findFirst().orElse(null);
                l.add(g != null ? gameBean(g) : uploads.computeIfAbsent(pkg, k -> o("id", nextUpload++, "name", name, "packageName", pkg, "iconUrl", img("icon" + pkg),
                        "style", new JsonArray(), "regions", regionBeans(G.toJsonTree(regions.keySet()).getAsJsonArray()), "connectType", "1", "applyType", "3", "loadType", 1, "webGame", false)));
            }
            return o("list", l);
        });
        r("GET game/no-login/download/list", q -> {
            JsonArray l = new JsonArray();
            for (JsonObject g : games.values()) if (!g.get("webGame").getAsBoolean())
                l.add(o("forceUpdate", 0, "gameId", g.get("id"), "packageName", g.get("packageName"), "versionCode", g.get("versionCode")));
            return o("list", l);
        });
        r("GET game/no-login/auxiliary/tool", q -> {
            JsonObject g = game(q.qi("gameId"));
            List<String> types = q.query.getOrDefault("types", List.of());
            JsonArray l = new JsonArray();
            for (JsonObject a : list(g, "aux"))
                if (types.isEmpty() || types.contains(str(a, "type"))) l.add(o("gameId", g.get("id"), "type", a.get("type"), "name", a.get("name"), "config", a.get("config")));
            return o("list", l);
        });
        r("GET game/no-login/auxiliary/tool/template", q -> o("list", d.get("templates")));
        r("GET game/no-login/home2", q -> o("version", d.getAsJsonObject("home").get("version"), "gameHomeSelectedPos", d.getAsJsonObject("home").get("sections")));
        r("GET game/no-login/carousel", q -> o("list", d.get("carousel")));
        r("GET game/no-login/expand", q -> o("list", game(q.qi("gameId")).get("extra")));

        // acceleration
        r("POST accelerate/acc/test/client", q -> o("clientIp", q.x.getRemoteAddress().getAddress().getHostAddress(), "ipNetworkType", "IPv4"));
        r("POST accelerate/acc/test", q -> {
            JsonObject b = q.obj(), reg = region(b);
            String test = token();
            JsonArray all = new JsonArray(), tcp = new JsonArray(), udp = new JsonArray();
            for (JsonObject l : list(reg, "lines")) {
                JsonObject s = session(q.me(), b, l, test);
                all.add(s);
                (l.get("lineType").getAsInt() == 1 ? tcp : udp).add(s);
            }
            return o("testToken", test, "clientIp", q.x.getRemoteAddress().getAddress().getHostAddress(), "ipNetworkType", "IPv4",
                    "tcpLimitDelay", 200, "udpLimitDelay", 200, "connectType", connectType(b), "linePo", List.of(tcp, udp), "list", all);
        });
        H acc = q -> {
            JsonObject b = q.obj(), reg = region(b);
            if (str(b, "accToken") != null) sessions.remove(str(b, "accToken"));
            JsonObject fixed = fixedLines.get(q.me().id + ":" + b.get("gameId") + ":" + b.get("regionId"));
            Set<Integer> want = new HashSet<>();
            for (String k : List.of("optimalLineId", "reAccLineId")) if (b.has(k) && !b.get(k).isJsonNull()) want.add(b.get(k).getAsInt());
            if (fixed != null) want = Set.of(fixed.get("lineId").getAsInt());
            JsonArray lines = new JsonArray();
            for (int type = 1; type <= 2; type++) {
                final int t = type;
                List<JsonObject> ls = list(reg, "lines");
                ls.removeIf(l -> l.get("lineType").getAsInt() != t);
                Set<Integer> w = want;
                ls.stream().filter(l -> w.contains(l.get("lineId").getAsInt())).findFirst().or(() -> ls.stream().findFirst())
                        .ifPresent(l -> lines.add(session(q.me(), b, l, null)));
            }
            return o("accelerateLines", lines, "connectType", connectType(b), "serverFixedLine", fixed);
        };
        r("POST accelerate/acc/reality", acc);
        r("POST accelerate/acc/restart", acc);
        r("DELETE accelerate/client-stop-auto", q -> {
            if (sessions.remove(String.valueOf(q.q("token"))) == null) throw new Fail(ERR, "加速会话不存在");
            return null;
        });
        r("POST accelerate/fixed/line/save", q -> {
            JsonObject b = q.obj();
            region(b);
            b.addProperty("lineCode", "L" + b.get("lineId") + "-" + Integer.toHexString(Objects.hash(str(b, "tcpIpAddress"), str(b, "udpIpAddress"))));
            fixedLines.put(q.me().id + ":" + b.get("gameId") + ":" + b.get("regionId"), o("lineId", b.get("lineId"), "lineCode", b.get("lineCode"),
                    "tcpHost", b.get("tcpHostname"), "tcpIp", b.get("tcpIpAddress"), "udpHost", b.get("udpHostname"), "udpIp", b.get("udpIpAddress")));
            return null;
        });
        r("POST accelerate/fixed/line/close", q -> {
            JsonObject b = q.obj();
            if (fixedLines.remove(q.me().id + ":" + b.get("gameId") + ":" + b.get("regionId")) == null) throw new Fail(ERR, "没有固定线路");
            return null;
        });

        // debug and files served by this server
        r("GET /stub/sms", q -> o("mobile", q.q("mobile"), "code", sms.get(q.q("mobile"))));
        r("GET /stub/img/*", q -> {
            BufferedImage im = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
            for (int y = 0; y < 64; y++) for (int x = 0; x < 64; x++) im.setRGB(x, y, q.arg.hashCode() ^ (x / 16 + y / 16) * 0x202020);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(im, "png", out);
            return new Raw(out.toByteArray(), "image/png");
        });
        r("GET /stub/files/*", q -> {
            int size = games.values().stream().filter(g -> fileUrl(g).endsWith("/" + q.arg)).map(g -> g.get("apkSize").getAsInt()).findFirst().orElse(32768);
            byte[] b = new byte[size];
            byte[] tag = ("stand-in file " + q.arg + "\n").getBytes(UTF_8);
            for (int i = 0; i < size; i++) b[i] = tag[i % tag.length];
            return new Raw(b, "application/vnd.android.package-archive");
        });
        r("GET /stub/page/*", q -> new Raw(("<html><body><h3>" + q.arg + "</h3><p>stand-in page</p></body></html>").getBytes(UTF_8), "text/html;charset=utf-8"));
    }

    void r(String key, H h) { routes.put(key, h); }

    // ---------------------------------------------------------------- helpers

    Object login(String key, String mobile) {
        Account a = byKey.get(key);
        boolean fresh = a == null;
        if (fresh) {
            a = new Account(nextId++);
            a.mobile = mobile;
            accounts.put(a.id, a);
            byKey.put(key, a);
        }
        String t = token();
        tokens.put(t, a);
        return o("accountToken", t, "uid", a.id, "newUser", fresh ? 1 : 0);
    }

    JsonObject self(Account a) {
        boolean vip = a.vipEnd > System.currentTimeMillis();
        boolean payer = orders.values().stream().anyMatch(x -> x.get("uid").getAsInt() == a.id && x.get("paid").getAsBoolean());
        return o("id", a.id, "nickname", a.nickname, "mobile", a.mobile, "gender", 0, "birthday", null, "vipLevel", vip ? 1 : 0, "vipScore", 0,
                "avatarImageUrl", a.avatar, "vipEndDate", a.vipEnd == 0 ? null : fmt(a.vipEnd), "isVip", vip ? 1 : 0,
                "isVerify", a.idCard != null ? 1 : 0, "isPayer", payer ? 1 : 0);
    }

    void diamonds(Account a, int n, String why) {
        a.diamonds += n;
        a.log.add(o("integralType", n > 0 ? 1 : 2, "integralMessage", why, "integralBalance", a.diamonds, "integralTaskNum", n,
                "createTime", now(), "taskNum", (n > 0 ? "+" : "") + n));
    }

    void vip(Account a, long seconds) { a.vipEnd = Math.max(a.vipEnd, System.currentTimeMillis()) + seconds * 1000; }

    static int count(Account a, String key, int limit, String full) {
        int n = a.counts.getOrDefault(key, 0) + 1;
        if (n > limit) throw new Fail(ERR, full);
        a.counts.put(key, n);
        return n;
    }

    void rec(String kind, JsonElement e) { records.computeIfAbsent(kind, k -> new ArrayList<>()).add(e); }

    JsonObject game(int id) {
        JsonObject g = games.get(id);
        if (g == null) throw new Fail(ERR, "游戏不存在");
        return g;
    }

    JsonObject allGames(int loadType, String version) {
        List<JsonObject> l = new ArrayList<>();
        String v = d.get("gameListVersion").getAsString() + (uploads.isEmpty() ? "" : "." + uploads.size());
        if (v.equals(version)) return null; // the app's copy is current
        for (JsonObject g : games.values()) if (g.get("loadType").getAsInt() == loadType) l.add(gameBean(g));
        if (loadType == 0) l.addAll(uploads.values()); // games that users added are listed from then on
        return o("searchContent", d.get("searchContent"), "gameEntityRespVoList", l, "version", v, "gameCarouselVos", carouselVos());
    }

    /** The game list's banners, whose reader takes each one's target from actionData: the game (types 1, 4) or the link, URL (2, 3). */
    JsonArray carouselVos() {
        JsonArray l = new JsonArray();
        for (JsonObject c : list(d, "carousel")) {
            JsonObject item = c.deepCopy();
            String req = c.get("carouselReq").getAsString();
            int type = c.get("actionType").getAsInt();
            item.add("actionData", type == 1 || type == 4 ? gameBean(game(Integer.parseInt(req))) : o("URL", req));
            l.add(item);
        }
        return l;
    }

    JsonObject gameBean(JsonObject g) {
        JsonArray style = new JsonArray();
        for (JsonObject s : list(d, "styles")) if (g.getAsJsonArray("styles").contains(s.get("styleId"))) style.add(s.get("styleName"));
        return o("id", g.get("id"), "name", g.get("name"), "packageName", g.get("packageName"), "iconUrl", img("icon" + g.get("id")),
                "style", style, "regions", regionBeans(g.getAsJsonArray("regions")), "connectType", g.get("connectType"),
                "applyType", g.get("applyType"), "loadType", g.get("loadType"), "webGame", g.get("webGame"), "country", g.get("country"),
                "gamePackageName", g.get("packageName"), "gameDownloadUrl", fileUrl(g));
    }

    JsonArray beans(JsonArray ids) {
        JsonArray l = new JsonArray();
        for (JsonElement id : ids) if (games.containsKey(id.getAsInt())) l.add(gameBean(games.get(id.getAsInt())));
        return l;
    }

    JsonArray regionBeans(JsonArray ids) {
        JsonArray l = new JsonArray();
        for (JsonElement id : ids) l.add(o("regionId", id, "regionName", regions.get(id.getAsInt()).get("regionName")));
        return l;
    }

    JsonObject details(JsonObject g) {
        JsonObject b = gameBean(g);
        JsonArray shots = new JsonArray();
        for (JsonElement s : g.getAsJsonArray("screenshots")) shots.add(img(s.getAsString()));
        return o("name", g.get("name"), "iconUrl", b.get("iconUrl"), "gameImage", img("cover" + g.get("id")), "gameTxt", g.get("description"),
                "gameDetailsImageList", shots, "relatedGame", g.get("related"), "regions", b.get("regions"), "style", b.get("style"),
                "gameExtraContents", g.get("extra"), "gameDetails", o("apkVersion", g.get("apkVersion"), "apkSize", g.get("apkSize").getAsInt() / 1024 + "KB",
                        "developers", g.get("developers"), "systemDescription", g.get("description"), "apkUpdateTime", g.get("updateTime")));
    }

    JsonObject region(JsonObject b) {
        JsonObject reg = regions.get(b.has("regionId") ? b.get("regionId").getAsInt() : -1);
        if (reg == null || b.has("gameId") && !game(b.get("gameId").getAsInt()).getAsJsonArray("regions").contains(reg.get("regionId")))
            throw new Fail(ERR, "该游戏不支持此区服");
        return reg;
    }

    JsonObject plan(int priceId) {
        return list(d, "vipPlans").stream().filter(x -> x.get("id").getAsInt() == priceId).findFirst().orElseThrow(() -> new Fail(ERR, "套餐不存在"));
    }

    int connectType(JsonObject b) { return b.has("gameId") ? Integer.parseInt(str(game(b.get("gameId").getAsInt()), "connectType")) : 1; }

    JsonObject session(Account a, JsonObject b, JsonObject line, String testToken) {
        String t = token();
        JsonObject s = o("lineId", line.get("lineId"), "nodeId", line.get("lineId"), "token", t, "key", token().substring(0, 32), "iv", token().substring(0, 16),
                "firstIp", line.get("ip"), "firstPort", line.get("port"), "maxConcurrent", 8, "lineType", line.get("lineType"));
        JsonObject kept = s.deepCopy();
        kept.add("uid", new JsonPrimitive(a.id));
        kept.add("gameId", b.get("gameId"));
        kept.add("regionId", b.get("regionId"));
        if (testToken != null) kept.addProperty("testToken", testToken);
        sessions.put(t, kept);
        return s;
    }

    String fileUrl(JsonObject g) { return base + "/stub/files/game" + g.get("id") + "-" + str(g, "apkVersion") + ".apk"; }

    String img(String name) { return base + "/stub/img/" + name + ".png"; }

    static <T> List<T> page(List<T> l, int page, int size) {
        int from = Math.max(page - 1, 0) * size;
        return from >= l.size() ? List.of() : l.subList(from, Math.min(from + size, l.size()));
    }

    static boolean idCardValid(String id) {
        if (id == null || !id.matches("\\d{17}[\\dXx]")) return false;
        int[] w = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int s = 0;
        for (int i = 0; i < 17; i++) s += (id.charAt(i) - '0') * w[i];
        return "10X98765432".charAt(s % 11) == Character.toUpperCase(id.charAt(17));
    }

    static int cmpVersion(String a, String b) {
        if (b == null) return 1;
        String[] x = a.split("\\D+"), y = b.split("\\D+");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int c = Integer.compare(i < x.length && !x[i].isEmpty() ? Integer.parseInt(x[i]) : 0, i < y.length && !y[i].isEmpty() ? Integer.parseInt(y[i]) : 0);
            if (c != 0) return c;
        }
        return 0;
    }

    static List<Part> parts(Req q) {
        String ct = String.valueOf(q.h("Content-Type"));
        String b = "--" + ct.substring(ct.indexOf("boundary=") + 9).replace("\"", "");
        List<Part> out = new ArrayList<>();
        for (String seg : new String(q.body, ISO_8859_1).split(Pattern.quote(b))) {
            int i = seg.indexOf("\r\n\r\n");
            if (i < 0) continue;
            String head = seg.substring(0, i);
            Matcher n = Pattern.compile("[; ]name=\"([^\"]*)\"").matcher(head), f = Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
            if (n.find()) out.add(new Part(n.group(1), f.find() ? f.group(1) : null, seg.substring(i + 4, Math.max(i + 4, seg.length() - 2)).getBytes(ISO_8859_1)));
        }
        return out;
    }

    static JsonElement parse(String s) {
        try { return JsonParser.parseString(s); } catch (Exception e) { return new JsonPrimitive(s); }
    }

    static String firstString(JsonElement e) {
        if (e.isJsonPrimitive()) return e.getAsString();
        if (e.isJsonObject()) for (Map.Entry<String, JsonElement> m : e.getAsJsonObject().entrySet())
            if (m.getValue().isJsonPrimitive() && m.getValue().getAsJsonPrimitive().isString()) return m.getValue().getAsString();
        return null;
    }

    static String need(String s, String msg) { if (s == null || s.isBlank()) throw new Fail(ERR, msg); return s; }

    static String str(JsonObject o, String k) { JsonElement e = o.get(k); return e == null || e.isJsonNull() ? null : e.getAsString(); }

    static List<JsonObject> list(JsonObject o, String k) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : o.getAsJsonArray(k)) l.add(e.getAsJsonObject());
        return l;
    }

    static JsonObject o(Object... kv) {
        JsonObject j = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) j.add((String) kv[i], kv[i + 1] instanceof JsonElement e ? e : G.toJsonTree(kv[i + 1]));
        return j;
    }

    static String token() { byte[] b = new byte[16]; RND.nextBytes(b); return HexFormat.of().formatHex(b); }

    static String sha256(String s) throws Exception { return HexFormat.of().formatHex(MessageDigest.getInstance("SHA-256").digest(String.valueOf(s).getBytes(UTF_8))); }

    static String dec(String s) { return java.net.URLDecoder.decode(s, UTF_8); }

    static String today() { return LocalDate.now(ZONE).toString(); }

    static String now() { return fmt(System.currentTimeMillis()); }

    static String fmt(long ms) { return DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss").format(Instant.ofEpochMilli(ms).atZone(ZONE)); }
}
