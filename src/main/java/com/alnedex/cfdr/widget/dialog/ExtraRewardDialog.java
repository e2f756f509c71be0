/*
 * Shows a full-screen dialog listing breakthrough-mode reward tiers, each with a button whose look
 * follows its status, plus an optional template ad. Callers fill the list with setListData and
 * then call showDialog, which also stores the Activity later used for the loading dialog and the
 * rewarded video. Tapping a tier whose status is "fit" marks it claimed, remembers its pass_b,
 * shows a loading dialog and preloads a rewarded video. The loading dialog closes when the video
 * is cached or fails, and closing the video hands pass_b to ExtraRewardOnClickListener. The close
 * button, the back key and touches outside only dismiss.
 */
package com.alnedex.cfdr.widget.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Rect;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obvadex.b.main.ObvaDexAdNative;
import com.obvadex.b.main.info.ObvaDexAD;
import com.obvadex.b.start.ObvaDexAdManagerHolder;
import com.obvadex.b.start.ObvaDexAdView;
import com.alnedex.cfdr.EstateApplicationLike;
import com.alnedex.cfdr.R;
import com.alnedex.cfdr.app.happyanswer.entity.TaskRewardListEntity;
import com.alnedex.cfdr.utils.AnimationUtils;
import com.alnedex.cfdr.utils.ObvadexAgentUtils;
import com.alnedex.cfdr.utils.SpannableUtils;
import com.alnedex.cfdr.widget.recyclerview.magnarecyclerviewadapter.RcyBaseAdapterHelper;
import com.alnedex.cfdr.widget.recyclerview.magnarecyclerviewadapter.RcyBaseHolder;
import com.alnedex.lib_network.ProgressCancelListener;
import com.alnedex.lib_network.ProgressDialogHandler;
import com.alnedex.lib_utils.DensityUtil;
import com.alnedex.lib_utils.ToastUtils;
import com.alnedex.lib_utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 描述：闯关模式额外奖励的dialog
 */
public class ExtraRewardDialog extends Dialog {

    /**
     * Set only in showDialog. showLoadingDialog and preLoadAdVieo both use it, so a claim tap
     * depends on showDialog having run first.
     */
    private Activity activity;
    private View view;
    /**
     * Non-null exactly while a loading dialog has been requested and not yet dismissed. Both
     * loading methods use it as their guard.
     */
    private ProgressDialogHandler progressDialogHandler;//loading dialog
    private RecyclerView rewardRecyclerView;
    private TextView breakthrough_mode_pass_number;//闯关模式顶部已经闯关的个数显示
    private RelativeLayout dialog_ad_content;

    private boolean isCanShow;
    /**
     * Context from the constructor, used for inflation, colours and the button drawables in the
     * list.
     */
    private Context context;


    /**
     * Receives pass_b after the rewarded video closes. It is called without a null check, so it
     * must be non-null.
     */
    ExtraRewardOnClickListener extraRewardOnClickListener;//interface回调

    /**
     * Views from the most recent template-ad load, replaced on each onADLoaded.
     */
    private List<ObvaDexAdView> obvaDexAdViews = new ArrayList<>();
    private HashMap<String, ObvaDexAdNative> hashMap = new HashMap<>();
    /**
     * Holds the pass_b of the last tier tapped while "fit". It is read in the video's onAdClose,
     * so a further claim tap before that close overwrites it.
     */
    private String pass_b = "";//记录点击领取获得的条件数，用于回调
    public ExtraRewardDialog(@NonNull Context context, ExtraRewardOnClickListener extraRewardOnClickListener) {
        super(context);
        this.context = context;
        this.extraRewardOnClickListener = extraRewardOnClickListener;
        initView();
    }

    @SuppressLint("WrongViewCast")
    public void initView() {
        view = LayoutInflater.from(context).inflate(R.layout.dialog_extra_reward, null);
        dialog_ad_content = view.findViewById(R.id.dialog_ad_content);
        breakthrough_mode_pass_number = view.findViewById(R.id.breakthrough_mode_pass_number);
        rewardRecyclerView = view.findViewById(R.id.extraRewardRecyclerView);

        view.findViewById(R.id.dialog_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnimationUtils.addScaleAnimition(v, null);
                dismiss();
            }
        });

        // requestFeature must come before setContentView; Android throws if a feature is requested
        // after content is added.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        setCanceledOnTouchOutside(true);
        setContentView(view);
        setCancelable(true);

        Window window = getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        window.setGravity(Gravity.CENTER); // 此处可以设置dialog显示的位置
        // 获取窗口可见区域
        Rect dialogRect = new Rect();
        window.getDecorView().getWindowVisibleDisplayFrame(dialogRect);

        window.setWindowAnimations(R.style.DialogAnimation); // 添加动画
        window.setBackgroundDrawableResource(android.R.color.transparent);
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
        attributes.height = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(attributes);
    }

    public void setListData(List<TaskRewardListEntity.DataBean.RewardLstBean> mTaskListBean, int pass) {
        // For pass 23 the header reads 今日累计闯23关. SpannableUtils gives the number inside it
        // separate styling in the orange text colour.
        String text = "今日累计闯" + pass + "关";//今日累计闯23关
        breakthrough_mode_pass_number.setText(SpannableUtils.getColorAndBoldSizeString(text, String.valueOf(pass), context.getResources().getColor(R.color.text_orange, null)));
        RcyBaseAdapterHelper adapter = new RcyBaseAdapterHelper<TaskRewardListEntity.DataBean.RewardLstBean>(R.layout.dialog_extra_reward_item, mTaskListBean) {
            @Override
            public void convert(RcyBaseHolder helper, TaskRewardListEntity.DataBean.RewardLstBean item, int position) {
                // Each row shows its tier's pass_b. Status maps to the button: "unfit" gives the
                // dimmed background with 未达成, "fit" the active one with 领取, and "reward" the
                // dimmed one with 已领取. A null or unknown status leaves the button as it was.
                helper.setText(R.id.today_break_number, "今日闯关数：" + item.getPass_b());
                Button bt_collection = helper.getView(R.id.bt_collection);
                if (item.getStatus() != null) {
                    if (item.getStatus().equals("unfit")) {
                        bt_collection.setBackground(context.getDrawable(R.mipmap.bg_extra_reward_buttom_no));
                        bt_collection.setText("未达成");
                    } else if (item.getStatus().equals("fit")) {
                        bt_collection.setBackground(context.getDrawable(R.mipmap.bg_extra_reward_buttom));
                        bt_collection.setText("领取");
                    } else if (item.getStatus().equals("reward")) {
                        bt_collection.setBackground(context.getDrawable(R.mipmap.bg_extra_reward_buttom_no));
                        bt_collection.setText("已领取");
                    }
                }
                // Taps only act when the item's status is "fit"; any other status does nothing.
                bt_collection.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if ("fit".equals(item.getStatus())) {
                            // The status is set to "reward" and the list redrawn before the video
                            // even loads. The row then shows 已领取, and a second tap is ignored.
                            mTaskListBean.get(position).setStatus("reward");
                            notifyDataSetChanged();
                            pass_b = String.valueOf(item.getPass_b());
                            // The loading dialog stays up until preLoadAdVieo reports that the
                            // video is cached or has failed.
                            showLoadingDialog();
                            preLoadAdVieo(activity);
                        }
                    }
                });
            }
        };
        // Each call installs a new layout manager and adapter, replacing any earlier ones.
        rewardRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        rewardRecyclerView.setAdapter(adapter);
        rewardRecyclerView.setNestedScrollingEnabled(false);
    }

    public void showDialog(Activity context, boolean isCanShow) {
        // Removes the previous ad views before the dialog is shown again.
        dialog_ad_content.removeAllViews();
        this.activity = context;
        // This impression event is reported on every showing, whether or not an ad later loads.
        ObvadexAgentUtils.customBehaviorReporting(getContext(), "impression_video_level_reward");
        show();

        // A missing key counts as 1, so the ad is requested by default.
        if (Utils.getSpUtils().getInt("ad_breakhrough_extra_reward", 1) == 1) {
            // Screen width through px2dip, minus 40. For example, 360 requests a 320 dp wide ad.
            int width_dp = DensityUtil.px2dip(EstateApplicationLike.screenWidth) - 40;
            ObvaDexAD obvaDexAD = new ObvaDexAD.Builder().setPositionid("47136")//广告位ID
                    .setExpressViewWidth(width_dp)//期望模板广告view的宽，单位dp
                    .setExpressViewHeight(0)
                    .setAdCount(1)
                    .build();
            ObvaDexAdManagerHolder.get().createObvaDexAdNative().onCreatTemplateAd(context, obvaDexAD, new ObvaDexAdNative.ObvaDexTemplateListener() {
                @Override
                public void onNoAD(String reason) {
                }

                @Override
                public void onADLoaded(List<ObvaDexAdView> views) {
                    // This second event is reported only when an ad actually loads.
                    ObvadexAgentUtils.customBehaviorReporting(context, "impression_image_level_reward");
                    obvaDexAdViews.clear();
                    obvaDexAdViews.addAll(views);
                    for (int i = 0; i < obvaDexAdViews.size(); i++) {
                        dialog_ad_content.addView(obvaDexAdViews.get(i).getView());
                    }
                }

                @Override
                public void onAdError(String error) {
                }

                @Override
                public void onADClicked() {
                    // Reports a click on the template ad.
                    ObvadexAgentUtils.customBehaviorReporting(context, "click_image_level_reward");
                }

                @Override
                public void onADExposure() {
                }

                @Override
                public void onAdClose() {
                    dialog_ad_content.removeAllViews();
                }
            });
        }
    }

    /**
     * 预加载 激励视频
     */

    public void preLoadAdVieo(Activity context) {

        // Loads, then plays, one rewarded video for the claim that is in progress. The loading
        // dialog is closed in onVideoCached, or in onError.
        ObvaDexAD obvaDexAD = new ObvaDexAD.Builder()
                .setPositionid("47108")//广告位ID
                .setRewardAmount(1)//奖励数量
                .setRewardName("红包劵")//奖励名称
                .build();
        // A new ad instance is created for each claim. The listener captures it, so onVideoCached
        // calls showRewardAd on the same object that cached the video.
        ObvaDexAdNative obvaDexAdNative = ObvaDexAdManagerHolder.get().createObvaDexAdNative();
        Log.d("DnLogMsg", "对象的hashCode：" + obvaDexAdNative.hashCode());
        obvaDexAdNative.preLoadRewardAd(context, obvaDexAD, new ObvaDexAdNative.RewardVideoAdCacheListener() {
            @Override
            public void onError(int code, String message) {
                // On failure a toast is shown and the loading dialog is closed; the claim listener
                // is not called on this path.
                ToastUtils.showLongToast("视频加载失败，请重试");
                dismissLoadingDialog();
            }

            @Override
            public void onVideoCached() {//已获取视频缓存，可以播放了
                dismissLoadingDialog();
                obvaDexAdNative.showRewardAd();//预缓存成功后，展示激励视频
            }

            @Override
            public void onADLoad() {
            }

            @Override
            public void onAdShow() {
            }

            @Override
            public void onAdVideoBarClick() {
            }

            @Override
            public void onAdClose() {
                // Fires whenever the video closes. onRewardVerify is empty, so handing over pass_b
                // depends only on this close.
                extraRewardOnClickListener.collectionRewardOnClick(pass_b);//视频关闭后回调领取
            }

            @Override
            public void onVideoComplete() {
            }

            @Override
            public void onRewardVerify(boolean rewardVerify) {
            }
        });
    }


    /**
     * 显示loading dialog
     */
    public void showLoadingDialog() {
        // The null check stops repeated calls from stacking loading dialogs. Showing happens
        // through a message posted to the handler rather than directly.
        if (progressDialogHandler == null) {
            progressDialogHandler = new ProgressDialogHandler(activity, new ProgressCancelListener() {
                @Override
                public void onCancelProgress() {
                }
            }, true, false, true, R.string.loading);
            progressDialogHandler.obtainMessage(ProgressDialogHandler.SHOW_PROGRESS_DIALOG).sendToTarget();
        }
    }

    /**
     * 取消loading dialog
     */
    public void dismissLoadingDialog() {
        if (progressDialogHandler != null) {
            // Reset to null after the dismiss message is posted, so the next showLoadingDialog
            // creates a fresh handler.
            progressDialogHandler.obtainMessage(ProgressDialogHandler.DISMISS_PROGRESS_DIALOG).sendToTarget();
            progressDialogHandler = null;
        }
    }

    //领取奖励的点击事件监听
    public interface ExtraRewardOnClickListener {
        /**
         * Receives the claimed tier's pass_b as a string, e.g. "23" for a tier whose pass_b is 23.
         */
        void collectionRewardOnClick(String pass_b);

    }
}
