/*
 * Drives the daily challenge mode of the answer screen, started with type 3, through helpers
 * inherited from AnswerTestBase, for a player who has already collected the new-player packet.
 * Each test starts a fresh run, then answers questions or advances the main looper clock. It
 * checks the question counter, the countdown text, the reward progress bar and which dialog is
 * showing. The countdown moves only when a test idles the main looper, which is how timeOut
 * reaches the end of the 60 seconds. The runs reach the end, no-reward, complete, reward, close
 * and cue-card dialogs.
 */
package com.alnedex.cfdr.app.happyanswer;

import static com.alnedex.cfdr.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ProgressBar;

import com.alnedex.cfdr.R;
import com.alnedex.cfdr.app.home.model.TabHomeModel;
import com.alnedex.cfdr.widget.dialog.AnswerCompleteDialog;
import com.alnedex.cfdr.widget.dialog.AnswerEndDialog;
import com.alnedex.cfdr.widget.dialog.ChallengeCloseDialog;
import com.alnedex.cfdr.widget.dialog.ChallengeNotRewardDialog;
import com.alnedex.cfdr.widget.dialog.ChallengeRewardGoidCoinDialog;
import com.alnedex.cfdr.widget.dialog.CueCardDialog;

import org.junit.Before;
import org.junit.Test;

import java.time.Duration;

/**
 * 每日挑战（type 3）：60 秒限时，入场 100 红包劵，答对 5/10/15/20 题分档奖励；答错或超时可复活或结束；提示卡标出正确选项。
 */
public class ChallengeTest extends AnswerTestBase {

    /** 新人红包 5000，够付入场费 */
    @Before
    public void coins() {
        // blockingFirst makes the server call finish before start() runs, so the balance is
        // already in place when the run charges its entry fee.
        new TabHomeModel(apiService).reciveNewPacket().blockingFirst();
    }

    /**
     * The title returned by answer is compared with the current question text, so the helper
     * returns only once the next question is on screen and later assertions cannot see the old
     * one.
     */
    private void answerRight() throws Exception {
        String title = answer(true);
        waitUntil(() -> !title.equals(text(R.id.answer_title)));
    }

    /**
     * 倒计时走满 60 秒：59 秒时还在答，之后弹“时间到”。每秒刷新文字时 Robolectric 把时钟多推一帧，
     * 60 次跳秒要略多于 60 秒，所以再走 2 秒。
     */
    private AnswerEndDialog timeOut() {
        // If the countdown ran faster than real seconds, an end dialog would already show here and
        // the null check would fail.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(59));
        assertEquals(null, shown(AnswerEndDialog.class));
        // After the extra seconds the dialog must be up with the time-out title and the counter
        // must read exactly 0s, so the clock stops at zero rather than going negative.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        AnswerEndDialog end = shown(AnswerEndDialog.class);
        assertEquals("时间到", text(end, R.id.show_title));
        assertEquals("0s", text(R.id.count_down_time));
        return end;
    }

    @Test
    public void rightAnswerCountsAndAdvances() throws Exception {
        start(3);
        assertEquals("第1题", text(R.id.question_title));
        assertEquals("60s", text(R.id.count_down_time));
        answerRight();
        assertEquals("第2题", text(R.id.question_title));
        // One correct answer puts the reward progress bar at 1, so the bar advances once per
        // correct answer.
        assertEquals(1, ((ProgressBar) activity.findViewById(R.id.reward_progressbar)).getProgress());
    }

    @Test
    public void wrongAnswerOffersResurrectionThatContinues() throws Exception {
        start(3);
        // With no correct answers, the lower button of the end dialog only offers to end the
        // challenge. After five correct answers (see runEndsOnTimeAfterFirstTierAndPays) the same
        // button offers the 100 tier.
        String first = answer(false);
        waitUntil(() -> shown(AnswerEndDialog.class) != null);
        AnswerEndDialog end = shown(AnswerEndDialog.class);
        assertEquals("回答错误", text(end, R.id.show_title));
        assertEquals("结束挑战", text(end, R.id.bt_low_goldcoid_title));

        // Resurrection closes the dialog and brings a different question text, yet the counter
        // stays at question 1, so the wrong answer did not count as answered.
        click(end.findViewById(R.id.bt_resurrection));
        waitUntil(() -> !first.equals(text(R.id.answer_title)));
        assertFalse(end.isShowing());
        assertEquals("第1题", text(R.id.question_title));
    }

    @Test
    public void runEndsOnTimeWithoutRewardAndCloses() throws Exception {
        start(3);
        // With zero correct answers, the lower button leads to the no-reward dialog instead of the
        // complete dialog, and its confirm button finishes the activity.
        click(timeOut().findViewById(R.id.bt_low_goldcoid));
        ChallengeNotRewardDialog none = shown(ChallengeNotRewardDialog.class);
        assertEquals("您一共回答正确0道题，没有获得红包劵，再接再厉哦！", text(none, R.id.complete_trip));
        click(none.findViewById(R.id.bt_true));
        waitUntil(activity::isFinishing);
    }

    @Test
    public void runEndsOnTimeAfterFirstTierAndPays() throws Exception {
        start(3);
        // Five correct answers reach the first tier, which the end dialog offers as 100 and the
        // record line shows as 5.
        for (int i = 0; i < 5; i++) {
            answerRight();
        }
        AnswerEndDialog end = timeOut();
        assertEquals("领取100红包劵", text(end, R.id.bt_low_goldcoid_title));
        click(end.findViewById(R.id.bt_low_goldcoid));
        waitUntil(() -> shown(AnswerCompleteDialog.class) != null);
        assertEquals("最高纪录：5题", text(R.id.highest_passnumber));

        click(shown(AnswerCompleteDialog.class).findViewById(R.id.bt_general_collection));
        waitUntil(() -> shown(ChallengeRewardGoidCoinDialog.class) != null);
        ChallengeRewardGoidCoinDialog reward = shown(ChallengeRewardGoidCoinDialog.class);
        assertEquals("+100", text(reward, R.id.answer_reward));
        // 5000 fits the 5000 packet, minus the 100 entry fee, plus the 100 reward.
        assertEquals("5000", text(R.id.goldcoin_number));

        // 再来一轮：从第 1 题、60 秒重新开始
        click(reward.findViewById(R.id.bt_again_challenge));
        waitUntil(() -> "第1题".equals(text(R.id.question_title)));
        // The reward dialog must be gone once the new run shows question 1.
        assertFalse(reward.isShowing());
        assertEquals("60s", text(R.id.count_down_time));
    }

    @Test
    public void resurrectionAfterTimeOutRestartsTheClock() throws Exception {
        start(3);
        AnswerEndDialog end = timeOut();
        // The clock restarts from 60s and keeps ticking, reading 59s one idle second later, so the
        // timer itself runs again and not just the text.
        click(end.findViewById(R.id.bt_resurrection));
        waitUntil(() -> !end.isShowing());
        assertEquals("60s", text(R.id.count_down_time));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("59s", text(R.id.count_down_time));
    }

    @Test
    public void backButtonAsksThenLeaves() throws Exception {
        start(3);
        // Back must not finish the screen at once. dialog_close is pressed with a plain
        // performClick and checked immediately, so leaving happens synchronously inside the click
        // handler.
        click(activity.findViewById(R.id.back));
        ChallengeCloseDialog close = shown(ChallengeCloseDialog.class);
        assertFalse(activity.isFinishing());
        close.findViewById(R.id.dialog_close).performClick();
        assertTrue(activity.isFinishing());
    }

    /** 提示卡（看视频）标出正确选项 */
    @Test
    public void cueCardMarksTheRightOption() throws Exception {
        start(3);
        // rightOption gives the index of the correct option for the current question. (right + 1)
        // % 4 picks a neighbouring wrong option, wrapping 3 to 0 across four options, which must
        // keep the plain colour.
        int right = rightOption(text(R.id.answer_title));
        click(activity.findViewById(R.id.bt_cue_card));
        click(shown(CueCardDialog.class).findViewById(R.id.bt_request_trip));
        waitUntil(() -> color(right) == activity.getColor(R.color.answer_option_right));
        assertEquals(activity.getColor(R.color.answer_option), color((right + 1) % 4));
    }
}
