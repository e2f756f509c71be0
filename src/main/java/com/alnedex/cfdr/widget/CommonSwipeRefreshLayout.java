/*
 * A SwipeRefreshLayout, tinted with one app colour, that checks network connectivity before
 * passing a pull-to-refresh on to its own listener interface. It also declines to intercept touch
 * moves that drift far sideways from where the touch went down. Callers register through
 * setRefreshListener, which wraps their listener in the base class's listener; the wrapper calls
 * it only when connected. mPrevX is written on ACTION_DOWN and read on each later ACTION_MOVE of
 * the same gesture.
 */
package com.alnedex.cfdr.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alnedex.cfdr.R;
import com.alnedex.lib_utils.NetworkUtils;
import com.alnedex.lib_utils.ToastUtils;

public class CommonSwipeRefreshLayout extends SwipeRefreshLayout {
    private OnRefreshListener mOnRefreshListener;
    private float mPrevX;
    /**
     * Scaled touch slop in pixels, read in each constructor; it is final, so both constructors
     * assign it before calling init.
     */
    private final int mTouchSlop;

    public CommonSwipeRefreshLayout(Context context) {
        super(context);
        this.mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        init(context);
    }

    public CommonSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        init(context);
    }

    private void init(Context context) {
        this.setColorSchemeColors(ContextCompat.getColor(context,R.color.red_pressed));
    }
    /**
     * Replaces any base-class listener set earlier. The anonymous wrapper captures this parameter,
     * which shadows the field of the same name.
     */
    public void setRefreshListener(final OnRefreshListener mOnRefreshListener) {
        this.mOnRefreshListener = mOnRefreshListener;
        // Without a network connection, stop the spinner and show a toast instead of refreshing
        setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                if (!NetworkUtils.isConnected()) {
                    // The spinner reset is posted, so it runs later from the view's message queue,
                    // after this onRefresh call has returned.
                    CommonSwipeRefreshLayout.this.post(new Runnable() {
                        @Override
                        public void run() {
                            setRefreshing(false);
                        }
                    });
                    ToastUtils.showShortToast(R.string.network_interrupted);
                    return;
                }
                // Reached only when connected, and then the caller's listener runs instead of the
                // toast.
                mOnRefreshListener.onRefresh();
            }
        });
    }

    public interface OnRefreshListener {
        void onRefresh();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {

            case MotionEvent.ACTION_MOVE:
                final float eventX = ev.getX();
                // Distance is measured from the down position, not from the previous move.
                // Example: with a slop of 24 px, a down at x=100 and a move at x=430 give 330 >
                // 324, so the move is not intercepted.
                float xDiff = Math.abs(eventX - mPrevX);

                // Let clearly horizontal swipes pass through to the children
                if (xDiff > mTouchSlop + 300) {
                    // Returning false leaves the move with the children and skips the base class's
                    // interception for this event.
                    return false;
                }
                break;

            case MotionEvent.ACTION_DOWN:

                // Records the start x of the gesture. A move with no down before it compares
                // against the previous gesture's value, or 0 at first.
                mPrevX = ev.getX();
                break;

            default: {
            }
        }

        // All other actions, and moves within the limit, go to the base class's pull handling.
        return super.onInterceptTouchEvent(ev);
    }
}
