/*
 * Drives breakthrough mode through the page and through the server. finishCheckpoint answers
 * correctly until the pass-complete dialog shows, next taps its next button to reach the unlock
 * dialog, and open taps that dialog, advances the paused looper past the animation, and waits for
 * the new pass label, so these three run in that order. finishFifth moves a player through four
 * passes with the models before the page opens, and the "nextbreakthroughnumberad" preference
 * records the unlock state between them.
 */
package com.alnedex.cfdr.app.happyanswer;

import static com.alnedex.cfdr.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alnedex.cfdr.R;
import com.alnedex.cfdr.app.happyanswer.activity.AnswerActivity;
import com.alnedex.cfdr.app.happyanswer.model.BreakthroughModel;
import com.alnedex.cfdr.app.happyanswer.model.ChallengeModel;
import com.alnedex.cfdr.app.home.model.TabHomeModel;
import com.alnedex.cfdr.widget.dialog.AnswerFailDialog;
import com.alnedex.cfdr.widget.dialog.BreakThroughSuccessDialog;
import com.alnedex.cfdr.widget.dialog.ExitAppDialog;
import com.alnedex.cfdr.widget.dialog.ExtraRewardDialog;
import com.alnedex.cfdr.widget.dialog.OpenNextBreakthroughDialog;
import com.alnedex.lib_utils.Utils;

import org.junit.Test;

import java.time.Duration;

/**
 * 闯关模式（type 1）：答题、过关、看视频解锁下一关、新手引导题、加载失败重试、退出确认。
 */
public class BreakthroughTest extends AnswerTestBase {

    /** 答对本关剩下的题，等过关弹窗 */
    private BreakThroughSuccessDialog finishCheckpoint() throws Exception {
        // One correct answer per round; each round waits for either the pass dialog or a changed
        // title before answering again.
        while (shown(BreakThroughSuccessDialog.class) == null) {
            String title = answer(true);
            // Compares against the title captured in this round, so a title that has changed marks
            // the next question.
            waitUntil(() -> shown(BreakThroughSuccessDialog.class) != null || !title.equals(text(R.id.answer_title)));
        }
        return shown(BreakThroughSuccessDialog.class);
    }

    /** 过关弹窗点“下一关”（先看预加载的视频），得到解锁下一关的弹窗 */
    private OpenNextBreakthroughDialog next(BreakThroughSuccessDialog success) throws Exception {
        click(success.findViewById(R.id.bt_next_challenge));
        waitUntil(() -> shown(OpenNextBreakthroughDialog.class) != null);
        // Tapping next is expected to close the pass dialog before the unlock dialog opens.
        assertFalse(success.isShowing());
        return shown(OpenNextBreakthroughDialog.class);
    }

    /** 已解锁时点“开启下一关”：解锁动画 2.1 秒后向服务器解锁，再取下一关的题 */
    private void open(OpenNextBreakthroughDialog dialog, String pass) throws Exception {
        // This label marks a pass that is already unlocked and can be opened at once.
        assertEquals("开启下一关", text(dialog, R.id.see_ad_number_title));
        click(dialog.findViewById(R.id.bt_next_breakthrough));
        // idle would skip delayed messages, so idleFor moves the paused looper's clock forward 2.1
        // s to run the delayed unlock.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        waitUntil(() -> pass.equals(text(R.id.breakthrough_mode_pass_number)));
        assertEquals("0/3", text(R.id.breakthrough_mode_pass_number_two));
        assertFalse(dialog.isShowing());
        // getInt returns -1 for a missing key, so 0 here means the page wrote the value back to 0.
        assertEquals(0, Utils.getSpUtils().getInt("nextbreakthroughnumberad"));
    }

    @Test
    public void rightAnswerPaysAndAdvances() throws Exception {
        start(1);
        assertEquals("第1关", text(R.id.breakthrough_mode_pass_number));
        assertEquals("0/3", text(R.id.breakthrough_mode_pass_number_two));
        String first = answer(true);
        waitUntil(() -> !first.equals(text(R.id.answer_title)));
        // One correct answer takes the coin counter from 0 to 50 and progress to 1 of 3.
        assertEquals("50", text(R.id.goldcoin_number));
        assertEquals("1/3", text(R.id.breakthrough_mode_pass_number_two));
        assertEquals(1, ((ProgressBar) activity.findViewById(R.id.current_pass_progressbar)).getProgress());
    }

    /** 答错弹窗；看视频悔题后重答同一题 */
    @Test
    public void wrongAnswerOpensFailDialogAndRegretRetriesTheQuestion() throws Exception {
        start(1);
        String title = answer(false);
        waitUntil(() -> shown(AnswerFailDialog.class) != null);
        AnswerFailDialog fail = shown(AnswerFailDialog.class);
        // A wrong answer leaves coins at 0 and progress at 0/3.
        assertEquals("0", text(R.id.goldcoin_number));
        assertEquals("0/3", text(R.id.breakthrough_mode_pass_number_two));

        click(fail.findViewById(R.id.bt_regret));
        waitUntil(() -> !fail.isShowing());
        // After the regret, the same question is expected again; answering it correctly moves
        // progress to 1/3.
        assertEquals(title, answer(true));
        waitUntil(() -> !title.equals(text(R.id.answer_title)));
        assertEquals("1/3", text(R.id.breakthrough_mode_pass_number_two));
    }

    /** 前几关不用看视频：“下一关”直接是开启 */
    @Test
    public void checkpointCompletesAndNextOpensWithoutVideo() throws Exception {
        start(1);
        BreakThroughSuccessDialog success = finishCheckpoint();
        assertEquals("第1关", text(success, R.id.current_checkpoint));
        OpenNextBreakthroughDialog dialog = next(success);
        assertEquals("第2关", text(dialog, R.id.breakthrough_pass_number));
        open(dialog, "第2关");
    }

    /** 先在服务器上闯过 4 关（签到、补体力凑够 18 点体力），再在页面上闯完第 5 关 */
    private BreakThroughSuccessDialog finishFifth() throws Exception {
        TabHomeModel home = new TabHomeModel(apiService);
        // Sign-in and the added strength gather the strength needed for four passes on the server.
        home.StengthSignIn().blockingFirst();
        home.addStengthNumber().blockingFirst();
        BreakthroughModel breakthrough = new BreakthroughModel(apiService);
        ChallengeModel answers = new ChallengeModel(apiService);
        // Four passes of three questions is 12 answers. Each fetches a question, asks
        // ChallengeModel for its correct site, and submits that site.
        for (int i = 0; i < 4 * 3; i++) {
            String id = String.valueOf(breakthrough.getQuestion("1", "0").blockingFirst().getData().getId());
            String right = String.valueOf(answers.getCurrentAnswer(id).blockingFirst().getData().getAnswersite());
            breakthrough.answerQuestion(id, right, "1").blockingFirst();
        }
        start(1);
        // The page picks up the server's progress and opens at pass 5.
        assertEquals("第5关", text(R.id.breakthrough_mode_pass_number));
        return finishCheckpoint();
    }

    /** 服务器配置：第 5 关以后的关卡要看 1 个视频才解锁。解锁第 6 关要先看完视频。 */
    @Test
    public void passBeyondFifthUnlocksAfterItsVideo() throws Exception {
        OpenNextBreakthroughDialog dialog = next(finishFifth());
        assertEquals("第6关", text(dialog, R.id.breakthrough_pass_number));
        // Zero of the one required video watched.
        assertEquals("0/1", text(dialog, R.id.see_ad_number));

        // While the pass is still locked, tapping plays the video; the wait ends when the
        // preference reads -1, which is also what getInt returns for a missing key.
        click(dialog.findViewById(R.id.bt_next_breakthrough));
        waitUntil(() -> Utils.getSpUtils().getInt("nextbreakthroughnumberad") == -1);
        open(dialog, "第6关");
    }

    /** 过了第 5 关从过关弹窗回首页，再进闯关照常出第 6 关的题 */
    @Test
    public void returningAfterFifthGetsNextQuestion() throws Exception {
        // Going home from the pass dialog is expected to finish the activity, and a new page opens
        // at pass 6.
        click(finishFifth().findViewById(R.id.bt_back_home));
        assertTrue(activity.isFinishing());
        start(1);
        assertEquals("第6关", text(R.id.breakthrough_mode_pass_number));
    }

    @Test
    public void newPlayerAnswersGuidanceQuestionFirst() throws Exception {
        // Setting the flag to 1 makes the page lead with the guidance question.
        Utils.getSpUtils().put("newpeopleanswer", 1);
        start(1);
        View guidance = activity.findViewById(R.id.newpeople_trip_item);
        assertEquals(View.VISIBLE, guidance.getVisibility());
        String title = text(R.id.answer_title);
        // The guidance answer label must match the text of the correct option, whose item view is
        // itself a TextView.
        assertEquals(text(R.id.newpeople_trip_answer_name), ((TextView) option(rightOption(title))).getText().toString());

        // Tapping the guidance answer submits it; the page then hides the guidance, clears the
        // flag, and pays 50 coins.
        click(activity.findViewById(R.id.newpeople_trip_answer_question));
        waitUntil(() -> !title.equals(text(R.id.answer_title)));
        assertEquals(View.GONE, guidance.getVisibility());
        assertEquals(0, Utils.getSpUtils().getInt("newpeopleanswer"));
        assertEquals("50", text(R.id.goldcoin_number));
    }

    @Test
    public void packetShowsTodaysTaskRewards() throws Exception {
        start(1);
        click(activity.findViewById(R.id.bt_breakthrough_packet));
        waitUntil(() -> shown(ExtraRewardDialog.class) != null);
    }

    @Test
    public void failedLoadShowsRetryThatReloads() throws Exception {
        String jwt = Utils.getSpUtils().getString("jwt");
        // A rejected jwt makes the first load fail, so the retry view appears.
        Utils.getSpUtils().put("jwt", "expired");
        launch(1);
        View retry = activity.findViewById(R.id.load_fail);
        waitUntil(() -> retry.getVisibility() == View.VISIBLE);

        // The real jwt is restored before the retry, so the reload succeeds and hides the retry
        // view.
        Utils.getSpUtils().put("jwt", jwt);
        click(retry);
        waitUntil(() -> text(R.id.answer_title).length() > 0);
        assertEquals(View.GONE, retry.getVisibility());
    }

    @Test
    public void freeAnswerTitleOpensFreeAnswer() throws Exception {
        start(1);
        click(activity.findViewById(R.id.freeanswer_title));
        // Free answer opens the same AnswerActivity with type 2.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(AnswerActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(2, next.getIntExtra("type", -1));
    }

    @Test
    public void backAsksBeforeLeaving() throws Exception {
        start(1);
        // Back shows the exit dialog instead of finishing, and only its exit button finishes the
        // activity.
        activity.onBackPressed();
        ExitAppDialog exit = shown(ExitAppDialog.class);
        assertEquals("确定要退出答题吗？", text(exit, R.id.dialog_title));
        assertFalse(activity.isFinishing());
        click(exit.findViewById(R.id.bt_exit));
        assertTrue(activity.isFinishing());
    }
}
