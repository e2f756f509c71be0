/*
 * Robolectric tests for BannerAdView, run against a MockWebServer that serves the banner image and
 * receives the impression and click tracker hits. A helper builds the view for one ad bean and
 * records each listener callback by name into the shared events list. It attaches the rendered
 * view to the activity's content so the view can be laid out and exposed. The tests then advance
 * the main looper by hand and compare the order of the recorded events.
 */
package com.obvadex.zkad.banner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.obvadex.zkad.bean.ZKAdBean;
import com.obvadex.zkad.bean.ZKBannerAd;
import com.obvadex.zkad.bean.ZKBannerBean;
import com.obvadex.zkad.bean.ZkAdRequest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

@RunWith(RobolectricTestRunner.class)
public class BannerAdViewTest {

    private final MockWebServer server = new MockWebServer();
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    /**
     * Shared by the listener and the assertions. JUnit creates a new test object for each test
     * method, so every test starts with an empty list.
     */
    private final List<String> events = new ArrayList<>();

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    private ZKAdBean bean() {
        ZKAdBean bean = new ZKAdBean();
        bean.zkBannerBean = new ZKBannerBean();
        // The image URL points at the mock server, so loading the picture is one of the requests
        // the first test counts.
        bean.zkBannerBean.image_url = server.url("/banner.png").toString();
        return bean;
    }

    /** 渲染好就放进页面，回调按名字记下 */
    private BannerAdView banner(ZKAdBean bean) {
        BannerAdView banner = new BannerAdView(activity, new ZkAdRequest(), Collections.singletonList(bean));
        banner.setAdListener(new ZKBannerAd.BannerAdInteractionListener() {
            @Override
            public void onRenderSuccess(View view, int count) {
                events.add("render");
                ((ViewGroup) activity.findViewById(android.R.id.content)).addView(view);
            }

            @Override
            public void onAdShow() {
                events.add("show");
            }

            @Override
            public void onAdClick() {
                events.add("click");
            }

            @Override
            public void onAdClose() {
                events.add("close");
            }
        });
        return banner;
    }

    @Test
    public void buildsShowsAndReportsTheBanner() throws Exception {
        // Three empty 200 responses, one each for the image, the impression tracker and the click
        // tracker. Each enqueued response is consumed by one request in arrival order.
        for (int i = 0; i < 3; i++) {
            server.enqueue(new MockResponse());
        }
        ZKAdBean bean = bean();
        bean.imp_trackers.add(server.url("/imp").toString());
        bean.click_trackers.add(server.url("/click").toString());
        BannerAdView banner = banner(bean);

        banner.show();
        // 画出来 500ms 后算曝光
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        // Clicks the root and then the close view. The idle() that follows runs whatever those
        // clicks posted to the main looper before the events are checked.
        banner.rootView.performClick();
        banner.closeView.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // 默认宽 320dp，高是宽的 1/6.4
        assertEquals(320 * activity.getResources().getDisplayMetrics().density, banner.rootView.getLayoutParams().width, 1);
        // With a density of 1, the width is 320 px and the height is 320 / 6.4 = 50 px. The delta
        // of 1 absorbs rounding to whole pixels.
        assertEquals(banner.adWidth / 6.4, banner.rootView.getLayoutParams().height, 1);
        assertEquals(Arrays.asList("render", "show", "click", "close"), events);
        Set<String> requested = new HashSet<>();
        for (int i = 0; i < 3; i++) {
            // Waits up to 10 seconds for each of the three requests. The paths go into a set, so
            // the order in which they arrive is not checked.
            requested.add(server.takeRequest(10, TimeUnit.SECONDS).getPath());
        }
        assertEquals(new HashSet<>(Arrays.asList("/banner.png", "/imp", "/click")), requested);
    }

    /** 画出来后半秒内 release：到点不再曝光，也不出错 */
    @Test
    public void releasedBannerIsNotExposed() {
        BannerAdView banner = banner(bean());

        banner.show();
        // Release comes 100 ms after show, inside the 500 ms exposure delay. The later 600 ms idle
        // passes the moment the exposure would otherwise have fired.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        banner.release();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));

        // Only render is expected: there is no show, and there is no click or close because
        // nothing was clicked.
        assertEquals(Arrays.asList("render"), events);
    }
}
