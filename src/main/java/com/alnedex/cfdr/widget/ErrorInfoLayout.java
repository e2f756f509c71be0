/*
 * A container that inflates a layout holding a CommonSwipeRefreshLayout and three ViewStubs for
 * loading, empty and network-error states. Each show method inflates its stub on first use, hides
 * the other two views, makes the whole layout visible and ends any running refresh spinner.
 * hideEmptyLayout stops the loading animation and hides the whole layout. The ButterKnife binding
 * fills swiperefreshLayout during construction, and setRefreshListener depends on that.
 */
package com.alnedex.cfdr.widget;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alnedex.cfdr.R;

public class ErrorInfoLayout extends LinearLayout {

    /**
     * Assigned by ErrorInfoLayout_ViewBinding through ButterKnife.bind in initView; it is
     * package-private so the binding class can set it.
     */
    @BindView(R.id.swiperefresh_layout)
    CommonSwipeRefreshLayout swiperefreshLayout;

    /**
     * Null until the first showLoadingView. A ViewStub inflates only once and then leaves the
     * hierarchy, so later calls reuse this stored view.
     */
    private View loadingView;
    public View emptyView;
    private View networkErrorView;
    /**
     * Taken from the loading image's background on the first showLoadingView; hideEmptyLayout
     * stops and rewinds it.
     */
    private AnimationDrawable animationDrawable;
    public OnClickListener onClickListener;

    public ErrorInfoLayout(Context context) {
        super(context);
        initView(context);
    }

    public ErrorInfoLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ErrorInfoLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // Passing this as root attaches the layout's views as children, and this must happen
        // before bind so the required id can be found.
        inflate(context, R.layout.layout_error_info, this);
        ButterKnife.bind(this);
    }

    public void showEmptyView(@DrawableRes int iconRes, @StringRes int message) {
        if (emptyView == null) {
            // First call only: the stub is replaced by the view it inflates.
            ViewStub vs_empty = findViewById(R.id.layout_empty);
            emptyView = vs_empty.inflate();
            hideLoadingView();
            hideNetworkErrorView();
            emptyView.setVisibility(VISIBLE);
        } else {
            hideLoadingView();
            hideNetworkErrorView();
            emptyView.setVisibility(VISIBLE);
        }

        // Each call resets the top compound drawable and the text, so repeated calls with new
        // arguments update the same view.
        AppCompatTextView emptyHintText = emptyView.findViewById(R.id.tv_empty_hint);
        emptyHintText.setCompoundDrawablesWithIntrinsicBounds(0, iconRes, 0, 0);
        emptyHintText.setText(message);

        this.setVisibility(VISIBLE);

        // Ends a pull-to-refresh still in progress, so the spinner does not stay over the new
        // state.
        if (swiperefreshLayout != null && swiperefreshLayout.isRefreshing()) {
            swiperefreshLayout.setRefreshing(false);
        }
    }

    public void showLoadingView() {
        if (loadingView == null) {
            ViewStub vs_loading = findViewById(R.id.layout_loading);
            loadingView = vs_loading.inflate();
            hideNetworkErrorView();
            hideEmptyView();
        } else {
            hideNetworkErrorView();
            hideEmptyView();
            loadingView.setVisibility(VISIBLE);
        }
        if (animationDrawable == null) {
            AppCompatImageView pbLoadingImg = loadingView.findViewById(R.id.iv_loading);
            // The cast requires the loading image's background to be an AnimationDrawable.
            animationDrawable = (AnimationDrawable) pbLoadingImg.getBackground();
        } else {
            animationDrawable.start();
        }
        animationDrawable.start();
        this.setVisibility(VISIBLE);

        if (swiperefreshLayout != null && swiperefreshLayout.isRefreshing()) {
            swiperefreshLayout.setRefreshing(false);
        }
    }

    public void showNetworkView() {
        if (networkErrorView == null) {
            ViewStub vs_network_error = findViewById(R.id.layout_network_error);
            networkErrorView = vs_network_error.inflate();
            hideEmptyView();
            hideLoadingView();
        } else {
            hideEmptyView();
            hideLoadingView();
            networkErrorView.setVisibility(VISIBLE);
        }

        // The listener is applied only here, so setButtonClickListener must be called before
        // showNetworkView for the button to respond. Null leaves the button's listener unchanged.
        if (onClickListener != null) {
            View btRefresh = networkErrorView.findViewById(R.id.bt_refresh);
            btRefresh.setOnClickListener(
                    onClickListener
            );
        }
        this.setVisibility(VISIBLE);
        if (swiperefreshLayout != null && swiperefreshLayout.isRefreshing()) {
            swiperefreshLayout.setRefreshing(false);
        }
    }

    public void setButtonClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public void setRefreshListener(CommonSwipeRefreshLayout.OnRefreshListener onRefreshListener) {
        // Non-null after construction, because the binding requires the view.
        swiperefreshLayout.setRefreshListener(onRefreshListener);
    }

    public CommonSwipeRefreshLayout getSwiperefreshLayout() {
        return swiperefreshLayout;
    }

    public void hideLoadingView() {
        if (loadingView != null) {
            loadingView.setVisibility(GONE);
        }
    }

    public void hideEmptyView() {
        if (emptyView != null) {
            emptyView.setVisibility(GONE);
        }
    }

    public void hideNetworkErrorView() {
        if (networkErrorView != null) {
            networkErrorView.setVisibility(GONE);
        }
    }

    /**
     * Hides only this container; the child views keep their own visibility until the next show
     * method.
     */
    public void hideEmptyLayout() {
        if (animationDrawable != null) {
            animationDrawable.stop();
            // Rewinds to the first frame, so a later start plays from the beginning.
            animationDrawable.selectDrawable(0);
        }
        this.setVisibility(GONE);
    }
}
