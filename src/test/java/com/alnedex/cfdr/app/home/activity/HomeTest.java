/*
 * Exercises HomeActivity for a logged-in player. It covers tab buttons moving the pager, the exit
 * prompt on back, the repeating video red-packet timer and its pause and resume through RxBus
 * events, which activity hosts a packet that falls due, and SwitchAdActivity leading on to the
 * wallet. setUp forces the packet interval to 3 seconds, and time moves only through passSeconds
 * on the main looper. Dialogs are found through ShadowDialog and matched to their activity by
 * unwrapping their context.
 */
package com.alnedex.cfdr.app.home.activity;

import static com.alnedex.cfdr.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;

import com.alnedex.cfdr.AppTestSupport;
import com.alnedex.cfdr.R;
import com.alnedex.cfdr.app.home.fragment.TabHomeFragment;
import com.alnedex.cfdr.app.home.fragment.TabMakeMoneyFragment;
import com.alnedex.cfdr.app.mine.activity.MyWalletActivity;
import com.alnedex.cfdr.app.mine.fragment.TabMineFragment;
import com.alnedex.cfdr.utils.rxbus.RxBus;
import com.alnedex.cfdr.utils.rxbus.event.RefreshActivityEvent;
import com.alnedex.cfdr.widget.dialog.ExitAppDialog;
import com.alnedex.cfdr.widget.dialog.GoldCoinDialog;
import com.alnedex.cfdr.widget.dialog.RedEnvelopeDialog;
import com.alnedex.lib_utils.Utils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * 首页：tab 切换、返回键、视频红包计时（间隔由启动页存的 time_in_second_of_video_redpacket，这里设 3 秒）。
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /**
     * Kept so tearDown can destroy the home activity after each test.
     */
    private ActivityController<HomeActivity> home;
    /**
     * Set only by the wallet test and null in the others, hence the null check in tearDown.
     */
    private ActivityController<MyWalletActivity> wallet;

    @Before
    public void setUp() throws Exception {
        AppTestSupport.startServer();
        AppTestSupport.logIn();
        // Written before the activity is built so its timer uses 3 seconds. The tests below rely
        // on 2 seconds showing nothing and 3 seconds showing the packet.
        Utils.getSpUtils().put("time_in_second_of_video_redpacket", 3);
        home = Robolectric.buildActivity(HomeActivity.class).setup();
    }

    /** 退订 RxBus，别的测试发的事件不再落到这里的页面上 */
    @After
    public void tearDown() {
        home.destroy();
        if (wallet != null) {
            wallet.destroy();
        }
    }

    /**
     * Advances the main looper clock and runs every task due in that window, which is what lets
     * the packet timer fire.
     */
    private static void passSeconds(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /**
     * Walks every dialog ever shown and keeps the last one of the type that is still showing, so
     * the most recent wins. Returns null when there is none.
     */
    private static <T extends Dialog> T shown(Class<T> type) {
        T found = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (type.isInstance(d) && d.isShowing()) {
                found = type.cast(d);
            }
        }
        return found;
    }

    /** 弹窗是不是在这个页面上开的 */
    private static Activity owner(Dialog dialog) {
        // A dialog's context wraps the context it was created with, so unwrapping one level yields
        // the owning activity. A non-Activity base would throw ClassCastException.
        return (Activity) ((ContextWrapper) dialog.getContext()).getBaseContext();
    }

    @Test
    public void tabsSwitchPages() {
        HomeActivity a = home.get();
        // getItem is called directly to check which fragment class each index holds. Indexes 0, 1
        // and 2 match the home, money and mine buttons.
        FragmentPagerAdapter pages = (FragmentPagerAdapter) a.viewPager.getAdapter();
        a.buttonMoney.performClick();
        assertEquals(1, a.viewPager.getCurrentItem());
        assertTrue(pages.getItem(1) instanceof TabMakeMoneyFragment);
        a.buttonMine.performClick();
        assertEquals(2, a.viewPager.getCurrentItem());
        assertTrue(pages.getItem(2) instanceof TabMineFragment);
        a.buttonHome.performClick();
        assertEquals(0, a.viewPager.getCurrentItem());
        assertTrue(pages.getItem(0) instanceof TabHomeFragment);
    }

    @Test
    public void backAsksBeforeExit() {
        HomeActivity a = home.get();
        a.onBackPressed();
        ExitAppDialog ask = shown(ExitAppDialog.class);
        assertFalse(a.isFinishing());
        ask.findViewById(R.id.bt_exit).performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void redPacketIsDueAfterIntervalAndItsVideoPaysCoins() throws Exception {
        // At 2 seconds there is no packet, and at 3 there is one owned by home, matching the
        // interval set in setUp.
        passSeconds(2);
        assertNull(shown(RedEnvelopeDialog.class));
        passSeconds(1);
        RedEnvelopeDialog packet = shown(RedEnvelopeDialog.class);
        assertSame(home.get(), owner(packet));
        packet.findViewById(R.id.bt_get_red_envelope).performClick();
        waitUntil(() -> shown(GoldCoinDialog.class) != null);
        GoldCoinDialog coins = shown(GoldCoinDialog.class);
        // The packet pays 20 here. The double button grants another 20, which the toast confirms,
        // and the packet dialog closes.
        assertEquals("+20", ((TextView) coins.findViewById(R.id.answer_reward)).getText().toString());
        // 翻倍：看完视频再得一份，红包弹窗关掉
        coins.findViewById(R.id.bt_double_collection).performClick();
        waitUntil(() -> "翻倍多得20红包劵".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(packet.isShowing());
    }

    @Test
    public void stopTimePausesStartTimeResumesAndHomeRedPacketRestarts() {
        // Two seconds pass, then stopTime freezes the timer. Five more seconds bring no packet,
        // although it was due at 3.
        passSeconds(2);
        RxBus.getDefault().post(new RefreshActivityEvent("stopTime"));
        passSeconds(5);
        assertNull(shown(RedEnvelopeDialog.class));
        // After startTime and 首页红包 a full 3 seconds are needed again, with nothing at 2 and a
        // packet at 3. So the countdown restarts from the interval instead of resuming from the 2
        // seconds already spent.
        RxBus.getDefault().post(new RefreshActivityEvent("startTime"));
        RxBus.getDefault().post(new RefreshActivityEvent("首页红包"));
        passSeconds(2);
        assertNull(shown(RedEnvelopeDialog.class));
        passSeconds(1);
        assertSame(home.get(), owner(shown(RedEnvelopeDialog.class)));
    }

    /** 钱包在前台时到点的红包由钱包弹出 */
    @Test
    public void redPacketDueWhileWalletIsInFrontShowsInWallet() {
        // The order mirrors a real switch: home pauses, the wallet is created and resumed, then
        // home stops. The timer keeps running, and the due packet attaches to the wallet in front.
        home.pause();
        wallet = Robolectric.buildActivity(MyWalletActivity.class).setup();
        home.stop();
        passSeconds(3);
        assertSame(wallet.get(), owner(shown(RedEnvelopeDialog.class)));
    }

    /** 插屏过渡页：插屏展示、关闭后，switchMode 1 进钱包并关掉自己 */
    @Test
    public void switchAdOpensWalletAfterInterstitialCloses() throws Exception {
        // switchMode 1 sends the transition screen to the wallet. The screen finishes itself, and
        // its next started intent names MyWalletActivity.
        Intent intent = new Intent(home.get(), SwitchAdActivity.class).putExtra("switchMode", 1);
        SwitchAdActivity ad = Robolectric.buildActivity(SwitchAdActivity.class, intent).setup().get();
        waitUntil(ad::isFinishing);
        assertEquals(MyWalletActivity.class.getName(), shadowOf(ad).getNextStartedActivity().getComponent().getClassName());
    }

    /** 插屏出错也离开过渡页，照样进钱包 */
    @Test
    public void switchAdOpensWalletWhenTheInterstitialFails() throws Exception {
        // With ads made to fail, the same ending is expected: the screen still finishes and opens
        // the wallet.
        AppTestSupport.failAds();
        Intent intent = new Intent(home.get(), SwitchAdActivity.class).putExtra("switchMode", 1);
        SwitchAdActivity ad = Robolectric.buildActivity(SwitchAdActivity.class, intent).setup().get();
        waitUntil(ad::isFinishing);
        assertEquals(MyWalletActivity.class.getName(), shadowOf(ad).getNextStartedActivity().getComponent().getClassName());
    }
}
