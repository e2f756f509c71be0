/*
 * Most tests first log in through login(), which saves the returned uid and jwt. Each then builds
 * one presenter by extending the app graph with a screen module that wraps a proxy View, calls one
 * presenter method, and waits in await for the callback it names. Requests reach a MockWebServer
 * whose dispatcher records each body by path in bodies and relays it to StubServer, and sent()
 * then checks that recorded body. setUp starts StubServer once per JVM and points the app at the
 * MockWebServer through a system property, and tearDown puts the property back and stops the
 * server.
 */
package com.alnedex.cfdr.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.alnedex.cfdr.AppTestSupport;
import com.alnedex.cfdr.EstateApplicationLike;
import com.alnedex.cfdr.app.happyanswer.contract.BreakthroughContract;
import com.alnedex.cfdr.app.happyanswer.contract.ChallengeContract;
import com.alnedex.cfdr.app.happyanswer.contract.FreeAnswerContract;
import com.alnedex.cfdr.app.happyanswer.entity.AnswerQuestionEntity;
import com.alnedex.cfdr.app.happyanswer.entity.BreakthroughQuestionEntity;
import com.alnedex.cfdr.app.happyanswer.entity.ChallengeConfigEntity;
import com.alnedex.cfdr.app.happyanswer.entity.HomePacketRewardEntity;
import com.alnedex.cfdr.app.happyanswer.entity.QuestionEntity;
import com.alnedex.cfdr.app.happyanswer.fragment.BreakthroughFragment;
import com.alnedex.cfdr.app.happyanswer.fragment.ChallengeFragment;
import com.alnedex.cfdr.app.happyanswer.fragment.FreeAnswerFragment;
import com.alnedex.cfdr.app.happyanswer.module.BreakthroughModule;
import com.alnedex.cfdr.app.happyanswer.module.ChallengeModule;
import com.alnedex.cfdr.app.happyanswer.module.FreeAnswerModule;
import com.alnedex.cfdr.app.happyanswer.presenter.ChallengePresenter;
import com.alnedex.cfdr.app.home.activity.HomeActivity;
import com.alnedex.cfdr.app.home.activity.SplashActivity;
import com.alnedex.cfdr.app.home.contract.HomeContract;
import com.alnedex.cfdr.app.home.contract.SplashContract;
import com.alnedex.cfdr.app.home.contract.TabHomeContract;
import com.alnedex.cfdr.app.home.entity.ReportSeeAdEntity;
import com.alnedex.cfdr.app.home.fragment.TabHomeFragment;
import com.alnedex.cfdr.app.home.module.HomeModule;
import com.alnedex.cfdr.app.home.module.SplashModule;
import com.alnedex.cfdr.app.home.module.TabHomeModule;
import com.alnedex.cfdr.app.mine.activity.LoginActivity;
import com.alnedex.cfdr.app.mine.activity.MyWalletActivity;
import com.alnedex.cfdr.app.mine.contract.LoginContract;
import com.alnedex.cfdr.app.mine.contract.MyWalletContract;
import com.alnedex.cfdr.app.mine.entity.DeviceEntity;
import com.alnedex.cfdr.app.mine.entity.LoginInfoEntity;
import com.alnedex.cfdr.app.mine.entity.UploadTorrowQuotaVideoEntity;
import com.alnedex.cfdr.app.mine.module.LoginModule;
import com.alnedex.cfdr.app.mine.module.MyWalletModule;
import com.alnedex.cfdr.base.CommonRequestParams;
import com.alnedex.cfdr.config.UrlData;
import com.alnedex.cfdr.di.AppComponent;
import com.alnedex.cfdr.stub.StubServer;
import com.alnedex.lib_utils.Utils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Proxy;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * 每个模块的 presenter（从 app 的 DI 图注入）经 model 和 ApiService 到本机替身服务器，再回到对应的 View 回调。
 * app 连的是一个 MockWebServer：它记下请求体，再转给替身服务器，把回复原样返回。
 */
@RunWith(RobolectricTestRunner.class)
public class PresenterRequestTest {

    /**
     * Media type used when relaying a captured body to StubServer, so the body goes out as JSON
     * text unchanged.
     */
    private static final MediaType JSON = MediaType.parse("application/json;charset=UTF-8");
    /**
     * Started fresh in setUp on an ephemeral loopback port and shut down in tearDown.
     */
    private final MockWebServer server = new MockWebServer();
    /**
     * A client of its own for relaying; it calls StubServer directly, so relayed calls are never
     * recorded in bodies a second time.
     */
    private final OkHttpClient client = new OkHttpClient();
    // 路径 -> app 发出的请求体
    private final Map<String, JsonObject> bodies = new ConcurrentHashMap<>();
    // View 回调名 -> 参数
    private final Map<String, Object> calls = new HashMap<>();
    /**
     * The application's dependency graph; each test extends it with one screen module through plus
     * and injects a plain fragment or activity instance to obtain that screen's presenter.
     */
    private AppComponent graph;
    /**
     * Read when the test object is built, before setUp overrides the system property, so tearDown
     * can write the earlier value back.
     */
    private final String baseUrl = UrlData.getBaseUrl();
    // 替身服务器用空闲端口（同一沙箱里只起一次），不和同时跑的别的测试进程抢默认端口
    private static int stubPort;

    @Before
    public void setUp() throws IOException {
        // Zero only before the first test in this JVM; later tests reuse the StubServer already
        // listening on the saved port.
        if (stubPort == 0) {
            // Binding port 0 lets the OS choose a free port; try-with-resources closes the socket
            // before StubServer binds that same port.
            try (ServerSocket free = new ServerSocket(0)) {
                stubPort = free.getLocalPort();
            }
            StubServer.start(stubPort);
        }
        String stub = "http://127.0.0.1:" + stubPort + "/";
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // readUtf8 drains the recorded body buffer, so the string is read once and reused
                // for both the record and the relay.
                String body = request.getBody().readUtf8();
                // Keyed by path, so a second request to the same endpoint replaces the first body;
                // the splash check in the login test depends on reading that newer body.
                bodies.put(request.getPath(), new Gson().fromJson(body, JsonObject.class));
                // Every request is relayed as a POST carrying the captured body, whatever method
                // the app used.
                Request forward = new Request.Builder().url(stub + request.getPath().substring(1))
                        .post(RequestBody.create(JSON, body)).build();
                try (Response response = client.newCall(forward).execute()) {
                    // Only the body of StubServer's reply is copied; the MockResponse keeps its
                    // default 200 status and headers.
                    return new MockResponse().setBody(response.body().string());
                } catch (IOException e) {
                    // Wrapped because dispatch cannot declare the checked IOException.
                    throw new IllegalStateException(e);
                }
            }
        });
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        // 本测试的 Application 还没发过请求，Retrofit 在第一次注入时才按这个地址建
        System.setProperty("cfdr.server.url", server.url("/").toString());
        // Read after the property is set, so presenters injected from this graph send their
        // requests to this test's MockWebServer.
        graph = EstateApplicationLike.applicationLike.getAppComponent();
    }

    @After
    public void tearDown() throws IOException {
        // Restores the earlier server URL so later tests in the same JVM do not point at a stopped
        // server.
        System.setProperty("cfdr.server.url", baseUrl);
        server.shutdown();
    }

    @SuppressWarnings("unchecked")
    private <V> V view(Class<V> type) {
        // The dynamic proxy implements any View contract. getContext returns the Robolectric
        // application, and every other method records its first argument under the method name and
        // returns null.
        return (V) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            if (method.getName().equals("getContext")) {
                return RuntimeEnvironment.getApplication();
            }
            // A callback with no arguments is stored as "" rather than null, so await still finds
            // it; reportTimeSuccess in the online-time test relies on this.
            calls.put(method.getName(), args == null ? "" : args[0]);
            return null;
        });
    }

    @SuppressWarnings("unchecked")
    private <T> T await(String callback) throws Exception {
        // Idles the main looper until the first callback of any kind arrives, so the expected
        // callback must already be recorded by then.
        AppTestSupport.waitUntil(() -> !calls.isEmpty());
        T arg = (T) calls.remove(callback);
        // If a different callback, such as a fail callback, arrived instead, the assertion message
        // lists what was recorded.
        assertNotNull("other callbacks: " + calls, arg);
        // Clears leftover callbacks so the next await in the same test waits for a new one.
        calls.clear();
        return arg;
    }

    /** 请求体带着登录给的 uid、jwt 和公共字段。 */
    private JsonObject sent(String path) {
        // Looks up "/api/" plus the name, so sent("reportSeeAd") reads the body posted to
        // "/api/reportSeeAd"; a path that was never requested gives null, and the next line fails.
        JsonObject body = bodies.get("/api/" + path);
        assertEquals(Utils.getSpUtils().getString("uid"), body.get("uid").getAsString());
        assertEquals(Utils.getSpUtils().getString("jwt"), body.get("jwt").getAsString());
        assertEquals("default", body.get("channel").getAsString());
        assertEquals("com.alnedex.cfdr", body.get("package_name").getAsString());
        // tm is expected in milliseconds within one minute of the test clock: a body stamped 30 s
        // ago passes, one stamped 90 s ago fails.
        assertTrue(Math.abs(System.currentTimeMillis() - body.get("tm").getAsLong()) < 60000);
        return body;
    }

    /** 用新设备经 LoginPresenter 登录，像登录页一样存下 uid 和 jwt。 */
    private DeviceEntity login() throws Exception {
        DeviceEntity device = new DeviceEntity();
        // A random androidId per call, which the login test later sends again through the splash
        // presenter to get the same uid back.
        device.setAndroidId(UUID.randomUUID().toString());
        // Injection only fills the presenter field on a plain, never-started LoginActivity; the
        // presenter's view is the proxy, so its results land in calls.
        graph.plus(new LoginModule(view(LoginContract.View.class))).inject(new LoginActivity())
                .mvpPersenter.login(device, "com.alnedex.cfdr", "5");
        LoginInfoEntity info = await("loginSuccess");
        // Saved under the same keys that sent() compares and that later requests are expected to
        // carry.
        Utils.getSpUtils().put("uid", info.getData().getUser().getUid());
        Utils.getSpUtils().put("jwt", info.getData().getUser().getJwt());
        return device;
    }

    @Test
    public void loginAndSplashLoginSendTheDevice() throws Exception {
        DeviceEntity device = login();
        JsonObject body = bodies.get("/api/Login");
        assertEquals(device.getAndroidId(), body.getAsJsonObject("device").get("androidId").getAsString());
        assertEquals("com.alnedex.cfdr", body.get("package_name").getAsString());
        assertEquals("default", body.get("channel").getAsString());
        assertEquals("5", body.get("versionCode").getAsString());
        // The test expects the login path to save the tm it sends under the "requestTime"
        // preference.
        assertEquals(Utils.getSpUtils().getString("requestTime"), body.get("tm").getAsString());

        // 启动页自动登录：同一台设备还是同一个 uid
        graph.plus(new SplashModule(view(SplashContract.View.class))).inject(new SplashActivity())
                .mvpPersenter.login(device, "huawei", "5");
        // The splash presenter posts the same device again, so the test expects the server to
        // return the uid saved by the first login.
        LoginInfoEntity again = await("loginSuccess");
        assertEquals(Utils.getSpUtils().getString("uid"), again.getData().getUser().getUid());
        // bodies now holds the splash request, which replaced the first login body, so these
        // checks see the splash presenter's channel.
        assertEquals(device.getAndroidId(), bodies.get("/api/Login").getAsJsonObject("device").get("androidId").getAsString());
        assertEquals("huawei", bodies.get("/api/Login").get("channel").getAsString());
    }

    /** 一组文件按单个文件的做法各成一个 part，和字符串参数一起交出 */
    @Test
    public void commonParamsTurnEveryListedFileIntoAPart() throws Exception {
        // Temporary files give unique names such as img_a123.jpg, so each file's part key can be
        // told apart.
        File a = File.createTempFile("img_a", ".jpg");
        File b = File.createTempFile("img_b", ".jpg");
        CommonRequestParams params = CommonRequestParams.getRequestParams();
        params.putParams("imgs", Arrays.asList(a, b));
        Map<String, RequestBody> parts = params.getMultipartParams();
        // The part key embeds the filename in the part name; for img_a123.jpg the key is imgs";
        // filename="img_a123.jpg, which becomes that part's Content-Disposition.
        assertTrue(parts.containsKey("imgs\"; filename=\"" + a.getName()));
        assertTrue(parts.containsKey("imgs\"; filename=\"" + b.getName()));
        // The common string fields travel as parts next to the files.
        assertTrue(parts.containsKey("uid"));
    }

    @Test
    public void homeReportsSeenAd() throws Exception {
        login();
        // Ad report through the home presenter; the reward is expected positive and the trade
        // number and description are expected in the body.
        graph.plus(new HomeModule(view(HomeContract.View.class))).inject(new HomeActivity())
                .mvpPersenter.reportSeeAd("trade-1", "弹窗广告");
        ReportSeeAdEntity seen = await("reportSeeAdSuccess");
        assertTrue(seen.getData().getReward().getReward_coin() > 0);
        // sent also checks the login credentials and common fields on this body.
        JsonObject body = sent("reportSeeAd");
        assertEquals("trade-1", body.get("trade_no").getAsString());
        assertEquals("弹窗广告", body.get("desc").getAsString());
    }

    /** 在线时长上报：code 0 是成功 */
    @Test
    public void homeReportsOnlineTime() throws Exception {
        login();
        graph.plus(new HomeModule(view(HomeContract.View.class))).inject(new HomeActivity())
                .mvpPersenter.reportTime("30");
        // reportTimeSuccess carries no argument, so await returns the "" recorded by the proxy.
        await("reportTimeSuccess");
        assertEquals("30", sent("reportTime").get("total_online_time").getAsString());
    }

    @Test
    public void tabHomeTakesHomePacket() throws Exception {
        login();
        // This fragment's presenter field is named mvpPressenter, unlike the activities'
        // mvpPersenter.
        graph.plus(new TabHomeModule(view(TabHomeContract.View.class))).inject(new TabHomeFragment())
                .mvpPressenter.getHomePacketReward("trade-2");
        HomePacketRewardEntity packet = await("getHomePacketRewardSuccess");
        assertTrue(packet.getData().getReward().getReward_coin() > 0);
        assertEquals("trade-2", sent("getHomePacketReward").get("trade_no").getAsString());
    }

    @Test
    public void myWalletUploadsQuotaVideo() throws Exception {
        login();
        // A fresh player from login() is expected to count one watched ad after this upload.
        graph.plus(new MyWalletModule(view(MyWalletContract.View.class))).inject(new MyWalletActivity())
                .mvpPersenter.uploadTomorrowQutoaVideo("trade-3", "明日额度", "7");
        UploadTorrowQuotaVideoEntity video = await("uploadTomorrowQutoaVideoSuccess");
        assertEquals(1, video.getData().getHadSeeAdNum());
        JsonObject body = sent("uploadTomorrowQuotaVideo");
        assertEquals("trade-3", body.get("trade_no").getAsString());
        assertEquals("明日额度", body.get("desc").getAsString());
        assertEquals("7", body.get("itemid").getAsString());
    }

    @Test
    public void breakthroughGetsQuestionOfFirstPass() throws Exception {
        login();
        graph.plus(new BreakthroughModule(view(BreakthroughContract.View.class))).inject(new BreakthroughFragment())
                .mvpPressenter.getQuestion("1", "0");
        BreakthroughQuestionEntity question = await("getQuestionSuccess");
        assertEquals(1, question.getData().getPass_number());
        assertFalse(question.getData().getTitle().isEmpty());
        assertFalse(question.getData().getOptions().isEmpty());
        JsonObject body = sent("getBreakthroughQuestion");
        assertEquals("1", body.get("playmode").getAsString());
        assertEquals("0", body.get("user_type").getAsString());
    }

    @Test
    public void freeAnswerAnswersItsQuestion() throws Exception {
        login();
        FreeAnswerContract.Presenter presenter = graph.plus(new FreeAnswerModule(view(FreeAnswerContract.View.class)))
                .inject(new FreeAnswerFragment()).mvpPressenter;
        // The answer below reuses the id of the question fetched here.
        presenter.getQuestion("2");
        QuestionEntity question = await("getQuestionSuccess");
        assertEquals("2", sent("getQuestion").get("playmode").getAsString());

        String id = String.valueOf(question.getData().getId());
        // Answers option "1" in playmode "2" whatever the correct option is.
        presenter.answerQuestion(id, "1", "2");
        AnswerQuestionEntity answer = await("answerQuestionSuccess");
        // answersite is the correct option, so answer_code must be 1 when it equals the submitted
        // "1" and 0 otherwise; for example, a correct site of 3 expects 0.
        assertEquals(answer.getData().getAnswersite() == 1 ? 1 : 0, answer.getData().getAnswer_code());
        JsonObject body = sent("answerQuestion");
        assertEquals(id, body.get("id").getAsString());
        assertEquals("1", body.get("answer").getAsString());
        assertEquals("2", body.get("playmode").getAsString());
    }

    @Test
    public void challengeGetsItsConfig() throws Exception {
        login();
        graph.plus(new ChallengeModule(view(ChallengeContract.View.class))).inject(new ChallengeFragment())
                .mvpPressenter.getChallengeConfig();
        ChallengeConfigEntity config = await("getChallengeConfigSuccess");
        assertTrue(config.getData().getConsume_coin() > 0);
        assertFalse(config.getData().getReward_lst().isEmpty());
        // Called only for its checks on credentials and common fields.
        sent("getChallengeConfig");
    }

    @Test
    public void refusedRequestReachesFailWithServerMessage() throws Exception {
        login();
        ChallengePresenter presenter = graph.plus(new ChallengeModule(view(ChallengeContract.View.class)))
                .inject(new ChallengeFragment()).mvpPressenter;
        // No challenge was started, so StubServer refuses to end one, and the presenter is
        // expected to pass the server's message text to endChallengeFail.
        presenter.endChallenge("2");
        assertEquals("没有进行中的挑战", await("endChallengeFail"));
        assertEquals("2", sent("endChallenge").get("rewardmode").getAsString());
    }
}
