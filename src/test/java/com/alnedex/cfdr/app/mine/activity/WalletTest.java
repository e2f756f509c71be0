/*
 * Robolectric tests of MyWalletActivity. Each test logs in, then builds its own ApiService from
 * the module factories. It uses that service to change the account on the server (new-user packet,
 * answered questions) outside the UI, before or while the wallet is open. The wallet is then
 * driven by clicks, and waitUntil polls for the texts and dialogs that the replies produce. The
 * controller is kept in a field so tearDown destroys whichever wallet a test opened.
 */
package com.alnedex.cfdr.app.mine.activity;

import static com.alnedex.cfdr.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alnedex.cfdr.AppTestSupport;
import com.alnedex.cfdr.EstateApplicationLike;
import com.alnedex.cfdr.R;
import com.alnedex.cfdr.app.happyanswer.model.BreakthroughModel;
import com.alnedex.cfdr.app.happyanswer.model.ChallengeModel;
import com.alnedex.cfdr.app.home.model.TabHomeModel;
import com.alnedex.cfdr.config.ApiService;
import com.alnedex.cfdr.di.AppModule;
import com.alnedex.cfdr.di.AppModule_ProvideApiServiceFactory;
import com.alnedex.cfdr.widget.dialog.UnlockWithDrawalQuotaDialog;
import com.alnedex.cfdr.widget.dialog.WithDrawalSuccessDialog;
import com.alnedex.lib_network.di.ApiModule;
import com.alnedex.lib_network.di.ApiModule_ProvideOkHttpClientFactory;
import com.alnedex.lib_network.di.ApiModule_ProvideRetroftFactory;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

/**
 * 钱包：载入汇率、档位、余额，在钱包里绑微信，选档位提现。第一档 0.3 元 = 3000 金币，要闯过 3 关、看 1 个视频。
 */
@RunWith(RobolectricTestRunner.class)
public class WalletTest {

    /**
     * Used only for server-side setup; the wallet under test loads through its own requests.
     */
    private ApiService apiService;
    private ActivityController<MyWalletActivity> controller;

    @Before
    public void setUp() throws Exception {
        AppTestSupport.startServer();
        AppTestSupport.logIn();
        ApiModule api = new ApiModule();
        apiService = AppModule_ProvideApiServiceFactory.create(new AppModule(EstateApplicationLike.applicationLike),
                ApiModule_ProvideRetroftFactory.create(api, ApiModule_ProvideOkHttpClientFactory.create(api))).get();
    }

    @After
    public void tearDown() {
        // Null when a test ended before open ran.
        if (controller != null) {
            controller.destroy();
        }
    }

    /** 打开钱包等汇率、档位、余额载入 */
    private MyWalletActivity open(String coins) throws Exception {
        controller = Robolectric.buildActivity(MyWalletActivity.class).setup();
        MyWalletActivity wallet = controller.get();
        // Requires exactly seven adapter items and a balance text equal to coins, e.g. "0" for an
        // account that has claimed nothing; any other balance keeps the wait going.
        waitUntil(() -> wallet.withdrawalRecyclerView.getAdapter().getItemCount() == 7
                && coins.equals(wallet.myGoldCoin.getText().toString()));
        return wallet;
    }

    /** 打开钱包等它载入，绑上微信，选第一档 */
    private MyWalletActivity openBindAndPickFirstTier(String coins) throws Exception {
        MyWalletActivity wallet = open(coins);
        wallet.ifBindWechat.performClick();
        waitUntil(() -> "已绑定".equals(wallet.ifBindWechat.getText().toString()));
        // Tapped only after the label reads bound, so the later withdrawal runs against a bound
        // account.
        wallet.withdrawalRecyclerView.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.withdrawal_bg_item).performClick();
        assertEquals("3000", wallet.needGoldCoin.getText().toString());
        return wallet;
    }

    private static <T extends Dialog> T shown(Class<T> type) {
        T found = null;
        // Keeps the last dialog of the type that is still showing, since earlier ones stay in
        // ShadowDialog's list; returns null when none is.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (type.isInstance(d) && d.isShowing()) {
                found = type.cast(d);
            }
        }
        return found;
    }

    private static boolean successShown() {
        return shown(WithDrawalSuccessDialog.class) != null;
    }

    /** 第 3 格：明日额度（type 7）那一项，排版前为 null */
    private static View quotaItem(MyWalletActivity wallet) {
        RecyclerView.ViewHolder holder = wallet.withdrawalRecyclerView.findViewHolderForAdapterPosition(2);
        // Null until the RecyclerView has laid out position 2, so callers poll it through
        // waitUntil.
        return holder == null ? null : holder.itemView;
    }

    @Test
    public void withdrawalRunsTheVideoAndEndsInSuccessDialog() throws Exception {
        new TabHomeModel(apiService).reciveNewPacket().blockingFirst();
        BreakthroughModel breakthrough = new BreakthroughModel(apiService);
        ChallengeModel answers = new ChallengeModel(apiService);
        // Nine questions, each fetched in playmode 1 and answered with the index the hint endpoint
        // reports as right.
        for (int i = 0; i < 9; i++) {
            String id = String.valueOf(breakthrough.getQuestion("1", "").blockingFirst().getData().getId());
            String right = String.valueOf(answers.getCurrentAnswer(id).blockingFirst().getData().getAnswersite());
            breakthrough.answerQuestion(id, right, "1").blockingFirst();
        }
        // 5450 is the balance after the packet and the answers; paying for the 3000-coin first
        // tier leaves the 2450 awaited below.
        MyWalletActivity wallet = openBindAndPickFirstTier("5450");
        wallet.btWithdrawal.performClick();
        waitUntil(WalletTest::successShown);
        waitUntil(() -> "2450".equals(wallet.myGoldCoin.getText().toString()));
    }

    @Test
    public void withdrawalWithoutEnoughCoinsIsRefused() throws Exception {
        // A fresh account shows 0, below the 3000 the tier needs, so the click must end in the
        // shortage toast and no success dialog.
        MyWalletActivity wallet = openBindAndPickFirstTier("0");
        wallet.btWithdrawal.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("您的红包劵不足", ShadowToast.getTextOfLatestToast());
        assertFalse(successShown());
    }

    /** 明日额度：点开解锁弹窗，每看完一个视频上报一次，看满 5 个后这一项变成已解锁 */
    @Test
    public void tomorrowQuotaVideosUnlockTomorrowsQuota() throws Exception {
        MyWalletActivity wallet = open("0");
        quotaItem(wallet).findViewById(R.id.withdrawal_item).performClick();
        UnlockWithDrawalQuotaDialog dialog = shown(UnlockWithDrawalQuotaDialog.class);
        for (int i = 1; i <= 5; i++) {
            // Each tap counts one video; the next tap waits until the counter reads i/5, e.g. 3/5
            // after the third, so reports never overlap.
            dialog.findViewById(R.id.circlerProgeress).performClick();
            String seen = i + "/5";
            waitUntil(() -> seen.equals(((TextView) dialog.findViewById(R.id.see_ad_number)).getText().toString()));
        }
        // The unlocked mark is a separate view in the third item, found again on every poll
        // because the holder can be null before layout.
        waitUntil(() -> quotaItem(wallet) != null
                && quotaItem(wallet).findViewById(R.id.get_withdrawal_quota_success_item).getVisibility() == View.VISIBLE);
        quotaItem(wallet).findViewById(R.id.withdrawal_item).performClick();
        assertEquals("明日解锁，敬请期待", ShadowToast.getTextOfLatestToast());
    }

    /** 下拉刷新重新载入汇率、档位和余额 */
    @Test
    public void pullToRefreshReloads() throws Exception {
        MyWalletActivity wallet = open("0");
        // Claimed after the first load showed 0, so only a reload can show the new 5000.
        new TabHomeModel(apiService).reciveNewPacket().blockingFirst();
        // The listener is read from SwipeRefreshLayout's private mListener and called directly
        // instead of performing a swipe; setRefreshing(true) first puts the layout in the state a
        // swipe would.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        wallet.commonSwipeRefreshLayout.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(wallet.commonSwipeRefreshLayout)).onRefresh();
        // Also waiting for the spinner to stop shows that the refresh completed, not just that the
        // balance changed.
        waitUntil(() -> "5000".equals(wallet.myGoldCoin.getText().toString())
                && !wallet.commonSwipeRefreshLayout.isRefreshing());
    }
}
