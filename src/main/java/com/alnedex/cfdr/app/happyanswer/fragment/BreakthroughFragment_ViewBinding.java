/*
 * Connects twenty-three view fields of the breakthrough fragment to views found under a given
 * root, and later disconnects them. The constructor does every lookup at once, and unbind nulls
 * the same fields in the same order, so the fragment no longer holds the views. Each instance
 * pairs one construction with one unbind, and a second unbind throws. Every field must exist in
 * the inflated layout with its declared type, or construction fails.
 */
package com.alnedex.cfdr.app.happyanswer.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.alnedex.cfdr.R;
import com.alnedex.cfdr.widget.StrokeTextView;

/**
 * Unlike the activity binding, this class has only the two-argument constructor, so the caller
 * must supply the root view to search.
 */
public class BreakthroughFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind. unbind uses its null state to detect a
   * repeated call.
   */
  private BreakthroughFragment target;

  @UiThread
  public BreakthroughFragment_ViewBinding(BreakthroughFragment target, View source) {
    this.target = target;

    // Each lookup uses Butter Knife's required-view helper. A missing id, or a view of another
    // class, raises an exception whose message includes the quoted field description. A layout
    // that drops one of these ids therefore fails here instead of leaving a null field.
    target.bgGoldcoin = Utils.findRequiredViewAsType(source, R.id.bg_goldcoin, "field 'bgGoldcoin'", ImageView.class);
    target.iconGroup = Utils.findRequiredViewAsType(source, R.id.icon_group, "field 'iconGroup'", ImageView.class);
    target.goldcoinNumberText = Utils.findRequiredViewAsType(source, R.id.goldcoin_number, "field 'goldcoinNumberText'", TextView.class);
    target.breakthroughModePassNumberTwo = Utils.findRequiredViewAsType(source, R.id.breakthrough_mode_pass_number_two, "field 'breakthroughModePassNumberTwo'", StrokeTextView.class);
    target.breakthroughModePassNumber = Utils.findRequiredViewAsType(source, R.id.breakthrough_mode_pass_number, "field 'breakthroughModePassNumber'", StrokeTextView.class);
    target.goldcoinItem = Utils.findRequiredViewAsType(source, R.id.goldcoin_item, "field 'goldcoinItem'", RelativeLayout.class);
    // btGoldReward is typed as Fresco's SimpleDraweeView, so the view with this id in the layout
    // must be that class or a subclass of it.
    target.btGoldReward = Utils.findRequiredViewAsType(source, R.id.bt_gold_reward, "field 'btGoldReward'", SimpleDraweeView.class);
    target.userAssetsItem = Utils.findRequiredViewAsType(source, R.id.user_assets_item, "field 'userAssetsItem'", RelativeLayout.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", LinearLayout.class);
    target.freeanswerTitle = Utils.findRequiredViewAsType(source, R.id.freeanswer_title, "field 'freeanswerTitle'", TextView.class);
    target.titleItem = Utils.findRequiredViewAsType(source, R.id.title_item, "field 'titleItem'", RelativeLayout.class);
    target.answerReward = Utils.findRequiredViewAsType(source, R.id.answer_reward, "field 'answerReward'", TextView.class);
    // The field questionTitle is looked up through R.id.answer_title. Renaming either side means
    // keeping this pairing in step.
    target.questionTitle = Utils.findRequiredViewAsType(source, R.id.answer_title, "field 'questionTitle'", TextView.class);
    target.answerRecyclerView = Utils.findRequiredViewAsType(source, R.id.answerRecyclerView, "field 'answerRecyclerView'", RecyclerView.class);
    target.ad_content = Utils.findRequiredViewAsType(source, R.id.ad_content, "field 'ad_content'", RelativeLayout.class);
    target.load_fail = Utils.findRequiredViewAsType(source, R.id.load_fail, "field 'load_fail'", ImageView.class);
    target.current_pass_progressbar = Utils.findRequiredViewAsType(source, R.id.current_pass_progressbar, "field 'current_pass_progressbar'", ProgressBar.class);
    target.bt_breakthrough_packet = Utils.findRequiredViewAsType(source, R.id.bt_breakthrough_packet, "field 'bt_breakthrough_packet'", ImageView.class);
    target.icon_small_breakthrough_packet_trip = Utils.findRequiredViewAsType(source, R.id.icon_small_breakthrough_packet_trip, "field 'icon_small_breakthrough_packet_trip'", ImageView.class);
    target.newpeople_trip_item = Utils.findRequiredViewAsType(source, R.id.newpeople_trip_item, "field 'newpeople_trip_item'", RelativeLayout.class);
    target.newpeople_trip_answer_question = Utils.findRequiredViewAsType(source, R.id.newpeople_trip_answer_question, "field 'newpeople_trip_answer_question'", RelativeLayout.class);
    target.newpeople_trip_answer_name = Utils.findRequiredViewAsType(source, R.id.newpeople_trip_answer_name, "field 'newpeople_trip_answer_name'", TextView.class);
    target.newpeople_icon_answer_trip = Utils.findRequiredViewAsType(source, R.id.newpeople_icon_answer_trip, "field 'newpeople_icon_answer_trip'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BreakthroughFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so the guard above trips on any later call even though
    // the fragment's fields are reset below.
    this.target = null;

    // Nulling every bound field drops the fragment's references to its views. After this, fragment
    // code that reads these fields gets null.
    target.bgGoldcoin = null;
    target.iconGroup = null;
    target.goldcoinNumberText = null;
    target.breakthroughModePassNumberTwo = null;
    target.breakthroughModePassNumber = null;
    target.goldcoinItem = null;
    target.btGoldReward = null;
    target.userAssetsItem = null;
    target.back = null;
    target.freeanswerTitle = null;
    target.titleItem = null;
    target.answerReward = null;
    target.questionTitle = null;
    target.answerRecyclerView = null;
    target.ad_content = null;
    target.load_fail = null;
    target.current_pass_progressbar = null;
    target.bt_breakthrough_packet = null;
    target.icon_small_breakthrough_packet_trip = null;
    target.newpeople_trip_item = null;
    target.newpeople_trip_answer_question = null;
    target.newpeople_trip_answer_name = null;
    target.newpeople_icon_answer_trip = null;
  }
}
