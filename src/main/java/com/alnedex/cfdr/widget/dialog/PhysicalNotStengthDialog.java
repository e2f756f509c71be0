/*
 * Shows a full-screen dialog for running out of strength, with a template ad area and a button to
 * refill strength. showDialog has to run first: it stores the activity that later ad loads and the
 * loading dialog use, sets the title, and loads one template ad when "ad_get_physical_strength" is
 * 1. The refill button either plays a reward video and calls supplementPhysicalOnClick only after
 * a verified reward, or calls it directly when "ad_get_physical_strength_video" is not 1. The
 * close button calls noSupplementPhysicalOnClick, and every dismissal empties the ad container.
 */
package com.alnedex.cfdr.widget.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Rect;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.obvadex.b.main.ObvaDexAdNative;
import com.obvadex.b.main.info.ObvaDexAD;
import com.obvadex.b.start.ObvaDexAdManagerHolder;
import com.obvadex.b.start.ObvaDexAdView;
import com.alnedex.cfdr.EstateApplicationLike;
import com.alnedex.cfdr.R;
import com.alnedex.cfdr.utils.AnimationUtils;
import com.alnedex.cfdr.utils.ObvadexAgentUtils;
import com.alnedex.lib_network.ProgressCancelListener;
import com.alnedex.lib_network.ProgressDialogHandler;
import com.alnedex.lib_utils.DensityUtil;
import com.alnedex.lib_utils.ToastUtils;
import com.alnedex.lib_utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PhysicalNotStengthDialog extends Dialog implements DialogInterface.OnDismissListener {

    private Context context;
    /**
     * Null until showDialog assigns it; preLoadAdVieo and showLoadingDialog both use this value.
     */
    private Activity activity;
    private View view;
    private LinearLayout bt_add_physical;
    private ImageView dialog_close;

    SupplementPhysical supplementPhysical;

    private ProgressDialogHandler progressDialogHandler;

    /**
     * Holds the ad views from the most recent template load.
     */
    private List<ObvaDexAdView> obvaDexAdViews = new ArrayList<>();
    /**
     * Keeps the reward ad object under its position id; a later request replaces the earlier
     * entry.
     */
    private HashMap<String, ObvaDexAdNative> hashMap = new HashMap<>();
    private boolean isCanShow;

    private RelativeLayout dialog_ad_content;

    private TextView not_physical_title;

    /**
     * Host callbacks: the first grants a refill, and the second reports that the player closed the
     * dialog without one.
     */
    public interface SupplementPhysical {
        void supplementPhysicalOnClick();

        void noSupplementPhysicalOnClick();
    }

    public PhysicalNotStengthDialog(@NonNull Context context, SupplementPhysical supplementPhysical) {
        super(context);
        this.context = context;
        this.supplementPhysical = supplementPhysical;
        initView();
        // Registers the dialog's own onDismiss, so ad views are removed however the dialog closes:
        // by button, by back or by an outside touch.
        setOnDismissListener(this::onDismiss);
    }

    @SuppressLint("WrongViewCast")
    public void initView() {
        view = LayoutInflater.from(context).inflate(R.layout.dialog_not_physical_strength, null);
        dialog_ad_content = view.findViewById(R.id.dialog_ad_content);
        not_physical_title = view.findViewById(R.id.not_physical_title);

        bt_add_physical = view.findViewById(R.id.bt_add_physical);
        bt_add_physical.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnimationUtils.addScaleAnimition(v, null);
                // The default of 1 applies when the key is missing, so a video is required unless
                // the preference holds another value.
                if (Utils.getSpUtils().getInt("ad_get_physical_strength_video", 1) == 1) {
                    showLoadingDialog();
                    preLoadAdVieo(activity);
                } else {
                    // With videos switched off, the refill is granted at once without an ad.
                    supplementPhysical.supplementPhysicalOnClick();
                }
            }
        });

        dialog_close = view.findViewById(R.id.dialog_close);
        dialog_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnimationUtils.addScaleAnimition(v, null);
                // The host is told about the refusal before the dialog closes.
                supplementPhysical.noSupplementPhysicalOnClick();
                dismiss();
            }
        });

        Window window = getWindow();
        // 去掉Dialog顶部的Title
        window.requestFeature(Window.FEATURE_NO_TITLE);// 必须放在最前
        setCanceledOnTouchOutside(true);
        setContentView(view);
        setCancelable(true);// 点击空白处，Dialog是否消失
        window = getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        window.setGravity(Gravity.CENTER);
        Rect rect = new Rect();
        View view = window.getDecorView();
        view.getWindowVisibleDisplayFrame(rect);
        window.setWindowAnimations(R.style.DialogAnimation); // 添加动画
        // A transparent background lets the layout draw its own backdrop over the full-screen
        // window.
        window.setBackgroundDrawableResource(android.R.color.transparent);
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        wl.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(wl);
    }


    /**
     * Clears any previous ad before showing. The dialog appears right away, and the template ad is
     * added to the container later, when its load finishes.
     */
    public void showDialog(Activity activity, boolean isNewPeopleTrip, String str) {
        dialog_ad_content.removeAllViews();
        ObvadexAgentUtils.customBehaviorReporting(getContext(), "impression_video_challenge_strength");
        show();
        this.activity = activity;
        not_physical_title.setText(str);
        if (Utils.getSpUtils().getInt("ad_get_physical_strength", 1) == 1) { //开启广告
            // The ad width is in dp: the screen width is converted by DensityUtil.px2dip and
            // reduced by 40. For example, a converted width of 360 gives a 320 dp ad.
            int adWidth = DensityUtil.px2dip(EstateApplicationLike.screenWidth) - 40;
            ObvaDexAD obvaDexAD = new ObvaDexAD.Builder()
                    .setPositionid("47132")
                    .setExpressViewWidth(adWidth)//dp值
                    .setExpressViewHeight(0)
                    .setAdCount(1)
                    .build();
            ObvaDexAdManagerHolder.get().createObvaDexAdNative().onCreatTemplateAd(activity, obvaDexAD, new ObvaDexAdNative.ObvaDexTemplateListener() {
                @Override
                public void onAdError(String s) {

                }

                @Override
                public void onADLoaded(List<ObvaDexAdView> list) {
                    // Only the list is reset here; the container was already emptied by showDialog
                    // before this request started.
                    obvaDexAdViews.clear();
                    obvaDexAdViews.addAll(list);
                    for (int i = 0; i < obvaDexAdViews.size(); i++) {
                        dialog_ad_content.addView(obvaDexAdViews.get(i).getView());
                    }

                    ObvadexAgentUtils.customBehaviorReporting(getContext(), "impression_image_strength_2");
                }

                @Override
                public void onNoAD(String s) {
                    // When no ad is available, a toast shows the reason and the ad area stays
                    // empty.
                    Toast.makeText(context, "没有广告：" + s, Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onADExposure() {

                }

                @Override
                public void onADClicked() {
                    ObvadexAgentUtils.customBehaviorReporting(getContext(), "click_image_strength_2");
                }

                // Closing the ad removes its views while the dialog itself stays open.
                @Override
                public void onAdClose() {
                    dialog_ad_content.removeAllViews();
                }
            });
        }
    }

    /**
     * The flow matches the next-level dialog, but here the reward verification itself grants the
     * refill, so nothing waits for the video to close.
     */
    public void preLoadAdVieo(Activity activity) {
        ObvaDexAD obvaDexAD = new ObvaDexAD.Builder()
                .setPositionid("47108")
                .setRewardAmount(1)
                .setRewardName("红包劵")
                .build();
        ObvaDexAdNative obvaDexAdNative = ObvaDexAdManagerHolder.get().createObvaDexAdNative();
        Log.d("DnLogMsg", "对象的hashCode：" + obvaDexAdNative.hashCode());
        obvaDexAdNative.preLoadRewardAd(activity, obvaDexAD, new ObvaDexAdNative.RewardVideoAdCacheListener() {
            @Override
            public void onError(int i, String s) {
                // On a load failure, a retry message is shown and the loading dialog is closed; no
                // refill is granted.
                ToastUtils.showLongToast("视频加载失败，请重试");
                dismissLoadingDialog();
            }

            @Override
            public void onADLoad() {

            }

            @Override
            public void onVideoCached() {
                isCanShow = true;
                dismissLoadingDialog();
                obvaDexAdNative.showRewardAd();
            }

            @Override
            public void onAdShow() {

            }

            @Override
            public void onAdVideoBarClick() {

            }

            @Override
            public void onAdClose() {

            }

            @Override
            public void onVideoComplete() {

            }

            @Override
            public void onRewardVerify(boolean b) { //是否领取到奖励
                // Only a verified reward reports the click event and grants the refill; an
                // unverified result leaves strength unchanged.
                if (b) {
                    ObvadexAgentUtils.customBehaviorReporting(getContext(), "click_video_challenge_strength");
                    supplementPhysical.supplementPhysicalOnClick();
                }
            }
        });
        // Stored after the preload request has started, under the same position id used to build
        // the ad.
        hashMap.put("47108", obvaDexAdNative);
    }

    /**
     * Creates a progress handler only when none exists, so repeated taps do not stack loading
     * dialogs.
     */
    public void showLoadingDialog() {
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
     * Dismisses the loading dialog and clears the reference, so the next load can create a new
     * one.
     */
    public void dismissLoadingDialog() {
        if (progressDialogHandler != null) {
            progressDialogHandler.obtainMessage(ProgressDialogHandler.DISMISS_PROGRESS_DIALOG).sendToTarget();
            progressDialogHandler = null;
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Removes any ad views so that the next showDialog starts with an empty container.
        dialog_ad_content.removeAllViews();
    }
}
