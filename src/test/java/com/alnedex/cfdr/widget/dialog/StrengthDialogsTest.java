/*
 * Checks that the not-enough-strength dialog, shown in setUp with a fresh callback pair, fires
 * only the supplement callback when its add button is tapped. The calls list comes from
 * DialogTestBase and records one label per callback.
 */
package com.alnedex.cfdr.widget.dialog;

import static org.junit.Assert.assertEquals;

import com.alnedex.cfdr.R;

import org.junit.Before;
import org.junit.Test;

import java.util.Arrays;

/**
 * 体力不足弹窗：补体力在激励视频奖励验证时回调。
 */
public class StrengthDialogsTest extends DialogTestBase {
    private PhysicalNotStengthDialog dialog;

    @Before
    public void setUp() {
        dialog = new PhysicalNotStengthDialog(activity, new PhysicalNotStengthDialog.SupplementPhysical() {
            @Override
            public void supplementPhysicalOnClick() {
                calls.add("supplement");
            }

            @Override
            public void noSupplementPhysicalOnClick() {
                calls.add("no");
            }
        });
        dialog.showDialog(activity, false, "体力不足");
        idle();
    }

    @Test
    public void addStrengthAfterVerifiedVideo() {
        tap(dialog, R.id.bt_add_physical);
        // Exactly one "supplement" entry is expected, so the no-supplement callback must not fire
        // as well.
        assertEquals(Arrays.asList("supplement"), calls);
    }
}
