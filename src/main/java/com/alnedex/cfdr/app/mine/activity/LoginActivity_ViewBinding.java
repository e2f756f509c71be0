/*
 * Looks up LoginActivity's four bound views by id and assigns them to its fields, using the
 * window's decor view as the root when none is given. Each lookup throws, naming the field, if the
 * id is absent or the view has the wrong type. unbind clears the fields and works once; a second
 * call throws IllegalStateException.
 */
package com.alnedex.cfdr.app.mine.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alnedex.cfdr.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    target.start_login = Utils.findRequiredViewAsType(source, R.id.startLogin, "field 'start_login'", AppCompatButton.class);
    target.checkUserAgreement = Utils.findRequiredViewAsType(source, R.id.check_user_agreement, "field 'checkUserAgreement'", CheckBox.class);
    target.btUserAgreement = Utils.findRequiredViewAsType(source, R.id.bt_user_agreement, "field 'btUserAgreement'", TextView.class);
    target.btPrivacyAgreement = Utils.findRequiredViewAsType(source, R.id.bt_privacy_agreement, "field 'btPrivacyAgreement'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, which is what makes any later unbind fail the check
    // above.
    this.target = null;

    target.start_login = null;
    target.checkUserAgreement = null;
    target.btUserAgreement = null;
    target.btPrivacyAgreement = null;
  }
}
