/*
 * Binds the fragment's view fields. The constructor looks up each of the eight ids in the inflated
 * root and stores the typed view in the matching field, and `unbind` sets those fields back to
 * null. The binding holds the fragment until unbind, which may run only once.
 */
package com.alnedex.cfdr.widget.selectimagehelper.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alnedex.cfdr.R;

public class PreviewImageFragment_ViewBinding implements Unbinder {
  private PreviewImageFragment target;

  @UiThread
  public PreviewImageFragment_ViewBinding(PreviewImageFragment target, View source) {
    this.target = target;

    // `findRequiredViewAsType` throws with a message naming the field when the id is missing or
    // the view has another type, so a layout mismatch fails at bind time rather than later as a
    // null field.
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.cb_check, "field 'checkBox'", AppCompatCheckBox.class);
    target.rlAnimParent = Utils.findRequiredViewAsType(source, R.id.rl_anim_parent, "field 'rlAnimParent'", RelativeLayout.class);
    target.tvSelect = Utils.findRequiredViewAsType(source, R.id.tv_select, "field 'tvSelect'", TextView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.ivDelect = Utils.findRequiredViewAsType(source, R.id.iv_delect, "field 'ivDelect'", AppCompatImageView.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", AppCompatTextView.class);
    target.btComfirm = Utils.findRequiredViewAsType(source, R.id.bt_comfirm, "field 'btComfirm'", Button.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PreviewImageFragment target = this.target;
    // A second unbind throws because `target` is cleared on the first call. The local copy lets
    // the fields still be nulled after that.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.checkBox = null;
    target.rlAnimParent = null;
    target.tvSelect = null;
    target.recyclerview = null;
    target.ivDelect = null;
    target.toolbarTitle = null;
    target.btComfirm = null;
    target.toolbar = null;
  }
}
