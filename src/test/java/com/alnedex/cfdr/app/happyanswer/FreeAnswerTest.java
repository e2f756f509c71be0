/*
 * Covers free answer mode, type 2, through AnswerTestBase. A correct answer pays 50 coins through
 * a gold coin dialog, the video button doubles the reward, a wrong answer opens the fail dialog,
 * and the cue card recolours the right option. Each test notes the question text before acting and
 * waits for it to change, to show the flow moved on to the next question.
 */
package com.alnedex.cfdr.app.happyanswer;

import static com.alnedex.cfdr.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.alnedex.cfdr.R;
import com.alnedex.cfdr.widget.dialog.AnswerFailDialog;
import com.alnedex.cfdr.widget.dialog.CueCardDialog;
import com.alnedex.cfdr.widget.dialog.GoldCoinDialog;

import org.junit.Test;

/**
 * 自由答题（type 2）：答对领金币（看视频翻倍）、答错弹窗、提示卡标出正确选项。
 */
public class FreeAnswerTest extends AnswerTestBase {

    /**
     * In this mode a correct answer stops at a coin dialog, so the helper waits for that dialog
     * and returns it rather than waiting for the next question.
     */
    private GoldCoinDialog answerRight() throws Exception {
        answer(true);
        waitUntil(() -> shown(GoldCoinDialog.class) != null);
        return shown(GoldCoinDialog.class);
    }

    @Test
    public void rightAnswerPaysAndAdvances() throws Exception {
        start(2);
        String first = text(R.id.answer_title);
        GoldCoinDialog coins = answerRight();
        // The coins are already credited while the dialog is open: the balance reads 50 before
        // collection is pressed.
        assertEquals("+50", text(coins, R.id.answer_reward));
        assertEquals("50", text(R.id.goldcoin_number));
        click(coins.findViewById(R.id.bt_general_collection));
        waitUntil(() -> !first.equals(text(R.id.answer_title)));
    }

    @Test
    public void videoDoublesTheReward() throws Exception {
        start(2);
        String first = text(R.id.answer_title);
        GoldCoinDialog coins = answerRight();
        click(coins.findViewById(R.id.bt_double_collection));
        // Doubling gives 50 + 50 = 100. The dialog must be closed and the next question shown
        // afterwards.
        waitUntil(() -> "100".equals(text(R.id.goldcoin_number)));
        assertFalse(coins.isShowing());
        waitUntil(() -> !first.equals(text(R.id.answer_title)));
    }

    @Test
    public void wrongAnswerOpensFailDialogAndGiveUpMovesOn() throws Exception {
        start(2);
        String first = answer(false);
        waitUntil(() -> shown(AnswerFailDialog.class) != null);
        // A wrong answer pays nothing, so the balance stays at 0 while the fail dialog is open.
        assertEquals("0", text(R.id.goldcoin_number));
        click(shown(AnswerFailDialog.class).findViewById(R.id.bt_give_up));
        waitUntil(() -> !first.equals(text(R.id.answer_title)));
    }

    @Test
    public void cueCardMarksTheRightOption() throws Exception {
        start(2);
        int right = rightOption(text(R.id.answer_title));
        int plain = activity.getColor(R.color.answer_option);
        // Before the card is used, the right option has the plain colour, so the later change must
        // come from the card.
        assertEquals(plain, color(right));
        click(activity.findViewById(R.id.bt_cue_card));
        CueCardDialog card = shown(CueCardDialog.class);
        click(card.findViewById(R.id.bt_request_trip));
        waitUntil(() -> color(right) != plain);
        assertEquals(activity.getColor(R.color.answer_option_right), color(right));
        assertEquals(plain, color((right + 1) % 4));
        assertFalse(card.isShowing());
    }
}
