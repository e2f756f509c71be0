/*
 * Calls StubServer's HTTP API directly with OkHttp and parses each reply with Gson into the app's
 * entity classes, pinning down the server's rules. A jwt is good only for the account that
 * received it, and only until the same device logs in again. Answering breakthrough questions
 * moves coins and pass counts, and a withdrawal needs the tier's video reports plus enough coins.
 * The server is started once for the class on the port of the app's base URL. Each test logs in
 * under its own device name, and every request body is the login map, widened per call by with.
 */
package com.alnedex.cfdr.stub;

import com.alnedex.cfdr.app.happyanswer.entity.AnswerQuestionEntity;
import com.alnedex.cfdr.app.happyanswer.entity.BreakthroughQuestionEntity;
import com.alnedex.cfdr.app.happyanswer.entity.CueCardEntity;
import com.alnedex.cfdr.app.home.entity.AnswerAchievementEntity;
import com.alnedex.cfdr.app.home.entity.AnswerConfigurationEntity;
import com.alnedex.cfdr.app.home.entity.FindWithdrawalAlreadySeeAdEntity;
import com.alnedex.cfdr.app.home.entity.NewPeoplePacketEntity;
import com.alnedex.cfdr.app.home.entity.UserAssetsEntity;
import com.alnedex.cfdr.app.mine.entity.GoinCoidExchangerateEntity;
import com.alnedex.cfdr.app.mine.entity.LoginInfoEntity;
import com.alnedex.cfdr.app.mine.entity.WithdrawalConfigEntity;
import com.alnedex.cfdr.app.mine.entity.WithdrawalSuccessEntity;
import com.alnedex.cfdr.config.UrlData;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.BeforeClass;
import org.junit.Test;

import java.io.IOException;
import java.net.URI;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/**
 * 替身服务器的规则：登录校验、答题改金币和关数、提现要先看够视频并有余额。回复按 app 的实体类解析。
 */
public class StubServerTest {

    private static final int PORT = URI.create(UrlData.getBaseUrl()).getPort();
    private static final MediaType JSON = MediaType.parse("application/json;charset=UTF-8");
    private final OkHttpClient client = new OkHttpClient();
    private final Gson gson = new Gson();

    @BeforeClass
    public static void startServer() {
        StubServer.start(PORT);
    }

    // ---- 没有有效登录的请求被拒绝 ----

    @Test
    public void requestWithoutValidLoginIsRefused() throws IOException {
        // Empty uid and jwt must get a non-zero code and a non-empty message.
        UserAssetsEntity anonymous = post("getUserAssets", params("", ""), UserAssetsEntity.class);
        assertNotEquals(0, anonymous.getCode());
        assertFalse(anonymous.getMessage().isEmpty());

        Map<String, Object> me = login("login");
        // A jwt with one extra character, and a uid that does not own the jwt, are each refused.
        assertNotEquals(0, post("getUserAssets", params((String) me.get("uid"), me.get("jwt") + "x"), UserAssetsEntity.class).getCode());
        assertNotEquals(0, post("findAnswerAchievement", params("99999", (String) me.get("jwt")), AnswerAchievementEntity.class).getCode());
        // The unaltered map still works, so the refusals above came from the altered fields.
        assertEquals(0, post("getUserAssets", me, UserAssetsEntity.class).getCode());

        // 同一设备再登录：uid 不变，旧 jwt 作废
        Map<String, Object> again = login("login");
        assertEquals(me.get("uid"), again.get("uid"));
        // The old map now fails although its uid is unchanged, so validity rests on the latest
        // jwt.
        assertNotEquals(0, post("getUserAssets", me, UserAssetsEntity.class).getCode());
        assertEquals(0, post("getUserAssets", again, UserAssetsEntity.class).getCode());
    }

    // ---- 答对、答错按回复改变金币和关数 ----

    @Test
    public void rightAndWrongAnswersChangeCoinsAndPassAsReplied() throws IOException {
        Map<String, Object> me = login("answer");
        // Questions per checkpoint come from the server's config, so the loop below follows
        // whatever count it serves.
        int perPass = post("getAnswerConfiguration", me, AnswerConfigurationEntity.class).getData()
                .getGame_config().getBreak_through_mode().getCount_of_question_per_checkpoint();

        BreakthroughQuestionEntity.DataBean q = question(me);
        assertEquals(1, q.getPass_number());
        assertEquals(0, q.getProgress());
        int right = rightAnswer(me, q.getId());
        // (right + 1) % options size picks another option that is still in range; with 4 options
        // and right answer 3 it sends 0.
        AnswerQuestionEntity.DataBean wrong = answer(me, q.getId(), (right + 1) % q.getOptions().size());
        // A wrong answer reports code 0 and the right index, and changes neither coins nor passes.
        assertEquals(0, wrong.getAnswer_code());
        assertEquals(right, wrong.getAnswersite());
        assertEquals(0, wrong.getReward().getReward_coin());
        assertEquals(0, wrong.getReward().getCur_coin());
        assertEquals(0, wrong.getRecord().getPass_count());
        assertEquals("0", assets(me).getCur_coin());

        int coins = 0;
        for (int i = 0; i < perPass; i++) {
            q = question(me);
            assertEquals(1, q.getPass_number());
            // Progress counts the right answers so far in the checkpoint, so it starts at 0
            // despite the earlier wrong answer.
            assertEquals(i, q.getProgress());
            AnswerQuestionEntity.DataBean ok = answer(me, q.getId(), rightAnswer(me, q.getId()));
            assertEquals(1, ok.getAnswer_code());
            assertTrue(ok.getReward().getReward_coin() > 0);
            coins += ok.getReward().getReward_coin();
            // cur_coin is the running total of rewards, and pass_count becomes 1 only on the
            // checkpoint's last question; with 3 per checkpoint it reads 0, 0, 1.
            assertEquals(coins, ok.getReward().getCur_coin());
            assertEquals(i == perPass - 1 ? 1 : 0, ok.getRecord().getPass_count());
        }
        q = question(me);
        // The next question opens checkpoint 2 from progress 0, and the assets equal the summed
        // rewards.
        assertEquals(2, q.getPass_number());
        assertEquals(0, q.getProgress());
        assertEquals(String.valueOf(coins), assets(me).getCur_coin());
        AnswerAchievementEntity achievement = post("findAnswerAchievement", me, AnswerAchievementEntity.class);
        assertEquals(1, achievement.getData().getPass_count());
        assertEquals(1, achievement.getData().getPass_count_today());
    }

    // ---- 提现要等档位的视频数和余额都够，成功后余额减少 ----

    @Test
    public void withdrawalWaitsForTierAdsAndBalanceThenLowersBalance() throws IOException {
        Map<String, Object> me = login("withdrawal");
        // Bound before any withdrawal; only the code is read, so the reply is parsed as a raw
        // JsonObject.
        assertEquals(0, post("bindWeiXin", with(me, "openId", "wx-open", "nickName", "n", "headimgurl", "", "unionid", "wx-union"),
                JsonObject.class).get("code").getAsInt());
        int rate = post("getExchangeRate", me, GoinCoidExchangerateEntity.class).getData().getExchangeRate();
        WithdrawalConfigEntity.DataBean small = tier(me, 2);
        WithdrawalConfigEntity.DataBean big = tier(me, 3);
        // Price is the small tier's amount times the exchange rate, the coins a successful small
        // withdrawal removes.
        int price = small.getAmount() * rate;
        Map<String, Object> drawSmall = with(me, "cid", String.valueOf(small.getCid()), "openid", "wx-open");
        Map<String, Object> drawBig = with(me, "cid", String.valueOf(big.getCid()), "openid", "wx-open");

        // 余额够、视频不够：拒绝
        NewPeoplePacketEntity packet = post("reciveNewPacket", me, NewPeoplePacketEntity.class);
        int coins = packet.getData().getReward().getReward_coin();
        // The packet reward is the whole balance and must lie between the two tier prices, so only
        // the big tier lacks coins.
        assertTrue(coins >= price && coins < big.getAmount() * rate);
        // At least two videos are needed, so the loop below runs and the refusal before each
        // report is tested.
        assertTrue(small.getNeedAdVideoNum() >= 2);
        assertNotEquals(0, post("withdrawal", drawSmall, WithdrawalSuccessEntity.class).getCode());
        assertEquals(String.valueOf(coins), assets(me).getCur_coin());

        // 提现请求跟在最后一个视频后面，所以先上报 need-1 个
        for (int i = 0; i < small.getNeedAdVideoNum() - 1; i++) {
            // Refused while the count is short, then one more report; with need 2 there is one
            // refusal at 0 seen, one report, and the count ends at 1.
            assertNotEquals(0, post("withdrawal", drawSmall, WithdrawalSuccessEntity.class).getCode());
            seeAd(me, small.getCid());
        }
        for (int i = 0; i < big.getNeedAdVideoNum() - 1; i++) {
            seeAd(me, big.getCid());
        }
        // The seen counts are read back per cid, keyed as a string in adlst and as hadSeeAdNum on
        // a freshly fetched tier.
        Map<String, Integer> adlst = post("findWithdrawalAlreadySeeAd", me, FindWithdrawalAlreadySeeAdEntity.class).getData().getAdlst();
        assertEquals(small.getNeedAdVideoNum() - 1, (int) adlst.get(String.valueOf(small.getCid())));
        assertEquals(big.getNeedAdVideoNum() - 1, tier(me, 3).getHadSeeAdNum());

        // 视频够、余额不够：拒绝
        WithdrawalSuccessEntity poor = post("withdrawal", drawBig, WithdrawalSuccessEntity.class);
        // The big tier's videos are in, so this refusal comes from the balance, which stays
        // unchanged.
        assertNotEquals(0, poor.getCode());
        assertFalse(poor.getMessage().isEmpty());
        assertEquals(String.valueOf(coins), assets(me).getCur_coin());

        // 都够：成功，余额少 amount × 汇率，次数少一次
        assertEquals(0, post("withdrawal", drawSmall, WithdrawalSuccessEntity.class).getCode());
        assertEquals(String.valueOf(coins - price), assets(me).getCur_coin());
        assertEquals(small.getCount() - 1, tier(me, 2).getCount());
        // Repeating the same withdrawal is refused and costs nothing.
        assertNotEquals(0, post("withdrawal", drawSmall, WithdrawalSuccessEntity.class).getCode());
        assertEquals(String.valueOf(coins - price), assets(me).getCur_coin());
    }

    /**
     * Logs in as the device "stub-test-" plus the name, so reusing a name reaches the same
     * account; returns the uid and jwt map that every later request builds on.
     */
    private Map<String, Object> login(String device) throws IOException {
        Map<String, Object> deviceInfo = new HashMap<>();
        deviceInfo.put("androidId", "stub-test-" + device);
        Map<String, Object> body = new HashMap<>();
        body.put("device", deviceInfo);
        body.put("package_name", "com.alnedex.cfdr");
        body.put("channel", "default");
        body.put("versionCode", "1000");
        LoginInfoEntity login = post("Login", body, LoginInfoEntity.class);
        assertEquals(0, login.getCode());
        return params(login.getData().getUser().getUid(), login.getData().getUser().getJwt());
    }

    /**
     * Fields every request carries; tm is the current time in milliseconds as a string.
     */
    private static Map<String, Object> params(String uid, String jwt) {
        Map<String, Object> p = new HashMap<>();
        p.put("uid", uid);
        p.put("jwt", jwt);
        p.put("channel", "default");
        p.put("package_name", "com.alnedex.cfdr");
        p.put("tm", String.valueOf(System.currentTimeMillis()));
        return p;
    }

    /**
     * Copies base and adds key/value pairs in order, overwriting keys already present; an
     * odd-length kv throws ArrayIndexOutOfBoundsException on the last key.
     */
    private static Map<String, Object> with(Map<String, Object> base, String... kv) {
        Map<String, Object> p = new HashMap<>(base);
        for (int i = 0; i < kv.length; i += 2) {
            p.put(kv[i], kv[i + 1]);
        }
        return p;
    }

    private BreakthroughQuestionEntity.DataBean question(Map<String, Object> me) throws IOException {
        // Fetches in playmode 1 with user_type 0 and fails the test unless the code is 0.
        BreakthroughQuestionEntity q = post("getBreakthroughQuestion", with(me, "playmode", "1", "user_type", "0"), BreakthroughQuestionEntity.class);
        assertEquals(0, q.getCode());
        return q.getData();
    }

    private int rightAnswer(Map<String, Object> me, int id) throws IOException {
        return post("getCurrentAnswer", with(me, "id", String.valueOf(id)), CueCardEntity.class).getData().getAnswersite();
    }

    private AnswerQuestionEntity.DataBean answer(Map<String, Object> me, int id, int answer) throws IOException {
        AnswerQuestionEntity reply = post("answerQuestion",
                with(me, "id", String.valueOf(id), "answer", String.valueOf(answer), "playmode", "1"), AnswerQuestionEntity.class);
        assertEquals(0, reply.getCode());
        return reply.getData();
    }

    private UserAssetsEntity.DataBean assets(Map<String, Object> me) throws IOException {
        return post("getUserAssets", me, UserAssetsEntity.class).getData();
    }

    private WithdrawalConfigEntity.DataBean tier(Map<String, Object> me, int type) throws IOException {
        // Fetched afresh on every call, so counts and seen videos reflect the latest state; the
        // first tier of the type wins.
        for (WithdrawalConfigEntity.DataBean t : post("getWithdrawalConfig", me, WithdrawalConfigEntity.class).getData()) {
            if (t.getType() == type) {
                return t;
            }
        }
        throw new AssertionError("no withdrawal tier of type " + type);
    }

    private void seeAd(Map<String, Object> me, int cid) throws IOException {
        // A random trade_no for each report, so no two reports share one.
        Map<String, Object> report = with(me, "trade_no", UUID.randomUUID().toString(), "desc", "提现查看视频", "itemid", String.valueOf(cid));
        assertEquals(0, post("reportWithdrawalSeeAd", report, JsonObject.class).get("code").getAsInt());
    }

    private <T> T post(String api, Map<String, Object> body, Class<T> type) throws IOException {
        // Posts the map as JSON to /api/ plus the name and decodes the body with Gson, whatever
        // the HTTP status; the response is closed when done.
        Request request = new Request.Builder().url("http://127.0.0.1:" + PORT + "/api/" + api)
                .post(RequestBody.create(JSON, gson.toJson(body))).build();
        try (Response response = client.newCall(request).execute()) {
            return gson.fromJson(response.body().string(), type);
        }
    }
}
