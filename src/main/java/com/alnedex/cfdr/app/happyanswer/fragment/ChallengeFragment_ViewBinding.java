/*
 * Connects twenty-two views of the challenge fragment to its fields in one pass over a root the
 * caller supplies, and clears them again on unbind. Four progress bars, four reward labels and
 * four reward icons are bound as separate fields rather than a list, so each tier is reached by
 * its own name. Ids that the breakthrough binding also uses, such as bg_goldcoin and
 * goldcoin_number, are searched only inside this fragment's root.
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

import com.alnedex.cfdr.R;

public class ChallengeFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind. A null value means the bindings have already
   * been released.
   */
  private ChallengeFragment target;

  @UiThread
  public ChallengeFragment_ViewBinding(ChallengeFragment target, View source) {
    this.target = target;

    target.bgGoldcoin = Utils.findRequiredViewAsType(source, R.id.bg_goldcoin, "field 'bgGoldcoin'", ImageView.class);
    target.goldcoinNumber = Utils.findRequiredViewAsType(source, R.id.goldcoin_number, "field 'goldcoinNumber'", TextView.class);
    target.userAssetsItem = Utils.findRequiredViewAsType(source, R.id.user_assets_item, "field 'userAssetsItem'", RelativeLayout.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", LinearLayout.class);
    // question_title and questionTitle are separate fields bound to different ids: question_title
    // and answer_title.
    target.question_title = Utils.findRequiredViewAsType(source, R.id.question_title, "field 'question_title'", TextView.class);
    target.questionTitle = Utils.findRequiredViewAsType(source, R.id.answer_title, "field 'questionTitle'", TextView.class);
    target.answerRecyclerView = Utils.findRequiredViewAsType(source, R.id.answerRecyclerView, "field 'answerRecyclerView'", RecyclerView.class);
    // Every lookup throws if its id is missing from the root or the view is not of the stated
    // class, so the layout must define all twenty-two ids.
    target.countDownTimeText = Utils.findRequiredViewAsType(source, R.id.count_down_time, "field 'countDownTimeText'", TextView.class);
    // The four progress bars are separate views, and nothing here ties their values together.
    target.rewardProgressbar = Utils.findRequiredViewAsType(source, R.id.reward_progressbar, "field 'rewardProgressbar'", ProgressBar.class);
    target.rewardProgressbarTwo = Utils.findRequiredViewAsType(source, R.id.reward_progressbar_two, "field 'rewardProgressbarTwo'", ProgressBar.class);
    target.rewardProgressbarThree = Utils.findRequiredViewAsType(source, R.id.reward_progressbar_three, "field 'rewardProgressbarThree'", ProgressBar.class);
    target.rewardProgressbarFour = Utils.findRequiredViewAsType(source, R.id.reward_progressbar_four, "field 'rewardProgressbarFour'", ProgressBar.class);
    target.fristReward = Utils.findRequiredViewAsType(source, R.id.frist_reward, "field 'fristReward'", TextView.class);
    target.twoReward = Utils.findRequiredViewAsType(source, R.id.two_reward, "field 'twoReward'", TextView.class);
    target.threeReward = Utils.findRequiredViewAsType(source, R.id.three_reward, "field 'threeReward'", TextView.class);
    target.fourReward = Utils.findRequiredViewAsType(source, R.id.four_reward, "field 'fourReward'", TextView.class);
    target.ad_content = Utils.findRequiredViewAsType(source, R.id.ad_content, "field 'ad_content'", RelativeLayout.class);
    target.highest_passnumber = Utils.findRequiredViewAsType(source, R.id.highest_passnumber, "field 'highest_passnumber'", TextView.class);
    target.iconFristReward = Utils.findRequiredViewAsType(source, R.id.icon_frist_reward, "field 'iconFristReward'", ImageView.class);
    // iconTwoReward is found through R.id.icon_sencond_reward, spelled as shown, so the id and the
    // field name differ.
    target.iconTwoReward = Utils.findRequiredViewAsType(source, R.id.icon_sencond_reward, "field 'iconTwoReward'", ImageView.class);
    target.iconThreeReward = Utils.findRequiredViewAsType(source, R.id.icon_three_reward, "field 'iconThreeReward'", ImageView.class);
    target.iconFourReward = Utils.findRequiredViewAsType(source, R.id.icon_four_reward, "field 'iconFourReward'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChallengeFragment target = this.target;
    // Guards against a double unbind: the first call nulls target, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Resets the fields in the order they were bound, releasing the fragment's hold on each view.
    target.bgGoldcoin = null;
    target.goldcoinNumber = null;
    target.userAssetsItem = null;
    target.back = null;
    target.question_title = null;
    target.questionTitle = null;
    target.answerRecyclerView = null;
    target.countDownTimeText = null;
    target.rewardProgressbar = null;
    target.rewardProgressbarTwo = null;
    target.rewardProgressbarThree = null;
    target.rewardProgressbarFour = null;
    target.fristReward = null;
    target.twoReward = null;
    target.threeReward = null;
    target.fourReward = null;
    target.ad_content = null;
    target.highest_passnumber = null;
    target.iconFristReward = null;
    target.iconTwoReward = null;
    target.iconThreeReward = null;
    target.iconFourReward = null;
  }
}
