/*
 * Tracks how many rewarded video ads the user has watched toward a target and also shows a
 * template ad inside the dialog. The owner builds it with an Activity and a listener, calls
 * setData with the current count, then calls showDialog. Tapping the progress ring puts up a
 * loading dialog and starts a reward ad through preLoadAdVieo. When that ad closes after a
 * verified reward, the count goes up by one, the counter, ring and status texts are redrawn, and
 * the listener's uploadSeeAdNumber is called. The flag isHaveReward carries the verification
 * result from onRewardVerify to onAdClose.
 */
package com.alnedex.cfdr.widget.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.graphics.Rect;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.obvadex.b.main.ObvaDexAdNative;
import com.obvadex.b.main.info.ObvaDexAD;
import com.obvadex.b.start.ObvaDexAdManagerHolder;
import com.obvadex.b.start.ObvaDexAdView;
import com.alnedex.cfdr.EstateApplicationLike;
import com.alnedex.cfdr.R;
import com.alnedex.cfdr.utils.ObvadexAgentUtils;
import com.alnedex.cfdr.widget.CircleViewProgress;
import com.alnedex.lib_network.ProgressCancelListener;
import com.alnedex.lib_network.ProgressDialogHandler;
import com.alnedex.lib_utils.DensityUtil;
import com.alnedex.lib_utils.ToastUtils;
import com.alnedex.lib_utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class UnlockWithDrawalQuotaDialog extends Dialog {

    private View view;
    private RelativeLayout dialog_ad_content;
    /**
     * Holds the views from the latest template ad load; onADLoaded clears it before refilling, so
     * repeated loads do not pile up entries.
     */
    private List<ObvaDexAdView> obvaDexAdViews = new ArrayList<>();
    private Activity activity;
    private TextView withdrawal_quita_status_title, withdrawal_quita_status;
    private TextView see_ad_number;
    private CircleViewProgress circlerProgeress;
    private ImageView bg_circle;
    /**
     * currentAdNumber is the number of verified views so far. needSeeAdNumber is the target, set
     * in setData and read by the ring's click handler.
     */
    private int currentAdNumber, needSeeAdNumber;
    /**
     * Written by onRewardVerify and read by onAdClose of the same reward ad listener; only a true
     * value lets a close add to the count.
     */
    private boolean isHaveReward;

    /**
     * Called in onAdClose without a null check, so the owner must pass a non-null listener.
     */
    UnlockWithDrawalQuotaOnClickListener unlockWithDrawalQuotaOnClickListener;

    public UnlockWithDrawalQuotaDialog(@NonNull Activity context, UnlockWithDrawalQuotaOnClickListener unlockWithDrawalQuotaOnClickListener) {
        super(context);
        this.activity = context;
        this.unlockWithDrawalQuotaOnClickListener = unlockWithDrawalQuotaOnClickListener;
        // Views and window are bound once here; setData, showDialog and the click handlers all
        // rely on these fields being set.
        initView();
    }

    @SuppressLint("WrongViewCast")
    public void initView() {
        view = LayoutInflater.from(activity).inflate(R.layout.dialog_unlock_withdrawal_quota, null);
        dialog_ad_content = view.findViewById(R.id.dialog_ad_content);

        withdrawal_quita_status_title = view.findViewById(R.id.withdrawal_quita_status_title);
        withdrawal_quita_status = view.findViewById(R.id.withdrawal_quita_status);
        see_ad_number = view.findViewById(R.id.see_ad_number);
        bg_circle = view.findViewById(R.id.bg_circle);
        circlerProgeress = view.findViewById(R.id.circlerProgeress);

        circlerProgeress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // At the target no ad is requested and only a toast is shown; otherwise the
                // loading dialog stays up until the reward ad is cached or fails.
                if (currentAdNumber == needSeeAdNumber) {
                    ToastUtils.showLongToast("明日解锁");
                } else {
                    showLoadingDialog();
                    preLoadAdVieo(activity);
                }

            }
        });

        view.findViewById(R.id.dialog_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // requestFeature must run before setContentView, or the framework throws.
        this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        this.setCanceledOnTouchOutside(true);
        this.setContentView(view);
        this.setCancelable(true);

        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams params = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.CENTER);
        Rect frame = new Rect();
        dialogWindow.getDecorView().getWindowVisibleDisplayFrame(frame);
        dialogWindow.setWindowAnimations(R.style.DialogAnimation);
        dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
        // The window fills the screen with a transparent background, so only what the inflated
        // layout draws is visible.
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(params);
    }

    /**
     * Stores the count, reads the target from shared preferences under "unclocktorromquota" (5
     * when absent) and redraws the counter, the ring and the status. Example: count 2 with target
     * 5 shows "2/5" and sets the water level to 0.4 with the wave running; count 0 sets level 0
     * and stops the wave.
     */
    public void setData(int currentAdNumber) {

         this.currentAdNumber = currentAdNumber;
        int needAdNumber = Utils.getSpUtils().getInt("unclocktorromquota",5);
        needSeeAdNumber = needAdNumber;

        see_ad_number.setText(currentAdNumber + "/" + needAdNumber);

        double v = (double) currentAdNumber / needAdNumber;

        if (currentAdNumber == 0) {
            circlerProgeress.setmWaterLevel(0);
            circlerProgeress.stopWave();
        } else {
            if (v == 0) {
                circlerProgeress.setmWaterLevel(0.1f);
            } else {
                circlerProgeress.setmWaterLevel((float) v);
            }
            circlerProgeress.startWave();

        }

        // Reaching the target switches to the done texts, a smaller status font and the orange
        // circle. Otherwise it is the not-yet texts, the larger font and the blue circle.
        if (currentAdNumber == needAdNumber) {
            withdrawal_quita_status_title.setText("已获得提现额度");
            withdrawal_quita_status.setText("明日解锁");
            withdrawal_quita_status.setTextSize(16);
            bg_circle.setBackground(activity.getResources().getDrawable(R.drawable.circle_orange));
        } else {
            withdrawal_quita_status_title.setText("未获得提现额度");
            withdrawal_quita_status.setText("领");
            withdrawal_quita_status.setTextSize(30);
            bg_circle.setBackground(activity.getResources().getDrawable(R.drawable.circle_blue));
        }

    }

    /**
     * Empties the ad container of any earlier ad, reports an impression event, shows the dialog
     * and then requests one template ad. The width is the screen width in dp minus 40; for example
     * 1080 px at density 3 gives 360 - 40 = 320. Height 0 is passed as it is.
     */
    public void showDialog() {
        dialog_ad_content.removeAllViews();
        ObvadexAgentUtils.customBehaviorReporting(getContext(), "impression_video_activity_limit");
        show();
        int expressViewWidth = DensityUtil.px2dip(EstateApplicationLike.screenWidth) - 40;

        ObvaDexAD obvaDexAD = new ObvaDexAD.Builder()
                .setPositionid("47132")
                .setExpressViewWidth(expressViewWidth)
                .setExpressViewHeight(0)
                .setAdCount(1)
                .build();

        ObvaDexAdNative obvaDexAdNative = ObvaDexAdManagerHolder.get().createObvaDexAdNative();
        obvaDexAdNative.onCreatTemplateAd(activity, obvaDexAD, new ObvaDexAdNative.ObvaDexTemplateListener() {
            @Override
            public void onNoAD(String s) {

            }

            @Override
            public void onADLoaded(List<ObvaDexAdView> ads) {

                obvaDexAdViews.clear();
                obvaDexAdViews.addAll(ads);
                // Each returned ad's view is appended to the container that was emptied before the
                // request.
                for (int i = 0; i < obvaDexAdViews.size(); i++) {
                    dialog_ad_content.addView(obvaDexAdViews.get(i).getView());
                }
                ObvadexAgentUtils.customBehaviorReporting(getContext(), "impression_image_activity_limit");
            }

            @Override
            public void onADExposure() {

            }

            @Override
            public void onADClicked() {
                ObvadexAgentUtils.customBehaviorReporting(getContext(), "click_image_activity_limit");
            }

            @Override
            public void onAdError(String s) {

            }

            @Override
            public void onAdClose() {
                // Closing the template ad removes its views from the dialog, while the dialog
                // itself stays open.
                dialog_ad_content.removeAllViews();
            }
        });
    }


    /**
     * Requests a reward ad with a reward amount of 1 and shows it as soon as its video is cached.
     * The loading dialog from the ring's click is dismissed in onError or in onVideoCached,
     * whichever of the two is called.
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
            public void onADLoad() {

            }

            @Override
            public void onError(int i, String s) {
                ToastUtils.showLongToast("视频加载失败，请重试");
                dismissLoadingDialog();
            }

            @Override
            public void onVideoCached() {
                // Reset before the ad is shown, so a verification left over from an earlier ad
                // cannot count this one.
                isHaveReward = false;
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
                // A close without verification leaves the count, texts and ring unchanged and does
                // not notify the listener.
                if (isHaveReward) {
                    // The target is read again from the same key and default as in setData, rather
                    // than taken from needSeeAdNumber.
                    int needAdNumber = Utils.getSpUtils().getInt("unclocktorromquota",5);
                    // Example: count 4 with target 5 becomes 5, shows "5/5", switches to the done
                    // texts and the orange circle, and fills the ring to 1.0. A later ring tap
                    // then only shows the toast, provided needSeeAdNumber is also 5.
                    currentAdNumber++;
                    see_ad_number.setText(currentAdNumber + "/" + needAdNumber);
                    if (currentAdNumber == needAdNumber) {
                        withdrawal_quita_status_title.setText("已获得提现额度");
                        withdrawal_quita_status.setText("明日解锁");
                        withdrawal_quita_status.setTextSize(16);
                        bg_circle.setBackground(activity.getResources().getDrawable(R.drawable.circle_orange));
                    } else {
                        withdrawal_quita_status_title.setText("未获得提现额度");
                        withdrawal_quita_status.setText("领");
                        withdrawal_quita_status.setTextSize(30);
                        bg_circle.setBackground(activity.getResources().getDrawable(R.drawable.circle_blue));
                    }
                    double v = (double) currentAdNumber / needAdNumber;
                    if (currentAdNumber == 0) {
                        circlerProgeress.setmWaterLevel(0);
                        circlerProgeress.stopWave();
                    } else {
                        if (v == 0) {
                            circlerProgeress.setmWaterLevel(0.1f);
                        } else {
                            circlerProgeress.setmWaterLevel((float) v);
                        }
                        circlerProgeress.startWave();

                    }
                    // Called once for each verified view, after the dialog has already shown the
                    // new count.
                    unlockWithDrawalQuotaOnClickListener.uploadSeeAdNumber();
                }
            }

            @Override
            public void onVideoComplete() {

            }

            @Override
            public void onRewardVerify(boolean isVerify) {
                // Only stores the result; counting is left to onAdClose.
                isHaveReward = isVerify;
            }
        });
    }

    /**
     * Non-null only between a loading request and its dismissal. showLoadingDialog does nothing
     * while it is set, so repeated taps do not stack loading dialogs.
     */
    private ProgressDialogHandler progressDialogHandler;
    public void showLoadingDialog() {
        if (progressDialogHandler == null) {
            progressDialogHandler = new ProgressDialogHandler(activity, new ProgressCancelListener() {
                @Override
                public void onCancelProgress() {
                }
            }, true, false, true, R.string.loading);
            // The loading dialog is shown and dismissed through messages to the handler, not by
            // direct calls.
            progressDialogHandler.obtainMessage(ProgressDialogHandler.SHOW_PROGRESS_DIALOG).sendToTarget();
        }
    }

    public void dismissLoadingDialog() {
        if (progressDialogHandler!=null) {
            progressDialogHandler.obtainMessage(ProgressDialogHandler.DISMISS_PROGRESS_DIALOG).sendToTarget();
            // Clearing the field lets the next showLoadingDialog create a fresh handler.
            progressDialogHandler = null;
        }
    }

    /**
     * Callback to the owner, run once after each verified reward ad has been counted in the
     * dialog.
     */
    public interface UnlockWithDrawalQuotaOnClickListener {
        void uploadSeeAdNumber();
    }
}
