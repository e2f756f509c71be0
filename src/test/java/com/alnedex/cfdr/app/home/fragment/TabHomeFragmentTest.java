/*
 * Tests each entry of the home tab inside HomeActivity against the local server. Each test uses a
 * fresh device id, so it starts as a new player with 0 coins and 10 strength. setUp builds the
 * ApiService by chaining the injection factories by hand, logs in and stores uid and jwt. Some
 * tests then change server state with blocking model calls before or after start builds the
 * activity. start waits until the first loads have filled the screen, dialogs are found through
 * ShadowDialog, and started intents are read from the HomeActivity shadow.
 */
package com.alnedex.cfdr.app.home.fragment;

import static com.alnedex.cfdr.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alnedex.cfdr.AppTestSupport;
import com.alnedex.cfdr.EstateApplicationLike;
import com.alnedex.cfdr.R;
import com.alnedex.cfdr.app.happyanswer.activity.AnswerActivity;
import com.alnedex.cfdr.app.happyanswer.model.BreakthroughModel;
import com.alnedex.cfdr.app.happyanswer.model.ChallengeModel;
import com.alnedex.cfdr.app.home.activity.HomeActivity;
import com.alnedex.cfdr.app.home.model.TabHomeModel;
import com.alnedex.cfdr.app.mine.activity.MyWalletActivity;
import com.alnedex.cfdr.app.mine.entity.DeviceEntity;
import com.alnedex.cfdr.app.mine.entity.LoginInfoEntity;
import com.alnedex.cfdr.app.mine.entity.WithdrawalConfigEntity;
import com.alnedex.cfdr.app.mine.model.LoginModel;
import com.alnedex.cfdr.config.ApiService;
import com.alnedex.cfdr.di.AppModule;
import com.alnedex.cfdr.di.AppModule_ProvideApiServiceFactory;
import com.alnedex.cfdr.widget.dialog.AppUpdateDialog;
import com.alnedex.cfdr.widget.dialog.ExtraRewardDialog;
import com.alnedex.cfdr.widget.dialog.ExtraRewardGoidCoinDialog;
import com.alnedex.cfdr.widget.dialog.GoldCoinDialog;
import com.alnedex.cfdr.widget.dialog.GoldCoinNotEnoughDialog;
import com.alnedex.cfdr.widget.dialog.NewPeoplePacketDialog;
import com.alnedex.cfdr.widget.dialog.PhysicalNotStengthDialog;
import com.alnedex.cfdr.widget.dialog.PhysicalStengthReceiveDialog;
import com.alnedex.cfdr.widget.dialog.RedEnvelopeDialog;
import com.alnedex.cfdr.widget.dialog.SettingDialog;
import com.alnedex.cfdr.widget.dialog.UnlockWithDrawalQuotaDialog;
import com.alnedex.cfdr.widget.dialog.UserAgreementDialog;
import com.alnedex.lib_network.di.ApiModule;
import com.alnedex.lib_network.di.ApiModule_ProvideOkHttpClientFactory;
import com.alnedex.lib_network.di.ApiModule_ProvideRetroftFactory;
import com.alnedex.lib_utils.Utils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.UUID;

/**
 * 首页 tab 的每个入口：在 HomeActivity 里点控件，对着本地服务器看请求的结果。每个测试一个新玩家。
 */
@RunWith(RobolectricTestRunner.class)
public class TabHomeFragmentTest {

    /**
     * Built in setUp and shared by model and by the helpers that change server state outside the
     * UI.
     */
    private ApiService apiService;
    private TabHomeModel model;
    private ActivityController<HomeActivity> controller;
    private HomeActivity activity;
    private TabHomeFragment home;

    /** 像 LoginActivity 一样登录（新设备 = 新玩家）并存下 uid/jwt */
    @Before
    public void setUp() {
        AppTestSupport.startServer();
        ApiModule api = new ApiModule();
        // OkHttp client into Retrofit into ApiService, each created through its generated factory
        // class.
        apiService = AppModule_ProvideApiServiceFactory.create(new AppModule(EstateApplicationLike.applicationLike),
                ApiModule_ProvideRetroftFactory.create(api, ApiModule_ProvideOkHttpClientFactory.create(api))).get();
        DeviceEntity device = new DeviceEntity();
        // A random suuid makes the server see a new device, and so a new player, in every test.
        device.setSuuid(UUID.randomUUID().toString());
        // Version 1000 matters later: updateAppShowsDialogOnlyWhenNeeded expects no update prompt
        // for it.
        LoginInfoEntity login = new LoginModel(apiService).login(device, "com.alnedex.cfdr", "1000").blockingFirst();
        // The app's requests read these keys, which is why failedRequestShowsItsMessage can break
        // them by overwriting jwt.
        Utils.getSpUtils().put("uid", login.getData().getUser().getUid());
        Utils.getSpUtils().put("jwt", login.getData().getUser().getJwt());
        model = new TabHomeModel(apiService);
    }

    private void start() throws Exception {
        controller = Robolectric.buildActivity(HomeActivity.class).setup();
        activity = controller.get();
        // The home fragment is found by type among the manager's fragments. If none matched, home
        // stays null and the wait below throws.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof TabHomeFragment) {
                home = (TabHomeFragment) f;
            }
        }
        // Strength and the challenge cost both arrive from requests after creation. Waiting on
        // them keeps later assertions from racing the first load.
        waitUntil(() -> !"0".equals(home.heartsNumber.getText().toString())
                && home.challenge_consume_goidcoin.getText().length() > 0);
    }

    private static void click(View view) {
        // Idling after the click runs everything posted to the main looper, such as showing a
        // dialog, before the next assertion. Work finishing elsewhere still needs waitUntil.
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** 正在显示的该类型弹窗（最近显示的那个），没有则为 null */
    private static <T extends Dialog> T shown(Class<T> type) {
        T found = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (type.isInstance(d) && d.isShowing()) {
                found = type.cast(d);
            }
        }
        return found;
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    private Intent nextStarted() {
        // The shadow hands out each started intent once and returns null when none is left. Every
        // assertion on a start therefore consumes it.
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * The -1 default makes a missing type extra fail the comparison.
     */
    private void assertAnswerStarted(int type) {
        Intent next = nextStarted();
        assertEquals(AnswerActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(type, next.getIntExtra("type", -1));
    }

    /** 在服务器上答对 questions 道闯关题：每题 50 红包劵、耗 1 体力，3 题一关 */
    private void answerBreakthrough(int questions) {
        BreakthroughModel breakthrough = new BreakthroughModel(apiService);
        ChallengeModel answers = new ChallengeModel(apiService);
        for (int i = 0; i < questions; i++) {
            // Each step blocks: fetch the current question, look up its right answer, then submit
            // that answer. Questions are answered strictly one after another.
            String id = String.valueOf(breakthrough.getQuestion("1", "").blockingFirst().getData().getId());
            String right = String.valueOf(answers.getCurrentAnswer(id).blockingFirst().getData().getAnswersite());
            breakthrough.answerQuestion(id, right, "1").blockingFirst();
        }
    }

    /** 下拉刷新结束时的动作：转圈并回调刷新监听 */
    private void pullToRefresh() throws Exception {
        // SwipeRefreshLayout exposes no getter for its listener, so reflection reads the private
        // mListener field to reach the one the fragment registered.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        // Turning the indicator on first lets the tests check that the fragment turns it off when
        // loading ends.
        home.commonSwipeRefreshLayout.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(home.commonSwipeRefreshLayout)).onRefresh();
    }

    @Test
    public void assetsAreShownAndCoinsStored() throws Exception {
        // The packet is claimed before the activity exists, so the very first load already shows
        // 5000.
        model.reciveNewPacket().blockingFirst();
        start();
        waitUntil(() -> "5000".equals(home.goldcoinNumberText.getText().toString()));
        assertEquals("10", home.heartsNumber.getText().toString());
        // The fragment stores the balance as a string under cur_coin, so getString is used here.
        assertEquals("5000", Utils.getSpUtils().getString("cur_coin"));
        assertEquals(1, Utils.getSpUtils().getInt("see_take_cash"));
    }

    @Test
    public void answerConfigurationFlagsAreStored() throws Exception {
        start();
        // The other keys are read straight after this wait, so they must be written no later than
        // unclocktorromquota. The 120 here is the server's value, which HomeTest overrides with 3.
        waitUntil(() -> Utils.getSpUtils().getInt("unclocktorromquota") == 5);
        assertEquals(120, Utils.getSpUtils().getInt("time_in_second_of_video_redpacket"));
        assertEquals(1, Utils.getSpUtils().getInt("ad_get_physical_strength_video"));
        assertEquals(1, Utils.getSpUtils().getInt("ad_challenge_colse_video"));
        assertEquals(1, Utils.getSpUtils().getInt("ad_page_switch"));
    }

    @Test
    public void signInGivesStrengthAndCountsTheDay() throws Exception {
        start();
        click(home.btSignIn);
        // The first sign-in adds 5 strength, 10 + 5 = 15, and the counter shows one day.
        waitUntil(() -> "签到1天".equals(home.signinNumber.getText().toString()));
        PhysicalStengthReceiveDialog dialog = shown(PhysicalStengthReceiveDialog.class);
        assertEquals("+5", text(dialog, R.id.physicalstength_reward));
        assertEquals("15", home.heartsNumber.getText().toString());
        assertEquals(View.VISIBLE, home.signinTime.getVisibility());
        assertEquals(View.GONE, home.signinTimeComplete.getVisibility());
    }

    @Test
    public void addHeartsAfterVideoAddsStrength() throws Exception {
        start();
        // With full strength the add control still opens the not-enough dialog, but titled for
        // topping up. The video adds 3, giving 10 + 3 = 13, and the dialog closes.
        click(home.addHearts);
        PhysicalNotStengthDialog ask = shown(PhysicalNotStengthDialog.class);
        assertEquals("补充体力", text(ask, R.id.not_physical_title));
        click(ask.findViewById(R.id.bt_add_physical));
        waitUntil(() -> shown(PhysicalStengthReceiveDialog.class) != null);
        assertEquals("+3", text(shown(PhysicalStengthReceiveDialog.class), R.id.physicalstength_reward));
        assertEquals("13", home.heartsNumber.getText().toString());
        assertFalse(ask.isShowing());
    }

    @Test
    public void newPlayerPacketIsTakenAndGuidesToWithdrawalThenBreakthrough() throws Exception {
        start();
        // The new-player entry becomes visible only after loading, so the test waits before
        // clicking it.
        waitUntil(() -> home.new_people_packet.getVisibility() == View.VISIBLE);
        click(home.new_people_packet);
        waitUntil(() -> "5000".equals(home.goldcoinNumberText.getText().toString()));
        NewPeoplePacketDialog dialog = shown(NewPeoplePacketDialog.class);
        assertEquals("5000红包劵", text(dialog, R.id.packet_number));
        assertEquals(View.GONE, home.new_people_packet.getVisibility());

        // Continue shows the withdrawal hint quoting the 5000 balance. Confirming it shows the
        // breakthrough hint, whose button starts type 1.
        click(dialog.findViewById(R.id.bt_continue));
        assertEquals(View.VISIBLE, home.newpeople_trip_withDrawal_item.getVisibility());
        assertEquals("您已有5000红包劵，可以提现了", home.goldcoin_number_trip.getText().toString());
        click(home.bt_withdrawal_trip_true);
        assertEquals(View.VISIBLE, home.newpeople_trip_item.getVisibility());
        click(home.newpeople_trip_breakthrough);
        assertAnswerStarted(1);
    }

    @Test
    public void redEnvelopeGivesCoinsAndVideoDoublesThem() throws Exception {
        start();
        // Starting from 0 coins, the packet pays 100 and doubling adds another 100, giving 200.
        click(home.btRedEnvelope);
        click(shown(RedEnvelopeDialog.class).findViewById(R.id.bt_get_red_envelope));
        waitUntil(() -> "100".equals(home.goldcoinNumberText.getText().toString()));
        GoldCoinDialog coins = shown(GoldCoinDialog.class);
        assertEquals("+100", text(coins, R.id.answer_reward));

        click(coins.findViewById(R.id.bt_double_collection));
        waitUntil(() -> "200".equals(home.goldcoinNumberText.getText().toString()));
        assertEquals("翻倍多得100红包劵", ShadowToast.getTextOfLatestToast());
        assertFalse(coins.isShowing());
    }

    @Test
    public void breakthroughRewardIsReceivedAfterVideo() throws Exception {
        // 9 correct answers at 3 per pass make 3 passes, answered before the activity is built so
        // the first load already shows them.
        answerBreakthrough(9);
        start();
        waitUntil(() -> "已闯3关".equals(home.breakthroughModePassNumber.getText().toString()));
        // The balance is captured before collecting so the +100 can be checked as a difference
        // rather than a fixed total.
        int coins = Integer.parseInt(home.goldcoinNumberText.getText().toString());
        click(home.btBreakthroughPacket);
        waitUntil(() -> shown(ExtraRewardDialog.class) != null);
        ExtraRewardDialog list = shown(ExtraRewardDialog.class);
        RecyclerView rows = list.findViewById(R.id.extraRewardRecyclerView);
        // 列表在下一帧才排版出行
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // 第一行是今日闯 3 关，已达成
        TextView first = rows.getChildAt(0).findViewById(R.id.bt_collection);
        assertEquals("领取", first.getText().toString());
        click(first);
        waitUntil(() -> shown(ExtraRewardGoidCoinDialog.class) != null);
        assertEquals("+100", text(shown(ExtraRewardGoidCoinDialog.class), R.id.answer_reward));
        waitUntil(() -> String.valueOf(coins + 100).equals(home.goldcoinNumberText.getText().toString()));
    }

    @Test
    public void withdrawalQuotaVideoIsReported() throws Exception {
        start();
        click(home.bt_get_withdrawal_quota);
        waitUntil(() -> shown(UnlockWithDrawalQuotaDialog.class) != null);
        UnlockWithDrawalQuotaDialog quota = shown(UnlockWithDrawalQuotaDialog.class);
        assertEquals("0/5", text(quota, R.id.see_ad_number));
        click(quota.findViewById(R.id.circlerProgeress));
        // Polls the server until the type-7 item has counted one watched video, then the dialog
        // must read 1/5.
        waitUntil(() -> tomorrowQuotaSeen() == 1);
        assertEquals("1/5", text(quota, R.id.see_ad_number));
    }

    /**
     * Returns the watched count of the first item of type 7, or -1 when there is none. Each call
     * makes a blocking request.
     */
    private int tomorrowQuotaSeen() {
        for (WithdrawalConfigEntity.DataBean item : model.getWithdrawalConfig().blockingFirst().getData()) {
            if (item.getType() == 7) {
                return item.getHadSeeAdNum();
            }
        }
        return -1;
    }

    /** 本版本（1000）已是最新，启动不弹；旧版本号时服务器要求更新 */
    @Test
    public void updateAppShowsDialogOnlyWhenNeeded() throws Exception {
        start();
        waitUntil(() -> home.new_people_packet.getVisibility() == View.VISIBLE);
        assertNull(shown(AppUpdateDialog.class));
        // 999 is older than 1000, so the server now answers that an update is needed.
        home.mvpPressenter.updateApp("999");
        waitUntil(() -> shown(AppUpdateDialog.class) != null);
        AppUpdateDialog update = shown(AppUpdateDialog.class);
        assertEquals("有新版本", text(update, R.id.update_content));
        click(update.findViewById(R.id.bt_update));
        assertEquals(Intent.ACTION_VIEW, nextStarted().getAction());
    }

    @Test
    public void challengeCostAndNotEnoughCoinsGoesToFreeAnswer() throws Exception {
        start();
        // A new player's 0 coins are below the 100 cost, so the challenge shows the not-enough
        // dialog and starts nothing. Its confirm button leads to free answer, type 2, and closes
        // the dialog.
        assertEquals("消耗100红包劵", home.challenge_consume_goidcoin.getText().toString());
        click(home.btDiaryChallenge);
        GoldCoinNotEnoughDialog notEnough = shown(GoldCoinNotEnoughDialog.class);
        assertNotNull(notEnough);
        assertNull(nextStarted());
        click(notEnough.findViewById(R.id.bt_true));
        assertAnswerStarted(2);
        assertFalse(notEnough.isShowing());
    }

    @Test
    public void breakthroughAndChallengeOpenAnswerWithTheirType() throws Exception {
        // With 5000 coins the challenge starts type 3 directly, with no not-enough dialog.
        model.reciveNewPacket().blockingFirst();
        start();
        waitUntil(() -> "5000".equals(home.goldcoinNumberText.getText().toString()));
        click(home.btBreakthroughMode);
        assertAnswerStarted(1);
        click(home.btDiaryChallenge);
        assertAnswerStarted(3);
        assertNull(shown(GoldCoinNotEnoughDialog.class));
    }

    /** 从答题等页面回到首页（暂停后恢复）时重新加载红包劵、体力和关数 */
    @Test
    public void comingBackShowsTheNewFigures() throws Exception {
        start();
        // The answers are given after the activity is up, so only the pause and resume reload can
        // show them: 3 × 50 = 150 coins, 10 − 3 = 7 strength and 1 pass.
        answerBreakthrough(3);
        controller.pause().resume();
        waitUntil(() -> "150".equals(home.goldcoinNumberText.getText().toString()));
        assertEquals("7", home.heartsNumber.getText().toString());
        assertEquals("已闯1关", home.breakthroughModePassNumber.getText().toString());
    }

    @Test
    public void breakthroughWithoutStrengthOffersARefillFirst() throws Exception {
        start();
        // 10 answers spend all 10 strength and earn 500 coins, so the breakthrough entry offers a
        // refill instead of starting.
        answerBreakthrough(10);
        controller.pause().resume();
        waitUntil(() -> "500".equals(home.goldcoinNumberText.getText().toString()));
        click(home.btBreakthroughMode);
        PhysicalNotStengthDialog ask = shown(PhysicalNotStengthDialog.class);
        assertEquals("体力不足", text(ask, R.id.not_physical_title));
        assertNull(nextStarted());

        // The refill video restores 3 strength, after which the same entry starts type 1.
        click(ask.findViewById(R.id.bt_add_physical));
        waitUntil(() -> "3".equals(home.heartsNumber.getText().toString()));
        // 入口的点击节流两秒
        Thread.sleep(2000);
        click(home.btBreakthroughMode);
        assertAnswerStarted(1);
    }

    @Test
    public void withdrawalOpensWallet() throws Exception {
        start();
        click(home.btWithdrawal);
        assertEquals(MyWalletActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void avatarOpensSettingsWhoseTogglesAreStored() throws Exception {
        start();
        // Music starts checked. Toggling music and sound effect writes 0 under both keys, and the
        // agreement button opens the agreement dialog.
        click(home.userImage);
        SettingDialog setting = shown(SettingDialog.class);
        CheckBox music = setting.findViewById(R.id.check_music);
        assertTrue(music.isChecked());
        click(music);
        click(setting.findViewById(R.id.check_soundeffect));
        assertEquals(0, Utils.getSpUtils().getInt("musicsetting"));
        assertEquals(0, Utils.getSpUtils().getInt("soundeffect"));
        click(setting.findViewById(R.id.bt_user_agreement));
        assertEquals("用户协议", text(shown(UserAgreementDialog.class), R.id.dialog_title));
    }

    @Test
    public void pullToRefreshReloadsAssets() throws Exception {
        start();
        // The packet is claimed after the first load, so only the refresh can bring 5000 onto the
        // screen.
        model.reciveNewPacket().blockingFirst();
        pullToRefresh();
        waitUntil(() -> "5000".equals(home.goldcoinNumberText.getText().toString()));
        assertFalse(home.commonSwipeRefreshLayout.isRefreshing());
    }

    @Test
    public void failedRequestShowsItsMessage() throws Exception {
        start();
        // An invalid jwt makes the refresh request fail. The failure must show as the
        // login-expired toast, and the indicator must still be cleared.
        Utils.getSpUtils().put("jwt", "expired");
        pullToRefresh();
        waitUntil(() -> "登录已失效，请重新登录".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(home.commonSwipeRefreshLayout.isRefreshing());
    }
}
