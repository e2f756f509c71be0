/*
 * Covers prompt-style dialogs. It checks that PromptDialog fires only the callback of the button
 * tapped, that ExtraRewardDialog claims an eligible row after its video and marks that row, and
 * that SettingDialog shows its stored switches, reports toggles and starts MyWalletActivity. It
 * also checks that the action sheet hands the chosen index to its listener. All callbacks are
 * recorded by name in the shared calls list.
 */
package com.alnedex.cfdr.widget.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.widget.Button;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.alnedex.cfdr.R;
import com.alnedex.cfdr.app.happyanswer.entity.TaskRewardListEntity;
import com.alnedex.cfdr.app.mine.activity.MyWalletActivity;
import com.alnedex.lib_utils.Utils;
import com.google.gson.Gson;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 提示类弹窗：确认框的两个回调、额外奖励列表领取后看视频回调、设置按存的开关显示并回调切换、底部选项框回调所选项。
 */
public class PromptDialogsTest extends DialogTestBase {

    @Test
    public void promptCancelFiresCancelOnceAndOkNever() {
        // Each branch gets its own dialog with both an ok and a cancel callback, so a wrong
        // dispatch would show up as the other name.
        PromptDialog cancelled = new PromptDialog(activity, "确定？", () -> calls.add("ok"), () -> calls.add("cancel"));
        cancelled.show();
        tap(cancelled, R.id.tljr_dialog_exit_cancel);
        assertFalse(cancelled.isShowing());
        assertEquals(Arrays.asList("cancel"), calls);

        // calls is shared within the test, so it is cleared before the second branch.
        calls.clear();
        PromptDialog confirmed = new PromptDialog(activity, "确定？", () -> calls.add("ok"), () -> calls.add("cancel"));
        confirmed.show();
        tap(confirmed, R.id.tljr_dialog_exit_ok);
        assertFalse(confirmed.isShowing());
        assertEquals(Arrays.asList("ok"), calls);
    }

    @Test
    public void extraRewardFitRowClaimsAfterVideo() {
        // The first row is "unfit" and the second is "fit" with pass_b 20; only the fit row's
        // button is expected to read as a claim button.
        List<TaskRewardListEntity.DataBean.RewardLstBean> rows = new ArrayList<>(Arrays.asList(
                new Gson().fromJson("{\"pass_b\":10,\"status\":\"unfit\"}", TaskRewardListEntity.DataBean.RewardLstBean.class),
                new Gson().fromJson("{\"pass_b\":20,\"status\":\"fit\"}", TaskRewardListEntity.DataBean.RewardLstBean.class)));
        ExtraRewardDialog dialog = new ExtraRewardDialog(activity, pass -> calls.add("claim " + pass));
        dialog.setListData(rows, 12);
        dialog.showDialog(activity, true);
        idle();
        RecyclerView list = dialog.findViewById(R.id.extraRewardRecyclerView);
        // Child 1 is the second, "fit" row, since both rows have been laid out after the looper
        // ran.
        Button claim = list.getChildAt(1).findViewById(R.id.bt_collection);
        assertEquals("领取", claim.getText().toString());

        claim.performClick();
        idle();
        // Claiming rewrites the row's status in the list passed in to "reward" and reports its
        // pass_b, giving "claim 20".
        assertEquals("reward", rows.get(1).getStatus());
        assertEquals(Arrays.asList("claim 20"), calls);
    }

    @Test
    public void settingShowsStoredSwitchesAndReportsToggles() {
        // Stored music 0 shows the music box unchecked; see_take_cash is set to 1 before the
        // dialog is built.
        Utils.getSpUtils().put("musicsetting", 0);
        Utils.getSpUtils().put("see_take_cash", 1);
        SettingDialog dialog = new SettingDialog(activity, new SettingDialog.SettingOnClickListener() {
            @Override
            public void musicSetting(boolean isChecked) {
                calls.add("music " + isChecked);
            }

            @Override
            public void soundeffectSetting(boolean isChecked) {
                calls.add("sound " + isChecked);
            }

            @Override
            public void userAgreementOnclick() {
                calls.add("agreement");
            }

            @Override
            public void privacyAgreementOnClick() {
                calls.add("privacy");
            }
        });
        dialog.showDialog();
        assertFalse(((CheckBox) dialog.findViewById(R.id.check_music)).isChecked());
        // Showing the dialog already records "sound true" before any tap, so it stays first in the
        // later expected lists.
        assertEquals(Arrays.asList("sound true"), calls);

        // Tapping the unchecked music box checks it and reports "music true".
        tap(dialog, R.id.check_music);
        tap(dialog, R.id.bt_user_agreement);
        assertEquals(Arrays.asList("sound true", "music true", "agreement"), calls);
        tap(dialog, R.id.bt_withdrawal);
        // The withdrawal button starts MyWalletActivity from the host activity rather than calling
        // back.
        assertEquals(MyWalletActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void actionSheetReportsTheChosenItem() {
        AlertDialog dialog = (AlertDialog) new ActionSheetDialogBuilder(activity)
                .setButtons(R.string.loading, R.string.network_interrupted, (d, which) -> calls.add("item " + which))
                .create();
        dialog.show();
        // The item is picked by its index, and the listener receives that same index as which.
        shadowOf(dialog).clickOnItem(ActionSheetDialogBuilder.BUTTON2);
        assertEquals(Arrays.asList("item " + ActionSheetDialogBuilder.BUTTON2), calls);
    }
}
