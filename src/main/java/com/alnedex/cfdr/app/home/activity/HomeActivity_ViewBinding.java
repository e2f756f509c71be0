/*
 * Connects HomeActivity's view fields to the views in its layout, and clears them again, as a
 * Butterknife Unbinder. The two-argument constructor looks up each id under the given root view.
 * It casts each view to the field's type and fails if a view is absent or of another type. unbind
 * drops the stored activity and nulls every bound field. Because the target is then null, a second
 * unbind throws IllegalStateException.
 */
package com.alnedex.cfdr.app.home.activity;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alnedex.cfdr.R;
import com.alnedex.cfdr.widget.NoScrollViewPager;

public class HomeActivity_ViewBinding implements Unbinder {
  private HomeActivity target;

  @UiThread
  public HomeActivity_ViewBinding(HomeActivity target) {
    // Searches the whole window, so the content layout must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeActivity_ViewBinding(HomeActivity target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", NoScrollViewPager.class);
    target.buttonHome = Utils.findRequiredViewAsType(source, R.id.button_home, "field 'buttonHome'", RadioButton.class);
    target.buttonMoney = Utils.findRequiredViewAsType(source, R.id.button_money, "field 'buttonMoney'", RadioButton.class);
    target.buttonMine = Utils.findRequiredViewAsType(source, R.id.button_mine, "field 'buttonMine'", RadioButton.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The activity reference is cleared before the fields, so this binder no longer holds the
    // activity.
    this.target = null;

    target.viewPager = null;
    target.buttonHome = null;
    target.buttonMoney = null;
    target.buttonMine = null;
    target.radioGroup = null;
  }
}
