/*
 * Runs a three-page ConvenientBanner of TextViews in a Robolectric activity and advances the
 * paused main looper to watch it turn pages on its own. Touch events sent through
 * dispatchTouchEvent pause and resume the turning, while getCurrentItme and isTurning report the
 * state under test. The pass helper steps the clock in 100 ms slices so that a delay posted from
 * inside a delayed task counts from when that task actually ran.
 */
package com.alnedex.cfdr.widget.convenientbanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.alnedex.cfdr.widget.convenientbanner.holder.Holder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Arrays;

/**
 * 轮播：按间隔翻页、到末页回到第一页，手指按下停、松开按原间隔续播；从没开始翻页时松开不翻。
 */
@RunWith(RobolectricTestRunner.class)
public class ConvenientBannerTest {
    private ConvenientBanner<String> banner;

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        banner = new ConvenientBanner<>(activity, null);
        // The holder keeps the TextView it creates so that updateUI can put the page's string on
        // it; the three strings give page indices 0 to 2.
        banner.setPagers(context -> new Holder<String>() {
            private TextView view;

            @Override
            public View createView(Context context) {
                view = new TextView(context);
                return view;
            }

            @Override
            public void updateUI(Context context, int position, String data) {
                view.setText(data);
            }
        }, Arrays.asList("a", "b", "c"));
        activity.setContentView(banner);
        // Running the pending looper tasks lets the pager bind its pages before any test starts
        // the turning.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void touch(int action) {
        long now = SystemClock.uptimeMillis();
        // Only the action matters to these tests; the point and both times are fixed to (10, 10)
        // at the current uptime.
        MotionEvent ev = MotionEvent.obtain(now, now, action, 10, 10, 0);
        banner.dispatchTouchEvent(ev);
        ev.recycle();
    }

    /** 逐100ms推进时钟：一次跳过去的话，任务里再post的延时会从跳后的时间算起 */
    private static void pass(int ms) {
        for (int t = 0; t < ms; t += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    @Test
    public void turnsPagesWrapsAndPausesWhileTouched() {
        banner.startTurning(1000);
        pass(1000);
        assertEquals(1, banner.getCurrentItme());
        // Two more intervals move the page from 1 to 2 and then wrap it from the last page back to
        // 0.
        pass(2000);
        assertEquals(0, banner.getCurrentItme());

        touch(MotionEvent.ACTION_DOWN);
        // While the finger stays down, three full intervals pass with no turn.
        pass(3000);
        assertEquals(0, banner.getCurrentItme());
        touch(MotionEvent.ACTION_UP);
        // After the finger lifts, the next turn comes one full interval later, moving the page
        // from 0 to 1.
        pass(1000);
        assertEquals(1, banner.getCurrentItme());
    }

    @Test
    public void fingerUpWithoutTurningStartsNothing() {
        touch(MotionEvent.ACTION_DOWN);
        touch(MotionEvent.ACTION_UP);
        // Lifting a finger on a banner that was never started must not start it, so the page is
        // still 0 after an interval.
        assertFalse(banner.isTurning());
        pass(1000);
        assertEquals(0, banner.getCurrentItme());
    }
}
