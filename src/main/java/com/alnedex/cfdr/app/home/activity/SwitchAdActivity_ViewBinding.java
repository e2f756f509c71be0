/*
 * Binds SwitchAdActivity's ad container field to relative_switch_ad_content and clears it on
 * unbind. A missing or wrongly typed view fails at bind time. A second unbind throws
 * IllegalStateException because the stored target is already null.
 */
package com.alnedex.cfdr.app.home.activity;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alnedex.cfdr.R;

public class SwitchAdActivity_ViewBinding implements Unbinder {
  private SwitchAdActivity target;

  @UiThread
  public SwitchAdActivity_ViewBinding(SwitchAdActivity target) {
    // The default search root is the window's decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SwitchAdActivity_ViewBinding(SwitchAdActivity target, View source) {
    this.target = target;

    target.relativeSwitchAdContent = Utils.findRequiredViewAsType(source, R.id.relative_switch_ad_content, "field 'relativeSwitchAdContent'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SwitchAdActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.relativeSwitchAdContent = null;
  }
}
