package com.alnedex.cfdr.widget.dialog;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Dialogs open over a started activity; the ad stand-in answers on the main looper, so a tap is
 * followed by running the looper. Callbacks are recorded by name in calls.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class DialogTestBase {
    protected Activity activity;
    protected final List<String> calls = new ArrayList<>();

    @Before
    public void startActivity() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    protected static void tap(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
        idle();
    }

    /** Steps the clock by 100 ms, so that delays posted from delayed tasks count from their own time. */
    protected static void pass(int ms) {
        for (int t = 0; t < ms; t += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    protected static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /** 点了看视频的按钮，视频没加载出来：最后弹出的加载框已经关了 */
    protected static void assertLoadingClosesAfterTap(Dialog dialog, int button) {
        dialog.findViewById(button).performClick();
        idle();
        assertLoadingClosed(dialog);
    }

    protected static void assertLoadingClosed(Dialog dialog) {
        assertNotSame(dialog, ShadowDialog.getLatestDialog());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
