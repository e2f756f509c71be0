/*
 * Checks the ad handling of several dialogs built on DialogTestBase. Showing a dialog again must
 * leave a single child in its ad container, a rewarded video that does not load must close the
 * loading dialog without firing the reward callback, and SwitchAdDialog must stay hidden when its
 * page has finished or its ad fails. AppTestSupport.failAds is called before building the dialogs
 * whose ads are meant to fail.
 */
package com.alnedex.cfdr.widget.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Dialog;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.alnedex.cfdr.AppTestSupport;
import com.alnedex.cfdr.R;
import com.alnedex.cfdr.app.happyanswer.entity.TaskRewardListEntity;
import com.google.gson.Gson;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 广告位：同一个弹窗再开只留一条广告；激励视频加载失败时加载框关掉；插屏失败或页面已关时不弹出过渡弹窗。
 */
public class AdDialogsTest extends DialogTestBase {

    private static int adCount(Dialog dialog) {
        // The ad view is added to dialog_ad_content, so its child count is the number of ads in
        // the dialog.
        return ((ViewGroup) dialog.findViewById(R.id.dialog_ad_content)).getChildCount();
    }

    @Test
    public void reshownDialogsKeepOneAd() {
        ChallengeCloseDialog close = new ChallengeCloseDialog(activity, new ChallengeCloseDialog.ChallengeCloseOnClickListener() {
            @Override
            public void challengeCloseOnclick() {
            }

            @Override
            public void dialogCloseOnclick() {
            }
        });
        ChallengeNotRewardDialog notReward = new ChallengeNotRewardDialog(activity, () -> calls.add("true"));
        ExtraRewardGoidCoinDialog gold = new ExtraRewardGoidCoinDialog(activity, new ExtraRewardGoidCoinDialog.ExtraRewardGoldCoinOnClickListener() {
            @Override
            public void ContinueReceiveOnClick() {
            }

            @Override
            public void ContinueAnswerOnClick() {
            }
        });
        // Each dialog is shown twice, with the looper run in between; an ad added on every show
        // without clearing the old one would leave a count of 2.
        for (int i = 0; i < 2; i++) {
            close.showDialog(activity);
            notReward.showDialog(activity, "3");
            gold.showDialog(activity, "50");
            idle();
        }
        assertEquals(1, adCount(close));
        assertEquals(1, adCount(notReward));
        assertEquals(1, adCount(gold));
    }

    /** 点了看视频的按钮，视频没加载出来：加载框关掉，不回调领取 */
    @Test
    public void rewardVideoErrorClosesTheLoadingBox() throws Exception {
        AppTestSupport.failAds();
        RedEnvelopeDialog red = new RedEnvelopeDialog(activity, new RedEnvelopeDialog.RedEnvelopeInterface() {
            @Override
            public void getRedEnvelopeOnClickListener() {
                calls.add("red");
            }

            @Override
            public void dialogColseOnClickListener() {
            }
        });
        red.showDialog();
        assertLoadingClosesAfterTap(red, R.id.bt_get_red_envelope);

        ExtraRewardDialog extra = new ExtraRewardDialog(activity, pass -> calls.add("claim " + pass));
        // The single row is parsed from JSON with pass_b 5 and status "fit", the status under
        // which a row offers its claim button.
        List<TaskRewardListEntity.DataBean.RewardLstBean> rows = new ArrayList<>(Collections.singletonList(
                new Gson().fromJson("{\"pass_b\":5,\"status\":\"fit\"}", TaskRewardListEntity.DataBean.RewardLstBean.class)));
        extra.setListData(rows, 6);
        extra.showDialog(activity, true);
        idle();
        RecyclerView list = extra.findViewById(R.id.extraRewardRecyclerView);
        // The looper has already run, so the list has laid out and the holder for position 0
        // exists.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.bt_collection).performClick();
        idle();
        assertLoadingClosed(extra);

        // Neither the red envelope callback nor the claim callback ran, so calls is still empty.
        assertEquals(Collections.emptyList(), calls);
    }

    /** 插屏过渡弹窗：广告失败不弹出；两秒内页面关了也不弹出 */
    @Test
    public void switchAdDialogStaysHiddenWithoutAnAdOrAPage() throws Exception {
        SwitchAdDialog dialog = new SwitchAdDialog(activity);
        dialog.showDialog();
        // The page finishes before the 2 s delay runs out, and pass steps through those 2 s so the
        // delayed work gets to run.
        activity.finish();
        pass(2000);
        assertFalse(dialog.isShowing());

        // Reuses the base class's @Before method to get a new, live activity for the second case.
        startActivity();
        AppTestSupport.failAds();
        dialog = new SwitchAdDialog(activity);
        dialog.showDialog();
        pass(2000);
        assertFalse(dialog.isShowing());
    }
}
