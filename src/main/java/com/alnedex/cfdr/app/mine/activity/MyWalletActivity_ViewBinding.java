/*
 * Connects MyWalletActivity's eighteen view fields to layout ids and clears them again in unbind.
 * Each lookup both finds the view and checks its class, so a missing id or a type mismatch throws
 * while the binding is built. After unbind the activity no longer holds these views, and a second
 * unbind throws IllegalStateException.
 */
package com.alnedex.cfdr.app.mine.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alnedex.cfdr.R;
import com.alnedex.cfdr.widget.CommonSwipeRefreshLayout;

public class MyWalletActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and the first unbind.
   */
  private MyWalletActivity target;

  /**
   * For an activity whose content is already set: the decor view contains the whole window
   * hierarchy, so the content layout's ids can be found from it.
   */
  @UiThread
  public MyWalletActivity_ViewBinding(MyWalletActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Fields are assigned in order; the first id that fails to resolve throws, and the fields after
   * it stay unassigned.
   */
  @UiThread
  public MyWalletActivity_ViewBinding(MyWalletActivity target, View source) {
    this.target = target;

    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", LinearLayout.class);
    target.goldcoinInfomation = Utils.findRequiredViewAsType(source, R.id.goldcoin_infomation, "field 'goldcoinInfomation'", LinearLayout.class);
    target.myGoldCoin = Utils.findRequiredViewAsType(source, R.id.my_gold_coin, "field 'myGoldCoin'", TextView.class);
    target.withdrawalNumber = Utils.findRequiredViewAsType(source, R.id.withdrawal_number, "field 'withdrawalNumber'", TextView.class);
    target.withdrawalRecord = Utils.findRequiredViewAsType(source, R.id.withdrawal_record, "field 'withdrawalRecord'", TextView.class);
    target.withdrawalRecyclerView = Utils.findRequiredViewAsType(source, R.id.withdrawalRecyclerView, "field 'withdrawalRecyclerView'", RecyclerView.class);
    target.iconWechat = Utils.findRequiredViewAsType(source, R.id.icon_wechat, "field 'iconWechat'", ImageView.class);
    target.ifBindWechat = Utils.findRequiredViewAsType(source, R.id.if_bind_wechat, "field 'ifBindWechat'", TextView.class);
    target.withdrawalAgreement = Utils.findRequiredViewAsType(source, R.id.withdrawal_agreement, "field 'withdrawalAgreement'", TextView.class);
    // The id swiperefresh_layout differs from the field name, and the view found must be a
    // CommonSwipeRefreshLayout or a subclass of it.
    target.commonSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swiperefresh_layout, "field 'commonSwipeRefreshLayout'", CommonSwipeRefreshLayout.class);
    target.needGoldCoin = Utils.findRequiredViewAsType(source, R.id.need_gold_coin, "field 'needGoldCoin'", TextView.class);
    target.btWithdrawal = Utils.findRequiredViewAsType(source, R.id.bt_withdrawal, "field 'btWithdrawal'", Button.class);
    // The layout element with this id must be a RelativeLayout or a subclass; a LinearLayout here
    // would fail the class check.
    target.relative_switch_ad_content = Utils.findRequiredViewAsType(source, R.id.relative_switch_ad_content, "field 'relative_switch_ad_content'", RelativeLayout.class);
    target.may_withdrawal_number = Utils.findRequiredViewAsType(source, R.id.may_withdrawal_number, "field 'may_withdrawal_number'", TextView.class);
    target.icon_withdrawal_quota = Utils.findRequiredViewAsType(source, R.id.icon_withdrawal_quota, "field 'icon_withdrawal_quota'", ImageView.class);
    target.icon_withdrawal_quota_two = Utils.findRequiredViewAsType(source, R.id.icon_withdrawal_quota_two, "field 'icon_withdrawal_quota_two'", ImageView.class);
    target.newpeople_trip_item = Utils.findRequiredViewAsType(source, R.id.newpeople_trip_item, "field 'newpeople_trip_item'", RelativeLayout.class);
    target.bt_withdrawal_trip_true = Utils.findRequiredViewAsType(source, R.id.bt_withdrawal_trip_true, "field 'bt_withdrawal_trip_true'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyWalletActivity target = this.target;
    // Reading and nulling target before touching any field makes unbind a one-time operation.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All eighteen bound fields are cleared, in the order they were bound.
    target.back = null;
    target.goldcoinInfomation = null;
    target.myGoldCoin = null;
    target.withdrawalNumber = null;
    target.withdrawalRecord = null;
    target.withdrawalRecyclerView = null;
    target.iconWechat = null;
    target.ifBindWechat = null;
    target.withdrawalAgreement = null;
    target.commonSwipeRefreshLayout = null;
    target.needGoldCoin = null;
    target.btWithdrawal = null;
    target.relative_switch_ad_content = null;
    target.may_withdrawal_number = null;
    target.icon_withdrawal_quota = null;
    target.icon_withdrawal_quota_two = null;
    target.newpeople_trip_item = null;
    target.bt_withdrawal_trip_true = null;
  }
}
