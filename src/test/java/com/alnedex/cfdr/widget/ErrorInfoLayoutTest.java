/*
 * Exercises an ErrorInfoLayout built directly inside a bare Robolectric activity. The tests switch
 * it between its loading, empty and network states and read visibilities back to confirm that only
 * one state shows at a time. The loading and network panels are reached as the parents of the
 * views they contain, the iv_loading image and the bt_refresh button.
 */
package com.alnedex.cfdr.widget;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.alnedex.cfdr.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * 状态布局：加载、空、断网三种状态互斥显示，断网页的刷新按钮回调。
 */
@RunWith(RobolectricTestRunner.class)
public class ErrorInfoLayoutTest {
    private ErrorInfoLayout layout;
    /**
     * Counts refresh clicks seen by the listener; JUnit makes a new test instance for each test,
     * so it starts at zero every time.
     */
    private int refreshClicks;

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        layout = new ErrorInfoLayout(activity);
        activity.setContentView(layout);
    }

    private View loadingView() {
        return (View) layout.findViewById(R.id.iv_loading).getParent();
    }

    private View networkView() {
        return (View) layout.findViewById(R.id.bt_refresh).getParent();
    }

    @Test
    public void networkRefreshThenEmptyStateThenHidden() {
        layout.setButtonClickListener(v -> refreshClicks++);
        layout.showNetworkView();
        layout.findViewById(R.id.bt_refresh).performClick();
        assertEquals(1, refreshClicks);

        // The hint text comes from the string resource passed in, checked below against that
        // resource's literal text.
        layout.showEmptyView(R.mipmap.ic_default, R.string.network_interrupted);
        assertEquals(View.GONE, networkView().getVisibility());
        assertEquals(View.VISIBLE, layout.emptyView.getVisibility());
        assertEquals("网络连接已断开，请检查网络", ((TextView) layout.findViewById(R.id.tv_empty_hint)).getText().toString());

        layout.showNetworkView();
        assertEquals(View.GONE, layout.emptyView.getVisibility());
        assertEquals(View.VISIBLE, networkView().getVisibility());

        // hideEmptyLayout hides the whole layout, not only the state panel showing at the time.
        layout.hideEmptyLayout();
        assertEquals(View.GONE, layout.getVisibility());
    }

    @Test
    public void firstLoadingAndNetworkViewsHideTheOtherStates() {
        // Showing the empty state first lets the next calls prove that loading hides it, and that
        // network then hides loading.
        layout.showEmptyView(R.mipmap.ic_default, R.string.loading);
        layout.showLoadingView();
        assertEquals(View.GONE, layout.emptyView.getVisibility());
        assertEquals(View.VISIBLE, loadingView().getVisibility());
        layout.showNetworkView();
        assertEquals(View.GONE, loadingView().getVisibility());
        assertEquals(View.VISIBLE, networkView().getVisibility());
    }
}
