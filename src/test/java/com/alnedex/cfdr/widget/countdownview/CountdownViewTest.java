/*
 * Starts a CountdownView under Robolectric and reads its text right after the start and again
 * after the whole time has elapsed on the paused main looper. Each view the end listener reports
 * is collected, to check that the end fires once and names the view itself.
 */
package com.alnedex.cfdr.widget.countdownview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * 倒计时：按时:分:秒显示剩余时间，到0时回调一次。
 */
@RunWith(RobolectricTestRunner.class)
public class CountdownViewTest {

    @Test
    public void countsDownAndReportsTheEnd() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CountdownView view = new CountdownView(activity, null);
        List<CountdownView> ended = new ArrayList<>();
        view.setOnCountdownEndListener(ended::add);

        // 3 661 000 ms is 1 hour, 1 minute and 1 second, which gives the first text "01:01:01".
        view.start(3661000);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("01:01:01", view.getText().toString());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3661000));
        assertEquals("00:00:00", view.getText().toString());
        assertEquals(1, ended.size());
        assertSame(view, ended.get(0));
    }
}
