/*
 * Connects a TabHomeFragment's view fields to the views of its inflated layout and later releases
 * them. The constructor looks up 37 views by id under the given root, checks each view's type and
 * assigns it to the matching fragment field. unbind sets the same 37 fields back to null. The
 * target field also records whether the binding is active: the constructor sets it and unbind
 * clears it, so unbind works only once.
 */
package com.alnedex.cfdr.app.home.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alnedex.cfdr.R;
import com.alnedex.cfdr.widget.CommonSwipeRefreshLayout;
import com.alnedex.cfdr.widget.StrokeTextView;
import com.alnedex.cfdr.widget.countdownview.CountdownView;

public class TabHomeFragment_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and the first unbind.
   */
  private TabHomeFragment target;

  /**
   * source must be the layout root that contains every id below. findRequiredViewAsType throws if
   * an id is missing or the view is not of the stated class, and the quoted field text names the
   * field in that error.
   */
  @UiThread
  public TabHomeFragment_ViewBinding(TabHomeFragment target, View source) {
    this.target = target;

    // Each line pairs one layout id with one fragment field. Adding a bound view needs a line here
    // and a matching null line in unbind, or the fragment keeps that reference after unbinding.
    target.userImage = Utils.findRequiredViewAsType(source, R.id.user_image, "field 'userImage'", ImageView.class);
    target.userImageItem = Utils.findRequiredViewAsType(source, R.id.user_image_item, "field 'userImageItem'", RelativeLayout.class);
    target.bgGoldcoin = Utils.findRequiredViewAsType(source, R.id.bg_goldcoin, "field 'bgGoldcoin'", ImageView.class);
    target.iconGroup = Utils.findRequiredViewAsType(source, R.id.icon_group, "field 'iconGroup'", ImageView.class);
    // The classes must match the layout: bt_withdrawal must be a Button, while bt_sign_in is a
    // RelativeLayout and bt_breakthrough_packet an ImageView. Changing a view's tag in the XML
    // means changing the class here too.
    target.btWithdrawal = Utils.findRequiredViewAsType(source, R.id.bt_withdrawal, "field 'btWithdrawal'", Button.class);
    target.new_people_packet = Utils.findRequiredViewAsType(source, R.id.new_people_packet, "field 'new_people_packet'", ImageView.class);
    target.goldcoinNumberText = Utils.findRequiredViewAsType(source, R.id.goldcoin_number, "field 'goldcoinNumberText'", TextView.class);
    target.goldcoinItem = Utils.findRequiredViewAsType(source, R.id.goldcoin_item, "field 'goldcoinItem'", RelativeLayout.class);
    target.challenge_consume_goidcoin = Utils.findRequiredViewAsType(source, R.id.challenge_consume_goidcoin, "field 'challenge_consume_goidcoin'", TextView.class);
    target.bgHearts = Utils.findRequiredViewAsType(source, R.id.bg_hearts, "field 'bgHearts'", ImageView.class);
    target.iconHearts = Utils.findRequiredViewAsType(source, R.id.icon_hearts, "field 'iconHearts'", ImageView.class);
    target.addHearts = Utils.findRequiredViewAsType(source, R.id.add_hearts, "field 'addHearts'", ImageView.class);
    target.heartsNumber = Utils.findRequiredViewAsType(source, R.id.hearts_number, "field 'heartsNumber'", TextView.class);
    target.heartsNumberItem = Utils.findRequiredViewAsType(source, R.id.hearts_number_item, "field 'heartsNumberItem'", RelativeLayout.class);
    target.breakthroughModePassNumber = Utils.findRequiredViewAsType(source, R.id.breakthrough_mode_pass_number, "field 'breakthroughModePassNumber'", TextView.class);
    target.btBreakthroughMode = Utils.findRequiredViewAsType(source, R.id.bt_breakthrough_mode, "field 'btBreakthroughMode'", RelativeLayout.class);
    target.bgDiaryChallenge = Utils.findRequiredViewAsType(source, R.id.bg_diary_challenge, "field 'bgDiaryChallenge'", ImageView.class);
    target.btDiaryChallenge = Utils.findRequiredViewAsType(source, R.id.bt_diary_challenge, "field 'btDiaryChallenge'", RelativeLayout.class);
    // Custom widgets are checked the same way, so the layout must hold a CommonSwipeRefreshLayout
    // here, and further down a CountdownView and a StrokeTextView.
    target.commonSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.commonSwipeRefreshLayout, "field 'commonSwipeRefreshLayout'", CommonSwipeRefreshLayout.class);
    target.ad_content = Utils.findRequiredViewAsType(source, R.id.ad_content, "field 'ad_content'", RelativeLayout.class);
    target.linear_content = Utils.findRequiredViewAsType(source, R.id.linear_content, "field 'linear_content'", LinearLayout.class);
    target.bt_get_withdrawal_quota = Utils.findRequiredViewAsType(source, R.id.bt_get_withdrawal_quota, "field 'bt_get_withdrawal_quota'", ImageView.class);
    target.relative_switch_ad_content = Utils.findRequiredViewAsType(source, R.id.relative_switch_ad_content, "field 'relative_switch_ad_content'", RelativeLayout.class);
    target.btSignIn = Utils.findRequiredViewAsType(source, R.id.bt_sign_in, "field 'btSignIn'", RelativeLayout.class);
    target.btBreakthroughPacket = Utils.findRequiredViewAsType(source, R.id.bt_breakthrough_packet, "field 'btBreakthroughPacket'", ImageView.class);
    target.btRedEnvelope = Utils.findRequiredViewAsType(source, R.id.bt_red_envelope, "field 'btRedEnvelope'", ImageView.class);
    target.icon_breakthrough_packet_trip = Utils.findRequiredViewAsType(source, R.id.icon_breakthrough_packet_trip, "field 'icon_breakthrough_packet_trip'", ImageView.class);
    // signinTime and signinTimeComplete are bound to different classes, so swapping their ids in
    // the layout would fail the type check.
    target.signinTime = Utils.findRequiredViewAsType(source, R.id.signinTime, "field 'signinTime'", CountdownView.class);
    target.signinTimeComplete = Utils.findRequiredViewAsType(source, R.id.signinTimeComplete, "field 'signinTimeComplete'", StrokeTextView.class);
    target.signinNumber = Utils.findRequiredViewAsType(source, R.id.signinNumber, "field 'signinNumber'", TextView.class);
    target.newpeople_trip_item = Utils.findRequiredViewAsType(source, R.id.newpeople_trip_item, "field 'newpeople_trip_item'", RelativeLayout.class);
    target.newpeople_trip_breakthrough = Utils.findRequiredViewAsType(source, R.id.newpeople_trip_breakthrough, "field 'newpeople_trip_breakthrough'", RelativeLayout.class);
    target.newpeople_trip_withDrawal_item = Utils.findRequiredViewAsType(source, R.id.newpeople_trip_withDrawal_item, "field 'newpeople_trip_withDrawal_item'", RelativeLayout.class);
    target.newpeople_trip_withDrawal = Utils.findRequiredViewAsType(source, R.id.newpeople_trip_withDrawal, "field 'newpeople_trip_withDrawal'", RelativeLayout.class);
    target.bt_newpeople_withdrawal_trip = Utils.findRequiredViewAsType(source, R.id.bt_newpeople_withdrawal_trip, "field 'bt_newpeople_withdrawal_trip'", Button.class);
    target.bt_withdrawal_trip_true = Utils.findRequiredViewAsType(source, R.id.bt_withdrawal_trip_true, "field 'bt_withdrawal_trip_true'", LinearLayout.class);
    target.goldcoin_number_trip = Utils.findRequiredViewAsType(source, R.id.goldcoin_number_trip, "field 'goldcoin_number_trip'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TabHomeFragment target = this.target;
    // A second call finds target null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so the check above treats this binding as finished from here on.
    this.target = null;

    // Dropping every view reference lets the old view tree be freed while the fragment lives on;
    // fragment code that reads these fields after unbind gets null.
    target.userImage = null;
    target.userImageItem = null;
    target.bgGoldcoin = null;
    target.iconGroup = null;
    target.btWithdrawal = null;
    target.new_people_packet = null;
    target.goldcoinNumberText = null;
    target.goldcoinItem = null;
    target.challenge_consume_goidcoin = null;
    target.bgHearts = null;
    target.iconHearts = null;
    target.addHearts = null;
    target.heartsNumber = null;
    target.heartsNumberItem = null;
    target.breakthroughModePassNumber = null;
    target.btBreakthroughMode = null;
    target.bgDiaryChallenge = null;
    target.btDiaryChallenge = null;
    target.commonSwipeRefreshLayout = null;
    target.ad_content = null;
    target.linear_content = null;
    target.bt_get_withdrawal_quota = null;
    target.relative_switch_ad_content = null;
    target.btSignIn = null;
    target.btBreakthroughPacket = null;
    target.btRedEnvelope = null;
    target.icon_breakthrough_packet_trip = null;
    target.signinTime = null;
    target.signinTimeComplete = null;
    target.signinNumber = null;
    target.newpeople_trip_item = null;
    target.newpeople_trip_breakthrough = null;
    target.newpeople_trip_withDrawal_item = null;
    target.newpeople_trip_withDrawal = null;
    target.bt_newpeople_withdrawal_trip = null;
    target.bt_withdrawal_trip_true = null;
    // Last of the 37 fields; this list must stay in step with the constructor's lookups.
    target.goldcoin_number_trip = null;
  }
}
