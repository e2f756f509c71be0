/*
 * Drives the withdrawal dialogs through taps and a test clock, and checks the callbacks they fire,
 * which are recorded in order in calls. seeAd builds a see-ad dialog at 0 of 2 videos. The quota
 * dialog takes its target from the stored unclocktorromquota value and its current count from
 * setData. The unlock dialog is observed through RefreshActivityEvent messages on the RxBus, and
 * the success dialog only has to close.
 */
package com.alnedex.cfdr.widget.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.alnedex.cfdr.AppTestSupport;
import com.alnedex.cfdr.R;
import com.alnedex.cfdr.utils.rxbus.RxBus;
import com.alnedex.cfdr.utils.rxbus.event.RefreshActivityEvent;
import com.alnedex.lib_utils.Utils;

import io.reactivex.disposables.Disposable;

import org.junit.Test;

import java.util.Arrays;

/**
 * 提现弹窗：看够视频回调提现，额度弹窗每看一次上报并在够数时换成已获得，解锁动画自己关闭。
 */
public class WithdrawalDialogsTest extends DialogTestBase {

    private WithDrawalSeeAdDialog seeAd() {
        WithDrawalSeeAdDialog dialog = new WithDrawalSeeAdDialog(activity, new WithDrawalSeeAdDialog.WithDrawalSeeAdOnClickListener() {
            @Override
            public void withDrawalOnClick() {
                calls.add("withdrawal");
            }

            @Override
            public void uploadAdNumber() {
                calls.add("upload");
            }
        });
        // Starts at 0 watched out of 2 needed, so two taps reach the target.
        dialog.setData(0, 2);
        dialog.showDialog();
        return dialog;
    }

    @Test
    public void seeAdReachingTargetFiresWithdrawal() {
        WithDrawalSeeAdDialog dialog = seeAd();
        tap(dialog, R.id.bt_see_ad);
        assertEquals("1/2", text(dialog, R.id.withdrawal_see_ad_number));
        tap(dialog, R.id.bt_see_ad);
        // The first tap adds one upload. The second tap reaches 2/2 and adds withdrawal before its
        // own upload, so reaching the target fires withdrawal ahead of that tap's report.
        assertEquals(Arrays.asList("upload", "withdrawal", "upload"), calls);
    }

    @Test
    public void seeAdVideoErrorClosesTheLoadingBoxAndCountsNothing() throws Exception {
        // Makes ad loading fail, so the tap opens a loading box that has to close again without
        // counting a video.
        AppTestSupport.failAds();
        WithDrawalSeeAdDialog dialog = seeAd();
        assertLoadingClosesAfterTap(dialog, R.id.bt_see_ad);
        assertEquals("0/2", text(dialog, R.id.withdrawal_see_ad_number));
        assertTrue(calls.isEmpty());
    }

    @Test
    public void quotaVideoCountsUpToTheQuota() {
        // The quota target is read from this stored key, here 2.
        Utils.getSpUtils().put("unclocktorromquota", 2);
        UnlockWithDrawalQuotaDialog dialog = new UnlockWithDrawalQuotaDialog(activity, () -> calls.add("upload"));
        // One video is already counted, so a single tap makes 2/2.
        dialog.setData(1);
        dialog.showDialog();
        tap(dialog, R.id.circlerProgeress);
        assertEquals("2/2", text(dialog, R.id.see_ad_number));
        assertEquals("已获得提现额度", text(dialog, R.id.withdrawal_quita_status_title));
        // 够数后再点只提示，不再放视频
        tap(dialog, R.id.circlerProgeress);
        // There is still only one upload, because the tap past the quota plays no video and
        // reports nothing.
        assertEquals(Arrays.asList("upload"), calls);
    }

    @Test
    public void quotaSetDataWithLowerCountResetsReachedTexts() {
        UnlockWithDrawalQuotaDialog dialog = new UnlockWithDrawalQuotaDialog(activity, () -> calls.add("upload"));
        // A count of 5 shows the reached title. The lower count of 2 must then put back both the
        // not-reached title and the claim label.
        dialog.setData(5);
        assertEquals("已获得提现额度", text(dialog, R.id.withdrawal_quita_status_title));
        dialog.setData(2);
        assertEquals("未获得提现额度", text(dialog, R.id.withdrawal_quita_status_title));
        assertEquals("领", text(dialog, R.id.withdrawal_quita_status));
    }

    @Test
    public void unlockAnimationStopsTimerThenClosesItself() {
        // Records the message of each RefreshActivityEvent. It is disposed at the end so that no
        // later event is added to calls.
        Disposable d = RxBus.getDefault().toObservable(RefreshActivityEvent.class).subscribe(e -> calls.add(e.getMessage()));
        UnLockWithDrawalDialog dialog = new UnLockWithDrawalDialog(activity);
        dialog.showDialog("0.3", "3000");
        assertTrue(dialog.isShowing());
        // Showing the dialog sends stopTime at once.
        assertEquals(Arrays.asList("stopTime"), calls);
        // Advancing the test clock by 6000 ms lets the dialog close itself and post startTime
        // after the earlier stopTime.
        pass(6000);
        assertFalse(dialog.isShowing());
        assertEquals(Arrays.asList("stopTime", "startTime"), calls);
        d.dispose();
    }

    @Test
    public void withdrawalSuccessOkCloses() {
        WithDrawalSuccessDialog dialog = new WithDrawalSuccessDialog(activity);
        dialog.show();
        // Tapping bt_true alone must dismiss the dialog.
        tap(dialog, R.id.bt_true);
        assertFalse(dialog.isShowing());
    }
}
