package com.alnedex.cfdr.app.mine.activity;

import static com.alnedex.cfdr.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;

import com.alnedex.cfdr.AppTestSupport;
import com.alnedex.cfdr.EstateApplicationLike;
import com.alnedex.cfdr.R;
import com.alnedex.cfdr.app.happyanswer.model.BreakthroughModel;
import com.alnedex.cfdr.app.happyanswer.model.ChallengeModel;
import com.alnedex.cfdr.app.home.model.TabHomeModel;
import com.alnedex.cfdr.config.ApiService;
import com.alnedex.cfdr.di.AppModule;
import com.alnedex.cfdr.di.AppModule_ProvideApiServiceFactory;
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

/**
 * 钱包：载入汇率、档位、余额，在钱包里绑微信，选档位提现。第一档 0.3 元 = 3000 金币，要闯过 3 关、看 1 个视频。
 */
@RunWith(RobolectricTestRunner.class)
public class WalletTest {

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
        if (controller != null) {
            controller.destroy();
        }
    }

    /** 打开钱包等它载入，绑上微信，选第一档 */
    private MyWalletActivity openBindAndPickFirstTier(String coins) throws Exception {
        controller = Robolectric.buildActivity(MyWalletActivity.class).setup();
        MyWalletActivity wallet = controller.get();
        waitUntil(() -> wallet.withdrawalRecyclerView.getAdapter().getItemCount() == 7
                && coins.equals(wallet.myGoldCoin.getText().toString()));
        wallet.ifBindWechat.performClick();
        waitUntil(() -> "已绑定".equals(wallet.ifBindWechat.getText().toString()));
        wallet.withdrawalRecyclerView.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.withdrawal_bg_item).performClick();
        assertEquals("3000", wallet.needGoldCoin.getText().toString());
        return wallet;
    }

    private static boolean successShown() {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof WithDrawalSuccessDialog && d.isShowing()) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void withdrawalRunsTheVideoAndEndsInSuccessDialog() throws Exception {
        new TabHomeModel(apiService).reciveNewPacket().blockingFirst();
        BreakthroughModel breakthrough = new BreakthroughModel(apiService);
        ChallengeModel answers = new ChallengeModel(apiService);
        for (int i = 0; i < 9; i++) {
            String id = String.valueOf(breakthrough.getQuestion("1", "").blockingFirst().getData().getId());
            String right = String.valueOf(answers.getCurrentAnswer(id).blockingFirst().getData().getAnswersite());
            breakthrough.answerQuestion(id, right, "1").blockingFirst();
        }
        MyWalletActivity wallet = openBindAndPickFirstTier("5450");
        wallet.btWithdrawal.performClick();
        waitUntil(WalletTest::successShown);
        waitUntil(() -> "2450".equals(wallet.myGoldCoin.getText().toString()));
    }

    @Test
    public void withdrawalWithoutEnoughCoinsIsRefused() throws Exception {
        MyWalletActivity wallet = openBindAndPickFirstTier("0");
        wallet.btWithdrawal.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("您的红包劵不足", ShadowToast.getTextOfLatestToast());
        assertFalse(successShown());
    }
}
