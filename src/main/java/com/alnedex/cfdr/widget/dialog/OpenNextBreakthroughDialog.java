/*
 * Shows a full-screen dialog after a level is passed, which lets the player unlock the next level
 * by watching reward videos. Progress is kept in shared preferences under
 * "nextbreakthroughnumberad": -1 marks the next level as unlocked, and any other value counts the
 * videos watched toward the target passed to showDialog. showDialog sets up the lock state and
 * labels from that stored value. Tapping the next button then either shows the unlock image and
 * calls back after a delay, or preloads a reward video that plays as soon as it is cached. When a
 * video closes with a verified reward, the counter advances and the labels are refreshed in place.
 */
package com.alnedex.cfdr.widget.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.graphics.Rect;
import android.os.Handler;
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
import com.facebook.drawee.view.SimpleDraweeView;
import com.alnedex.cfdr.R;
import com.alnedex.cfdr.utils.ObvadexAgentUtils;
import com.alnedex.cfdr.utils.rxbus.RxBus;
import com.alnedex.cfdr.utils.rxbus.event.RefreshActivityEvent;
import com.alnedex.cfdr.widget.FrescoUtils;
import com.alnedex.cfdr.widget.StrokeTextView;
import com.alnedex.lib_network.ProgressCancelListener;
import com.alnedex.lib_network.ProgressDialogHandler;
import com.alnedex.lib_utils.Utils;

public class OpenNextBreakthroughDialog extends Dialog {

    private Activity activity;
    private View view;
    private TextView breakthrough_pass_number;
    private ImageView icon_breakthrough_lock;
    private LinearLayout bt_next_breakthrough;
    private TextView see_ad_number;
    private TextView bt_back_home;
    private ProgressDialogHandler progressDialogHandler;
    private ImageView icon_video;
    private TextView see_ad_number_title;
    /**
     * Written by onRewardVerify and read by onAdClose. It is reset to false when each new video is
     * cached, so a reward from an earlier video is not counted again.
     */
    private boolean isHaveReward;
    private SimpleDraweeView icon_breakthrough_unlock;
    private RelativeLayout bg_trip;
    private ImageView icon_trip;

    OpenNextBreakthroughInterFace openNextBreakthroughInterFace;

    /**
     * Target video count from the last showDialog call; onAdClose compares the incremented counter
     * against it.
     */
    private int mNeedSeeAdNumber;
    /**
     * When true, the next button ignores taps and the back button hands off to the trip callback
     * instead of finishing the activity.
     */
    private boolean isNewPeopleTrip;
    /**
     * Created on the thread that builds the dialog, so the delayed unlock callback runs on that
     * same thread.
     */
    private Handler unlockHandler = new Handler();

    /**
     * Callbacks to the host: the first fires after the unlock delay, and the second fires from the
     * back button in new-player trip mode.
     */
    public interface OpenNextBreakthroughInterFace {
        void nextBreakthroughOnClickListener();

        void nextBreakthroughTripOnClickListener();
    }

    /**
     * Builds the view tree and window once; the same instance is shown again through showDialog,
     * which resets the lock images.
     */
    public OpenNextBreakthroughDialog(@NonNull Activity context, OpenNextBreakthroughInterFace openNextBreakthroughInterFace) {
        super(context);
        this.activity = context;
        this.openNextBreakthroughInterFace = openNextBreakthroughInterFace;
        initView();
    }

    @SuppressLint("WrongViewCast")
    public void initView() {
        view = LayoutInflater.from(activity).inflate(R.layout.dialog_open_next_breakthrough, null);

        breakthrough_pass_number = view.findViewById(R.id.breakthrough_pass_number);
        icon_breakthrough_lock = view.findViewById(R.id.icon_breakthrough_lock);
        bt_next_breakthrough = view.findViewById(R.id.bt_next_breakthrough);
        see_ad_number = view.findViewById(R.id.see_ad_number);
        bt_back_home = view.findViewById(R.id.bt_back_home);
        icon_video = view.findViewById(R.id.icon_video);
        see_ad_number_title = view.findViewById(R.id.see_ad_number_title);
        icon_breakthrough_unlock = view.findViewById(R.id.icon_breakthrough_unlock);

        bg_trip = view.findViewById(R.id.bg_trip);
        icon_trip = view.findViewById(R.id.icon_trip);

        StrokeTextView title = view.findViewById(R.id.title);
        title.setBorderTextColor(6, activity.getResources().getColor(R.color.red_pressed));

        bt_next_breakthrough.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {//解锁下一关
                // Reads the counter at tap time rather than reusing the value from showDialog. An
                // unlock reached in onAdClose while the dialog stays open is therefore picked up
                // by the next tap.
                int adNumber = Utils.getSpUtils().getInt("nextbreakthroughnumberad", 0);
                if(!isNewPeopleTrip) {
                    // -1 is the marker that onAdClose writes once the watched count reaches
                    // mNeedSeeAdNumber.
                    if (adNumber == -1) {
                        icon_breakthrough_lock.setVisibility(View.GONE);
                        icon_breakthrough_unlock.setVisibility(View.VISIBLE);
                        FrescoUtils.loadDrawable(icon_breakthrough_unlock, R.mipmap.icon_unlock_next_break);


                        // Waits 2100 ms so the unlock image is on screen before the callback moves
                        // on. A tap within the wait replaces the pending callback, so it fires once.
                        unlockHandler.removeCallbacksAndMessages(null);
                        unlockHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                openNextBreakthroughInterFace.nextBreakthroughOnClickListener();
                            }
                        }, 2100);

                    } else {
                        // More videos are still needed; the loading dialog stays up until onError
                        // or onVideoCached dismisses it.
                        showLoadingDialog();
                        preLoadAdVieo(activity);
                    }
                }
            }
        });

        bt_back_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before either branch, so it does not stay over the trip
                // flow or the finishing activity.
                dismiss();
                if (isNewPeopleTrip) {
                    openNextBreakthroughInterFace.nextBreakthroughTripOnClickListener();
                } else {
                    // Outside trip mode, going back finishes the host activity, which ends the
                    // level screen behind the dialog.
                    activity.finish();
                }
            }
        });

        Window window = getWindow();
        // 去掉Dialog顶部的Title
        window.requestFeature(Window.FEATURE_NO_TITLE);// 必须放在最前
        // Translucent system bars let the full-screen backdrop extend behind the status and
        // navigation bars.
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        setCanceledOnTouchOutside(true);
        setContentView(view);
        setCancelable(true);// 点击空白处，Dialog是否消失
        window = getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        window.setGravity(Gravity.CENTER);
        Rect rect = new Rect();
        View view = window.getDecorView();
        view.getWindowVisibleDisplayFrame(rect);
        window.setWindowAnimations(R.style.DialogAnimation_open_next_brakthrough); // 添加动画
        window.setBackgroundDrawableResource(R.color.translucent_8);
        // Both dimensions are MATCH_PARENT, so the window covers the screen and the inflated
        // layout positions its own content.
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        wl.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(wl);
    }


    /**
     * Example: passNumber 3, needNumber 5 and a stored count of 2 give the title "第3关", a visible
     * video icon and the label "2/5". The lock and unlock images are reset here because an earlier
     * unlock tap may have swapped them.
     */
    public void showDialog(int passNumber, int needNumber, boolean isNewPeopleTrip) {
        mNeedSeeAdNumber = needNumber;
        icon_breakthrough_lock.setVisibility(View.VISIBLE);
        icon_breakthrough_unlock.setVisibility(View.GONE);
        this.isNewPeopleTrip = isNewPeopleTrip;
        if (isNewPeopleTrip) {
            bg_trip.setVisibility(View.VISIBLE);
            icon_trip.setVisibility(View.VISIBLE);
        } else {
            bg_trip.setVisibility(View.GONE);
            icon_trip.setVisibility(View.GONE);
        }
        breakthrough_pass_number.setText("第" + passNumber + "关");
        int adNumber = Utils.getSpUtils().getInt("nextbreakthroughnumberad", 0);

        // An already unlocked level hides the video icon and the counter and shows the open-next
        // text.
        if (adNumber == -1) {
            icon_video.setVisibility(View.GONE);
            see_ad_number_title.setText("开启下一关");
            see_ad_number.setVisibility(View.GONE);
        } else {
            icon_video.setVisibility(View.VISIBLE);
            see_ad_number_title.setText("解锁下一关");
            see_ad_number.setVisibility(View.VISIBLE);
            see_ad_number.setText(adNumber + "/" + needNumber);
        }
        // Reports an impression event on every call, before the dialog is shown.
        ObvadexAgentUtils.customBehaviorReporting(getContext(), "impression_video_level_next");

        show();
    }

    /**
     * Creates a new ad object on each call. Because onVideoCached shows the video immediately,
     * loading and playing happen as one step for the user.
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
                // The toast includes the message from the ad SDK, and the loading dialog is closed
                // so the screen is not left blocked.
                Toast.makeText(activity, "请求激励视频出错" + s, Toast.LENGTH_SHORT).show();
                dismissLoadingDialog();
            }

            @Override
            public void onADLoad() {

            }

            @Override
            public void onVideoCached() {
                // Cleared before the video plays, so only a verification for this video can set
                // it.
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
                // Only a verified reward counts; closing the video early leaves the stored counter
                // unchanged.
                if (isHaveReward) {
                    RxBus.getDefault().post(new RefreshActivityEvent("解锁闯关下一关"));

                    // Example with mNeedSeeAdNumber 5: a stored 4 becomes 5, which matches, so -1
                    // is stored and the next tap takes the unlock path. A stored 2 becomes 3,
                    // which is stored and shown as "3/5".
                    int adNumber = Utils.getSpUtils().getInt("nextbreakthroughnumberad", 0);
                    adNumber++;
                    if (adNumber == mNeedSeeAdNumber) {
                        Utils.getSpUtils().put("nextbreakthroughnumberad", -1);
                        icon_video.setVisibility(View.GONE);
                        see_ad_number.setVisibility(View.GONE);
                        see_ad_number_title.setText("开启下一关");

                    } else {
                        Utils.getSpUtils().put("nextbreakthroughnumberad", adNumber);
                        icon_video.setVisibility(View.VISIBLE);
                        see_ad_number_title.setText("解锁下一关");
                        see_ad_number.setText(adNumber + "/" + mNeedSeeAdNumber);
                    }
                }
            }

            @Override
            public void onVideoComplete() {

            }

            @Override
            public void onRewardVerify(boolean b) {
                // Keeps the verification result for onAdClose to read when the video is closed.
                isHaveReward = b;
            }
        });
    }

    /**
     * Creates a progress handler only when none exists, so repeated taps during a load do not
     * stack progress dialogs.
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
     * Sends the dismiss message and drops the reference so the next showLoadingDialog builds a new
     * one. It does nothing when no loading dialog is open.
     */
    public void dismissLoadingDialog() {
        if (progressDialogHandler != null) {
            progressDialogHandler.obtainMessage(ProgressDialogHandler.DISMISS_PROGRESS_DIALOG).sendToTarget();
            progressDialogHandler = null;
        }
    }
}
