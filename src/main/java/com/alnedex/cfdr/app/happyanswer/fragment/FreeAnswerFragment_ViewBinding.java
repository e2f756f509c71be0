/*
 * Binds the views of the free-answer fragment's layout to fields on a FreeAnswerFragment, and
 * later clears those fields. The constructor looks up each view by id in the given source view and
 * casts it to the field's type. unbind then sets the same fields to null so the fragment stops
 * holding the views. A binding must be constructed before unbind is called, and unbind may run
 * only once.
 */
package com.alnedex.cfdr.app.happyanswer.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.alnedex.cfdr.R;

public class FreeAnswerFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled in. unbind sets this to null, which is how it detects a
   * second call.
   */
  private FreeAnswerFragment target;

  @UiThread
  public FreeAnswerFragment_ViewBinding(FreeAnswerFragment target, View source) {
    this.target = target;

    // ButterKnife's findRequiredViewAsType throws if the id is absent from source or the view is
    // not of the given class. The quoted field name goes into that error, and the first missing
    // view aborts the whole constructor.
    target.goldcoinNumber = Utils.findRequiredViewAsType(source, R.id.goldcoin_number, "field 'goldcoinNumber'", TextView.class);
    target.userAssetsItem = Utils.findRequiredViewAsType(source, R.id.user_assets_item, "field 'userAssetsItem'", RelativeLayout.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", LinearLayout.class);
    target.titleItem = Utils.findRequiredViewAsType(source, R.id.title_item, "field 'titleItem'", RelativeLayout.class);
    target.answerReward = Utils.findRequiredViewAsType(source, R.id.answer_reward, "field 'answerReward'", TextView.class);
    // The id answer_title feeds the field questionTitle, so renaming either one needs the other
    // kept in step.
    target.questionTitle = Utils.findRequiredViewAsType(source, R.id.answer_title, "field 'questionTitle'", TextView.class);
    target.answerRecyclerView = Utils.findRequiredViewAsType(source, R.id.answerRecyclerView, "field 'answerRecyclerView'", RecyclerView.class);
    target.btCueCard = Utils.findRequiredViewAsType(source, R.id.bt_cue_card, "field 'btCueCard'", SimpleDraweeView.class);
    target.ad_content = Utils.findRequiredViewAsType(source, R.id.ad_content, "field 'ad_content'", RelativeLayout.class);
    target.load_fail = Utils.findRequiredViewAsType(source, R.id.load_fail, "field 'load_fail'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FreeAnswerFragment target = this.target;
    // A second unbind throws instead of doing nothing, because the first call already cleared
    // target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.goldcoinNumber = null;
    target.userAssetsItem = null;
    target.back = null;
    target.titleItem = null;
    target.answerReward = null;
    target.questionTitle = null;
    target.answerRecyclerView = null;
    target.btCueCard = null;
    target.ad_content = null;
    target.load_fail = null;
  }
}
