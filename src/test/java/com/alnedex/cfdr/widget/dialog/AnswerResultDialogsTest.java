/*
 * Checks which listener method the answer-result dialogs call once a tap and the rewarded video
 * after it have played out, and how the unlock dialog counts watched videos. Every tap is followed
 * by a looper run, so ad answers posted to the main looper are delivered before the recorded calls
 * are compared.
 */
package com.alnedex.cfdr.widget.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alnedex.cfdr.R;
import com.alnedex.lib_utils.Utils;

import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;

/**
 * 答题结果弹窗：复活/领取按按下的按钮分派视频奖励，过关弹窗播预加载的视频，解锁下一关数视频次数。
 */
public class AnswerResultDialogsTest extends DialogTestBase {

    private AnswerEndDialog answerEnd(boolean multiplied) {
        AnswerEndDialog dialog = new AnswerEndDialog(activity, new AnswerEndDialog.AnswerEndOnClickListener() {
            @Override
            public void resurrectionOnClick(boolean isShowAd) {
                calls.add("resurrection " + isShowAd);
            }

            @Override
            public void lowGoldCoidOnClick() {
                calls.add("lowGold");
            }

            @Override
            public void dialogCloseOnClick() {
                calls.add("close");
            }
        });
        // The multiplied flag decides where the low-gold button's video is routed; the other
        // arguments are display texts.
        dialog.showDialog(activity, "复活", "领取", multiplied, "挑战结束");
        idle();
        return dialog;
    }

    @Test
    public void answerEndResurrectionComesAfterTheVideo() {
        tap(answerEnd(false), R.id.bt_resurrection);
        // The resurrection tap must end in exactly one resurrectionOnClick(false), with no close
        // callback.
        assertEquals(Arrays.asList("resurrection false"), calls);
    }

    @Test
    public void answerEndMultipliedLowGoldRoutesItsVideoToLowGold() {
        tap(answerEnd(true), R.id.bt_low_goldcoid);
        // With the multiplied flag on, the low-gold tap reports only lowGoldCoidOnClick.
        assertEquals(Arrays.asList("lowGold"), calls);
    }

    @Test
    public void breakThroughNextPlaysThePreloadedVideo() {
        BreakThroughSuccessDialog dialog = new BreakThroughSuccessDialog(activity, new BreakThroughSuccessDialog.BreakThroughSuccessOnClickListener() {
            @Override
            public void DialogCloseOnClick() {
                calls.add("close");
            }

            @Override
            public void NextOnClick() {
                calls.add("next");
            }

            @Override
            public void BackHomeOnClick() {
                calls.add("home");
            }
        });
        // The video is preloaded before the dialog shows; showing alone fires nothing, and only
        // the tap on bt_next_challenge reports "next".
        dialog.preLoadAdVieo(activity);
        dialog.showDialog(activity, "5", true);
        idle();
        assertEquals(Collections.emptyList(), calls);
        tap(dialog, R.id.bt_next_challenge);
        assertEquals(Arrays.asList("next"), calls);
    }

    @Test
    public void openNextBreakthroughCountsVideosThenUnlocks() {
        // The stored count is reset to 0 so the counting below starts from a known value.
        Utils.getSpUtils().put("nextbreakthroughnumberad", 0);
        OpenNextBreakthroughDialog dialog = new OpenNextBreakthroughDialog(activity, new OpenNextBreakthroughDialog.OpenNextBreakthroughInterFace() {
            @Override
            public void nextBreakthroughOnClickListener() {
                calls.add("next");
            }

            @Override
            public void nextBreakthroughTripOnClickListener() {
                calls.add("trip");
            }
        });
        // The second argument, 2, is the number of videos needed: the label goes 0/2, then 1/2
        // after one tap, and the second tap stores -1 and changes the title text.
        dialog.showDialog(3, 2, false);
        assertEquals("0/2", text(dialog, R.id.see_ad_number));

        tap(dialog, R.id.bt_next_breakthrough);
        assertEquals("1/2", text(dialog, R.id.see_ad_number));
        tap(dialog, R.id.bt_next_breakthrough);
        assertEquals(-1, Utils.getSpUtils().getInt("nextbreakthroughnumberad", 0));
        assertEquals("开启下一关", text(dialog, R.id.see_ad_number_title));
        assertEquals(Collections.emptyList(), calls);

        // Once unlocked, a third tap reports "next", but only after about two seconds of stepped
        // time.
        tap(dialog, R.id.bt_next_breakthrough);
        pass(2100);
        assertEquals(Arrays.asList("next"), calls);
    }

    @Test
    public void challengeNotRewardSentenceCountsQuestions() {
        ChallengeNotRewardDialog dialog = new ChallengeNotRewardDialog(activity, () -> calls.add("true"));
        dialog.showDialog(activity, "3");
        // The count "3" passed to showDialog is placed inside the sentence.
        assertEquals("您一共回答正确3道题，没有获得红包劵，再接再厉哦！", text(dialog, R.id.complete_trip));
        tap(dialog, R.id.bt_true);
        // The dialog stays open after its button fires the callback.
        assertTrue(dialog.isShowing());
        assertEquals(Arrays.asList("true"), calls);
    }
}
