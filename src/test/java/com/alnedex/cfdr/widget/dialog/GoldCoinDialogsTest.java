/*
 * Builds a GoldCoinDialog over a fresh activity in setUp, shows it with "10" and runs the looper.
 * Each test then taps the double or the general button and checks both whether the dialog closes
 * and which listener method gets recorded. The double path goes through a rewarded video, so its
 * callback waits for the looper, while the general path calls back directly.
 */
package com.alnedex.cfdr.widget.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.alnedex.cfdr.AppTestSupport;
import com.alnedex.cfdr.R;

import org.junit.Before;
import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;

/**
 * 金币奖励弹窗：翻倍要看完激励视频才回调，普通领取直接回调。
 */
public class GoldCoinDialogsTest extends DialogTestBase {
    private GoldCoinDialog dialog;

    @Before
    public void setUp() {
        dialog = new GoldCoinDialog(activity, new GoldCoinDialog.GoldCoinOnClickListener() {
            @Override
            public void DoubleOnClick() {
                calls.add("double");
            }

            @Override
            public void GeneralOnClick() {
                calls.add("general");
            }
        });
        dialog.showDialog("10", activity);
        idle();
    }

    @Test
    public void doubleRunsRewardVideoThenDoubleOnClick() {
        dialog.findViewById(R.id.bt_double_collection).performClick();
        // The dialog closes at once, but nothing is reported until the looper delivers the video's
        // answer.
        assertFalse(dialog.isShowing());
        assertEquals(Collections.emptyList(), calls);
        idle();
        assertEquals(Arrays.asList("double"), calls);
    }

    @Test
    public void doubleWithoutAVideoClosesTheLoadingBox() throws Exception {
        AppTestSupport.failAds();
        // With the ads failing, the loading dialog that the tap opened must end up closed, and no
        // callback may run.
        assertLoadingClosesAfterTap(dialog, R.id.bt_double_collection);
        assertEquals(Collections.emptyList(), calls);
    }

    @Test
    public void generalFiresGeneralOnClick() {
        tap(dialog, R.id.bt_general_collection);
        // The general button closes the dialog and calls back without any video.
        assertFalse(dialog.isShowing());
        assertEquals(Arrays.asList("general"), calls);
    }
}
