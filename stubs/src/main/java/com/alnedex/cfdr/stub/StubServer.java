/*
 * Stand-in for the game's server: answers every ApiService path (POST /api/<method>, JSON body)
 * on 127.0.0.1 with the app's entity shapes, keeping each player's state in memory; GET /images/<name>
 * serves the pictures in resources/images.
 */
package com.alnedex.cfdr.stub;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class StubServer {

    // 金币和分的汇率：amount 分的档位要 amount * EXCHANGE_RATE 金币
    static final int EXCHANGE_RATE = 100;
    static final int PER_PASS = 3, START_STRENGTH = 10, SIGN_STRENGTH = 5, ADD_STRENGTH = 3, ADDS_PER_DAY = 5;
    static final int ANSWER_COIN = 50, NEW_PACKET = 5000, SEE_AD_COIN = 20, PACKET_COIN = 100, PACKETS_PER_DAY = 20;
    static final int PACKET_SECONDS = 120, TASK_COIN = 100, QUOTA_VIDEOS = 5, CHALLENGE_COIN = 100, LATEST_VERSION = 1000;
    // {超过第几关, 要看几个视频解锁}
    static final int[][] UNLOCK = {{5, 1}, {10, 2}};
    // {今日闯关数, 红包个数}
    static final int[][] TASKS = {{3, 1}, {5, 1}, {10, 2}, {20, 3}};
    // {答对题数, 奖励金币}
    static final int[][] CHALLENGE = {{5, 100}, {10, 300}, {15, 600}, {20, 1000}};
    // 提现档位 {type, cid, amount(分), count, needPass, needAdVideoNum}，按钱包里的顺序；6 是解锁后的当日额度，7 是解锁明日额度
    static final int[][] TIERS = {{1, 1, 30, 1, 3, 1}, {6, 6, 100, 1, 0, 2}, {7, 7, 0, 0, 0, QUOTA_VIDEOS},
            {2, 2, 50, 1, 0, 2}, {3, 3, 100, 1, 0, 3}, {4, 4, 200, 1, 0, 5}, {5, 5, 500, 1, 0, 8}};
    static final String[] AD_FLAGS = {"ad_answer_banner", "ad_answer_goldcoin", "ad_answer_fail", "ad_quit_answer",
            "ad_cue_car", "ad_challenge_colse", "ad_get_physical_strength", "ad_get_reflect_quota", "ad_reflect_video",
            "ad_home_banner", "ad_breakhrough_reward", "ad_breakhrough_extra_reward", "ad_open_paper",
            "ad_challenge_colse_video", "ad_get_physical_strength_video", "ad_get_reflect_quota_video",
            "ad_open_paper_video", "ad_open_breakhrough_video", "ad_splash", "ad_page_switch"};
    static final String BREAKTHROUGH = "1", CHALLENGE_MODE = "3", DOUBLE = "2";

    private static final Gson GSON = new Gson();

    static class Question {
        int id, right;
        String title;
        List<String> options;
    }

    static class User {
        String uid, jwt, openid;
        int coins, strength = START_STRENGTH, signDays, pass = 1, progress, passCount, passToday;
        int served, freeCount, challengeCount, chaRight = -1, highest, packetsToday, addsToday, quotaSeen, lastReward;
        long day, signDay = -10;
        boolean newPacketTaken, lastRewardStrength;
        final Map<Integer, Integer> seen = new HashMap<>(), used = new HashMap<>();
        final Set<Integer> tasksTaken = new HashSet<>();
        final Set<Long> quotaDays = new HashSet<>();
        final Set<String> tradeNos = new HashSet<>();

        // 跨天时清掉当日计数
        void roll() {
            long today = LocalDate.now().toEpochDay();
            if (today != day) {
                day = today;
                passToday = packetsToday = addsToday = quotaSeen = 0;
                tasksTaken.clear();
            }
        }
    }

    static class Refused extends RuntimeException {
        final int code;

        Refused(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    interface Route {
        Object call(User u, JsonObject p);
    }

    private final List<Question> bank;
    private final Map<String, User> users = new HashMap<>();
    private final Map<String, String> devices = new HashMap<>();
    private final Map<String, Route> routes = new HashMap<>();
    private String note;

    /**
     * 在 127.0.0.1:port 上启动；同一 JVM 里同一端口只启动一次（Robolectric 各沙箱的类加载器也算在内）。
     */
    public static synchronized void start(int port) {
        String key = "cfdr.stub.server." + port;
        if (System.getProperty(key) != null) {
            return;
        }
        // 不开的话每个回复要多等 40ms（Nagle 加延迟确认）
        System.setProperty("sun.net.httpserver.nodelay", "true");
        try {
            HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
            StubServer server = new StubServer();
            http.createContext("/", server::handle);
            // 从守护线程里启动，分发线程跟着是守护线程，进程内用完时不拖住 JVM
            Thread starter = new Thread(http::start);
            starter.setDaemon(true);
            starter.start();
            starter.join();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
        System.setProperty(key, "running");
    }

    public static void main(String[] args) throws InterruptedException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 18080;
        start(port);
        System.out.println("StubServer on http://127.0.0.1:" + port + "/");
        Thread.currentThread().join();
    }

    StubServer() {
        bank = GSON.fromJson(new InputStreamReader(StubServer.class.getResourceAsStream("/questions.json"),
                StandardCharsets.UTF_8), new TypeToken<List<Question>>() { }.getType());
        routes.put("Login", (u, p) -> login(p));
        routes.put("bindWeiXin", (u, p) -> {
            if (s(p, "openId").isEmpty()) {
                throw new Refused(1, "openId为空");
            }
            u.openid = s(p, "openId");
            return null;
        });
        routes.put("getAnswerConfiguration", (u, p) -> config());
        routes.put("reportTime", (u, p) -> {
            num(p, "total_online_time");
            return null;
        });
        routes.put("reportSeeAd", (u, p) -> {
            trade(u, p);
            return reward(u, SEE_AD_COIN, false);
        });
        routes.put("getUserAssets", (u, p) -> m("cur_coin", String.valueOf(u.coins), "strength", u.strength, "see_take_cash", 1));
        routes.put("findAnswerAchievement", (u, p) -> m("pass_count", u.passCount, "pass_count_today", u.passToday));
        routes.put("findReciveNewPacket", (u, p) -> m("can_recive", !u.newPacketTaken, "reward", m("reward_coin", NEW_PACKET)));
        routes.put("reciveNewPacket", (u, p) -> {
            refuseIf(u.newPacketTaken, "新人红包已领取");
            u.newPacketTaken = true;
            return m("can_recive", false, "reward", reward(u, NEW_PACKET, false).get("reward"));
        });
        routes.put("strengthSignIn", (u, p) -> {
            refuseIf(u.signDay == u.day, "今天已签到");
            u.signDays = u.signDay == u.day - 1 ? u.signDays + 1 : 1;
            u.signDay = u.day;
            reward(u, SIGN_STRENGTH, true);
            return signIn(u, SIGN_STRENGTH);
        });
        routes.put("addStrength", (u, p) -> {
            refuseIf(u.addsToday >= ADDS_PER_DAY, "今天补体力次数已用完");
            u.addsToday++;
            reward(u, ADD_STRENGTH, true);
            return signIn(u, ADD_STRENGTH);
        });
        routes.put("findSignInNumber", (u, p) -> signIn(u, 0));
        routes.put("getHomePacketReward", (u, p) -> {
            refuseIf(u.packetsToday >= PACKETS_PER_DAY, "今天的红包已领完");
            trade(u, p);
            u.packetsToday++;
            return reward(u, PACKET_COIN, false);
        });
        routes.put("lookAdDouble", (u, p) -> {
            // 把上一笔奖励（金币或体力）再发一次
            refuseIf(u.lastReward == 0, "没有可以翻倍的奖励");
            Map<String, Object> r = reward(u, u.lastReward, u.lastRewardStrength);
            u.lastReward = 0;
            return r;
        });
        routes.put("getChallengeConfig", (u, p) -> m("consume_coin", CHALLENGE_COIN, "highest_count", u.highest,
                "reward_lst", rows(CHALLENGE, "right_count", "reward_coin")));
        routes.put("getTaskRewardList", (u, p) -> {
            List<Object> list = new ArrayList<>();
            for (int[] t : TASKS) {
                list.add(m("pass_b", t[0], "status", u.tasksTaken.contains(t[0]) ? "reward" : u.passToday >= t[0] ? "fit" : "unfit"));
            }
            return m("reward_lst", list);
        });
        routes.put("receiveTaskReward", (u, p) -> {
            int passB = num(p, "pass_b");
            for (int[] t : TASKS) {
                if (t[0] == passB) {
                    refuseIf(u.passToday < passB, "今天闯过" + passB + "关才能领取");
                    refuseIf(!u.tasksTaken.add(passB), "奖励已领取");
                    return reward(u, t[1] * TASK_COIN, false);
                }
            }
            throw new Refused(1, "没有这个任务");
        });
        routes.put("updateApp", (u, p) -> {
            boolean need = num(p, "versionCode") < LATEST_VERSION;
            return m("need_update", need, "update_content", need ? "有新版本" : "", "download_url", "");
        });
        routes.put("getBreakthroughQuestion", (u, p) -> {
            checkPass(u);
            Question q = bank.get(((u.pass - 1) * PER_PASS + u.progress) % bank.size());
            return m("id", q.id, "title", q.title, "options", q.options, "reward", ANSWER_COIN, "pass_number", u.pass, "progress", u.progress);
        });
        routes.put("getGuidanceQuestion", (u, p) -> {
            Question q = bank.get(0);
            return m("id", q.id, "title", q.title, "options", q.options, "reward", ANSWER_COIN, "answersite", q.right);
        });
        routes.put("unlockingNextPass", (u, p) -> {
            int pass = num(p, "unlockpass");
            refuseIf(pass > u.pass, "请先通过第" + (pass - 1) + "关");
            return null;
        });
        routes.put("getQuestion", (u, p) -> {
            if (CHALLENGE_MODE.equals(s(p, "playmode")) && u.chaRight < 0) {
                // 开始一轮挑战，先扣入场金币
                refuseIf(u.coins < CHALLENGE_COIN, "金币不足" + CHALLENGE_COIN + "，无法挑战");
                u.coins -= CHALLENGE_COIN;
                u.chaRight = 0;
            }
            Question q = bank.get(u.served++ % bank.size());
            return m("id", q.id, "title", q.title, "options", q.options, "reward", CHALLENGE_MODE.equals(s(p, "playmode")) ? 0 : ANSWER_COIN);
        });
        routes.put("answerQuestion", (u, p) -> answer(u, p));
        routes.put("getCurrentAnswer", (u, p) -> m("answersite", question(num(p, "id")).right));
        routes.put("endChallenge", (u, p) -> {
            refuseIf(u.chaRight < 0, "没有进行中的挑战");
            int coin = 0;
            for (int[] t : CHALLENGE) {
                coin = u.chaRight >= t[0] ? t[1] : coin;
            }
            coin *= DOUBLE.equals(s(p, "rewardmode")) ? 2 : 1;
            int right = u.chaRight;
            u.highest = Math.max(u.highest, right);
            u.challengeCount++;
            u.chaRight = -1;
            reward(u, coin, false);
            return m("answer_code", 1, "reward", m("cur_coin", u.coins, "cur_cash", 0, "reward_coin", coin, "reward_cash", 0, "show_ad_cnt", 1),
                    "record", m("pass_count", u.passCount, "challenge_count", u.challengeCount, "free_count", u.freeCount,
                            "pass_count_today", u.passToday), "cha_reward", coin, "cha_count", right);
        });
        routes.put("getExchangeRate", (u, p) -> m("exchangeRate", EXCHANGE_RATE));
        routes.put("getWithdrawalConfig", (u, p) -> {
            List<Object> list = new ArrayList<>();
            for (int[] t : TIERS) {
                boolean reached = t[0] == 7 && u.quotaDays.contains(u.day + 1);
                boolean open = t[0] == 6 && u.quotaDays.contains(u.day);
                list.add(m("type", t[0], "cid", t[1], "amount", t[2], "count", left(u, t), "needPass", t[4],
                        "hadPass", Math.min(u.passCount, t[4]), "needAdVideoNum", t[5],
                        "hadSeeAdNum", t[0] == 7 ? u.quotaSeen : seen(u, t[1]), "quotaReached", reached,
                        // 明日额度解锁的时刻、当日额度过期的时刻都是今晚零点（秒）
                        "quotaExp", reached || open ? midnight(u) : 0));
            }
            return list;
        });
        routes.put("withdrawal", (u, p) -> withdrawal(u, p));
        routes.put("reportWithdrawalSeeAd", (u, p) -> {
            int[] t = tier(num(p, "itemid"));
            refuseIf(t[0] == 7, "明日额度请用解锁视频");
            trade(u, p);
            u.seen.put(t[1], seen(u, t[1]) + 1);
            return null;
        });
        routes.put("findWithdrawalAlreadySeeAd", (u, p) -> {
            Map<String, Object> adlst = new LinkedHashMap<>();
            for (int[] t : TIERS) {
                adlst.put(String.valueOf(t[1]), t[0] == 7 ? u.quotaSeen : seen(u, t[1]));
            }
            return m("adlst", adlst);
        });
        routes.put("unlockingTomorrowQuota", (u, p) -> {
            refuseIf(u.quotaSeen < QUOTA_VIDEOS, "还要再看" + (QUOTA_VIDEOS - u.quotaSeen) + "个视频");
            u.quotaDays.add(u.day + 1);
            return null;
        });
        routes.put("uploadTomorrowQuotaVideo", (u, p) -> {
            refuseIf(u.quotaDays.contains(u.day + 1), "明日额度已解锁");
            trade(u, p);
            if (++u.quotaSeen >= QUOTA_VIDEOS) {
                u.quotaDays.add(u.day + 1);
            }
            return m("hadSeeAdNum", u.quotaSeen);
        });
        routes.put("findTomorrowQuotaVideo", (u, p) -> m("hadSeeAdNum", u.quotaSeen));
    }

    private void handle(HttpExchange ex) throws IOException {
        // 图片地址 UrlData.SERVER_IMAGE_URL + "images/<名字>"：回 resources/images 下的文件
        if (ex.getRequestURI().getPath().startsWith("/images/")) {
            image(ex);
            return;
        }
        String name = ex.getRequestURI().getPath().replaceFirst("^/api/", "");
        Map<String, Object> reply;
        try {
            JsonElement body = JsonParser.parseReader(new InputStreamReader(ex.getRequestBody(), StandardCharsets.UTF_8));
            JsonObject p = body.isJsonObject() ? body.getAsJsonObject() : new JsonObject();
            Route route = routes.get(name);
            if (route == null || !"POST".equals(ex.getRequestMethod())) {
                throw new Refused(404, "没有这个接口: " + ex.getRequestURI().getPath());
            }
            synchronized (this) {
                note = "";
                // 启动页在登录前就取答题配置，所以它和登录不查 uid/jwt
                boolean open = "Login".equals(name) || "getAnswerConfiguration".equals(name);
                Object data = route.call(open ? null : user(p), p);
                reply = m("code", 0, "message", note, "data", data);
            }
        } catch (Refused e) {
            reply = m("code", e.code, "message", e.getMessage());
        } catch (RuntimeException e) {
            reply = m("code", 400, "message", "请求有误: " + e.getMessage());
        }
        byte[] out = GSON.toJson(reply).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        ex.sendResponseHeaders(200, out.length);
        ex.getResponseBody().write(out);
        ex.close();
    }

    private static void image(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        InputStream in = path.contains("..") ? null : StubServer.class.getResourceAsStream(path);
        if (in == null) {
            ex.sendResponseHeaders(404, -1);
        } else {
            ex.getResponseHeaders().set("Content-Type", "image/png");
            ex.sendResponseHeaders(200, 0);
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) {
                ex.getResponseBody().write(buf, 0, n);
            }
            in.close();
        }
        ex.close();
    }

    // 登录以外的请求都要带上登录时给的 uid 和 jwt
    private User user(JsonObject p) {
        User u = users.get(s(p, "uid"));
        if (u == null || !u.jwt.equals(s(p, "jwt"))) {
            throw new Refused(401, "登录已失效，请重新登录");
        }
        u.roll();
        return u;
    }

    // 同一台设备对应同一个 uid，每次登录换一个新 jwt
    private Object login(JsonObject p) {
        JsonObject d = p.get("device") instanceof JsonObject ? p.getAsJsonObject("device") : new JsonObject();
        String key = "";
        for (String k : new String[]{"suuid", "oaid", "androidId", "imei", "mac"}) {
            key = key.isEmpty() ? s(d, k) : key;
        }
        User u = users.get(devices.get(key));
        if (u == null || key.isEmpty()) {
            u = new User();
            u.uid = String.valueOf(10001 + users.size());
            users.put(u.uid, u);
            devices.put(key, u.uid);
        }
        u.jwt = u.uid + "." + UUID.randomUUID().toString().replace("-", "");
        return m("user", m("uid", u.uid, "jwt", u.jwt));
    }

    private Map<String, Object> config() {
        Map<String, Object> flags = new LinkedHashMap<>();
        for (String f : AD_FLAGS) {
            flags.put(f, 1);
        }
        return m("activity_config", m("count_of_newer_redpacket", NEW_PACKET, "time_in_second_of_video_redpacket", PACKET_SECONDS,
                        "count_of_video_to_get_daily_withdraw", QUOTA_VIDEOS),
                "game_config", m("break_through_mode", m("count_of_question_per_checkpoint", PER_PASS,
                        "count_of_video_to_unlock_checkpoint", rows(UNLOCK, "gt_number_of_checkpoint", "video_count"),
                        "count_of_redpacket_in_daily_break_through_prize", rows(TASKS, "checkpoint", "redpacket_count"))),
                "advert_config", m("position_show_config", flags));
    }

    // playmode 1 闯关（每题耗 1 体力，答对满一关过关），3 挑战（结束时按答对数发奖），其它是自由答题
    private Object answer(User u, JsonObject p) {
        Question q = question(num(p, "id"));
        boolean right = num(p, "answer") == q.right;
        String mode = s(p, "playmode");
        int coin = right ? ANSWER_COIN : 0;
        if (BREAKTHROUGH.equals(mode)) {
            checkPass(u);
            u.strength--;
            // 答错不动进度，可以悔题重答
            if (right && ++u.progress == PER_PASS) {
                u.progress = 0;
                u.pass++;
                u.passCount++;
                u.passToday++;
            }
        } else if (CHALLENGE_MODE.equals(mode)) {
            refuseIf(u.chaRight < 0, "没有进行中的挑战");
            u.chaRight += right ? 1 : 0;
            coin = 0;
        } else {
            u.freeCount += right ? 1 : 0;
        }
        reward(u, coin, false);
        return m("answer_code", right ? 1 : 0, "answersite", q.right, "reward", m("cur_coin", u.coins, "reward_coin", coin),
                "record", m("pass_count", u.passCount, "pass_count_today", u.passToday));
    }

    // 闯关要有体力（看视频解锁下一关由客户端把关，重进时照常出题）
    private static void checkPass(User u) {
        if (u.strength <= 0) {
            throw new Refused(2, "体力不足");
        }
    }

    private Object withdrawal(User u, JsonObject p) {
        int[] t = tier(num(p, "cid"));
        refuseIf(u.openid == null || !u.openid.equals(s(p, "openid")), "请先绑定微信");
        refuseIf(t[0] == 7, "明日解锁，敬请期待");
        refuseIf(left(u, t) <= 0, "该档位的提现次数已用完");
        refuseIf(u.passCount < t[4], "闯" + t[4] + "关才能提现");
        // 客户端看完最后一个视频后先发提现、再上报这次观看，所以这一次也算上
        refuseIf(seen(u, t[1]) + 1 < t[5], "已看" + seen(u, t[1]) + "/" + t[5] + "个视频，还不能提现");
        int price = t[2] * EXCHANGE_RATE;
        refuseIf(u.coins < price, "您的红包劵不足");
        u.coins -= price;
        u.used.put(t[1], u.used.getOrDefault(t[1], 0) + 1);
        u.seen.put(t[1], 0);
        u.quotaDays.remove(t[0] == 6 ? u.day : -1L);
        note = "提现成功，" + t[2] / 100.0 + "元将转入微信";
        return null;
    }

    // 档位还能提几次：6 只在解锁的那天有一次，7 不能直接提
    private static int left(User u, int[] t) {
        if (t[0] == 6) {
            return u.quotaDays.contains(u.day) ? 1 : 0;
        }
        return t[0] == 7 ? 0 : t[3] - u.used.getOrDefault(t[1], 0);
    }

    private static int seen(User u, int cid) {
        return u.seen.getOrDefault(cid, 0);
    }

    private static int[] tier(int cid) {
        for (int[] t : TIERS) {
            if (t[1] == cid) {
                return t;
            }
        }
        throw new Refused(1, "没有这个提现档位");
    }

    private Question question(int id) {
        for (Question q : bank) {
            if (q.id == id) {
                return q;
            }
        }
        throw new Refused(1, "没有这道题");
    }

    // 发奖励（金币或体力），记下来给看视频翻倍用
    private static Map<String, Object> reward(User u, int n, boolean strength) {
        if (strength) {
            u.strength += n;
        } else {
            u.coins += n;
        }
        u.lastReward = n;
        u.lastRewardStrength = strength;
        return m("reward", m("reward_coin", n));
    }

    private static Map<String, Object> signIn(User u, int n) {
        return m("strength", u.strength, "reward_strength", n, "signin_days", u.signDay >= u.day - 1 ? u.signDays : 0,
                "countdown", u.signDay == u.day ? midnight(u) - System.currentTimeMillis() / 1000 : 0);
    }

    // 今晚零点，秒
    private static long midnight(User u) {
        return LocalDate.ofEpochDay(u.day + 1).atStartOfDay(ZoneId.systemDefault()).toEpochSecond();
    }

    // 每个流水号只认一次
    private static void trade(User u, JsonObject p) {
        refuseIf(s(p, "trade_no").isEmpty() || !u.tradeNos.add(s(p, "trade_no")), "流水号为空或重复");
    }

    private static void refuseIf(boolean refused, String message) {
        if (refused) {
            throw new Refused(1, message);
        }
    }

    private static String s(JsonObject p, String key) {
        JsonElement e = p.get(key);
        return e == null || !e.isJsonPrimitive() ? "" : e.getAsString();
    }

    private static int num(JsonObject p, String key) {
        try {
            return Integer.parseInt(s(p, key).trim());
        } catch (NumberFormatException e) {
            throw new Refused(400, "参数" + key + "不是整数");
        }
    }

    private static List<Object> rows(int[][] table, String a, String b) {
        List<Object> list = new ArrayList<>();
        for (int[] r : table) {
            list.add(m(a, r[0], b, r[1]));
        }
        return list;
    }

    private static Map<String, Object> m(Object... kv) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            map.put((String) kv[i], kv[i + 1]);
        }
        return map;
    }
}
