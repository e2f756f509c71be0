/*
 * Connects the fragment's layout to its @BindView fields. The constructor, reached through
 * ButterKnife.bind in onCreateView, looks up each of the thirteen ids in the inflated view and
 * assigns the matching field. It fails, naming the field in its message, when a view is missing or
 * has another type, so the ids and types here must match the layout and the fragment's
 * declarations. unbind reverses this by setting every one of those fields to null. Both write the
 * fields directly, so they must stay non-private in this package.
 */
package com.alnedex.cfdr.widget.selectimagehelper.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.alnedex.cfdr.R;
import com.alnedex.cfdr.widget.selectimagehelper.widget.DisableableCoordinatorLayout;

public class SelectImageFragment_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and the first unbind, which is how a repeated unbind is
   * detected.
   */
  private SelectImageFragment target;

  @UiThread
  public SelectImageFragment_ViewBinding(SelectImageFragment target, View source) {
    this.target = target;

    target.btComfirm = Utils.findRequiredViewAsType(source, R.id.bt_comfirm, "field 'btComfirm'", Button.class);
    target.ryView = Utils.findRequiredViewAsType(source, R.id.ry_view, "field 'ryView'", RecyclerView.class);
    target.tvCatalogue = Utils.findRequiredViewAsType(source, R.id.tv_catalogue, "field 'tvCatalogue'", TextView.class);
    target.ivArrows = Utils.findRequiredViewAsType(source, R.id.iv_arrows, "field 'ivArrows'", ImageView.class);
    target.rlShowPopup = Utils.findRequiredViewAsType(source, R.id.rl_show_popup, "field 'rlShowPopup'", RelativeLayout.class);
    target.btPerview = Utils.findRequiredViewAsType(source, R.id.bt_perview, "field 'btPerview'", Button.class);
    target.rlButtom = Utils.findRequiredViewAsType(source, R.id.rl_buttom, "field 'rlButtom'", RelativeLayout.class);
    target.rlTransparent = Utils.findRequiredViewAsType(source, R.id.rl_transparent, "field 'rlTransparent'", RelativeLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", AppCompatTextView.class);
    target.rlParent = Utils.findRequiredViewAsType(source, R.id.rl_parent, "field 'rlParent'", DisableableCoordinatorLayout.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectImageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields are, so a second call throws instead of running
    // twice.
    this.target = null;

    // After this point the fragment's view fields are null, so later callbacks such as a delayed
    // mHandler post must not touch them.
    target.btComfirm = null;
    target.ryView = null;
    target.tvCatalogue = null;
    target.ivArrows = null;
    target.rlShowPopup = null;
    target.btPerview = null;
    target.rlButtom = null;
    target.rlTransparent = null;
    target.progressBar = null;
    target.toolbarTitle = null;
    target.rlParent = null;
    target.appBarLayout = null;
    target.toolbar = null;
  }
}
