/*
 * The dialog appears after a level is cleared and shows the level number, styled by
 * SpannableUtils, along with a video icon when an ad is required. The next button and the close
 * icon behave the same way. With needShowAd set, they try to play a cached reward video through
 * playPreVideo, and NextOnClick comes later from onRewardVerify(true). Without it, they call
 * NextOnClick directly. preLoadAdVieo must run before the click to fill the cache, and the
 * back-home button calls its listener and then dismisses.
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
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.obvadex.b.main.ObvaDexAdNative;
import com.obvadex.b.main.info.ObvaDexAD;
import com.obvadex.b.start.ObvaDexAdManagerHolder;
import com.alnedex.cfdr.R;
import com.alnedex.cfdr.utils.AnimationUtils;
import com.alnedex.cfdr.utils.SpannableUtils;

import java.util.HashMap;

public class BreakThroughSuccessDialog extends Dialog {
    /**
     * needShowAd is overwritten on every showDialog and read by the click handlers; isCanShow goes
     * true when the reward ad loads or caches and false after it plays.
     */
    private boolean isCanShow, needShowAd;
    /**
     * Caches the preloaded ad object under its position id; only that one key is used, so it holds
     * at most one entry.
     */
    private HashMap<String, ObvaDexAdNative> hashMap = new HashMap<String, ObvaDexAdNative>();
    private Context context;
    private View view;
    private TextView current_checkpoint;
    private ImageView icon_video;

    public interface BreakThroughSuccessOnClickListener {
        void DialogCloseOnClick();

        void NextOnClick();

        void BackHomeOnClick();
    }

    BreakThroughSuccessOnClickListener breakThroughSuccessOnClickListener;

    public BreakThroughSuccessDialog(@NonNull Context context, BreakThroughSuccessOnClickListener breakThroughSuccessOnClickListener) {
        super(context);
        this.context = context;
        this.breakThroughSuccessOnClickListener = breakThroughSuccessOnClickListener;
        initView();
    }

    @SuppressLint("WrongViewCast")
    public void initView() {
        view = LayoutInflater.from(context).inflate(R.layout.dialog_break_through_success, null);
        current_checkpoint = view.findViewById(R.id.current_checkpoint);
        icon_video = view.findViewById(R.id.icon_video);
        LinearLayout bt_next_challenge = view.findViewById(R.id.bt_next_challenge);
        bt_next_challenge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AnimationUtils.addScaleAnimition(view, null);
                // With an ad required but nothing ready, playPreVideo does nothing and the dialog
                // stays open with no callback.
                if (needShowAd) {
                    playPreVideo();
                } else {
                    breakThroughSuccessOnClickListener.NextOnClick();
                }
            }
        });
        LinearLayout bt_back_home = view.findViewById(R.id.bt_back_home);
        bt_back_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AnimationUtils.addScaleAnimition(view, null);
                // The listener runs before dismiss here.
                breakThroughSuccessOnClickListener.BackHomeOnClick();
                dismiss();
            }
        });
        ImageView dialog_close = view.findViewById(R.id.dialog_close);
        dialog_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AnimationUtils.addScaleAnimition(view, null);
                // The close icon does not dismiss the dialog itself; it follows the same path as
                // the next button.
                if (needShowAd) {
                    playPreVideo();
                } else {
                    breakThroughSuccessOnClickListener.NextOnClick();
                }
            }
        });

        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        setCanceledOnTouchOutside(true);
        setContentView(view);
        setCancelable(true);
        Window mWindow = getWindow();
        WindowManager.LayoutParams mParams = mWindow.getAttributes();
        mWindow.setGravity(Gravity.CENTER);
        Rect rect = new Rect();
        View view = getWindow().getDecorView();
        view.getWindowVisibleDisplayFrame(rect);
        mWindow.setWindowAnimations(R.style.DialogAnimation);
        mWindow.setBackgroundDrawableResource(android.R.color.transparent);
        mParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        mParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        mWindow.setAttributes(mParams);
    }

    public void showDialog(Activity activity, String current_page, boolean needShowAd) {
        this.needShowAd = needShowAd;
        // The icon's visibility follows the flag, so it is set again on every show.
        if (needShowAd) {
            icon_video.setVisibility(View.VISIBLE);
        } else {
            icon_video.setVisibility(View.GONE);
        }
        String str = "第" + current_page + "关";
        // For a page value of "5", the label is built from that number, and SpannableUtils is told
        // to style the "5" inside it with the text_orange color.
        current_checkpoint.setText(SpannableUtils.getColorAndBoldSizeString(
                str,
                String.valueOf(current_page),
                context.getResources().getColor(R.color.text_orange, null)
        ));
        BreakThroughSuccessDialog.this.show();
    }

    public void preLoadAdVieo(Activity activity) {
        // Every call makes a new ad object and overwrites the cached entry, so only the latest
        // preload can be played.
        ObvaDexAD obvaDexAD = new ObvaDexAD.Builder().setPositionid("47108").setRewardAmount(1).setRewardName("红包劵").build();
        ObvaDexAdNative obvaDexAdNative = ObvaDexAdManagerHolder.get().createObvaDexAdNative();
        Log.d("DnLogMsg", "对象的hashCode：" + obvaDexAdNative.hashCode());
        obvaDexAdNative.preLoadRewardAd(activity, obvaDexAD, new ObvaDexAdNative.RewardVideoAdCacheListener() {
            @Override
            public void onVideoComplete() {
            }

            @Override
            public void onADLoad() {
                // Both the load and cache callbacks set the flag, so it turns true at whichever
                // comes first.
                isCanShow = true;
            }

            @Override
            public void onVideoCached() {
                isCanShow = true;
            }

            @Override
            public void onError(int code, String message) {
                // The SDK message is appended to the fixed prefix in the toast.
                Toast.makeText(activity, "请求激励视频出错" + message, Toast.LENGTH_SHORT).show();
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
            public void onRewardVerify(boolean b) {
                // Only a positive verification advances the level; the dialog is not dismissed
                // here, which leaves closing to the listener.
                if (b) {
                    breakThroughSuccessOnClickListener.NextOnClick();
                }
            }
        });
        // The entry is stored as soon as the preload starts, before it is ready, which is why
        // playPreVideo checks isLoadReady.
        hashMap.put("47108", obvaDexAdNative);
    }

    // Shows the preloaded reward video only once it is ready, then drops it from the cache
    public void playPreVideo() {
        // A missing or not-yet-ready entry is kept, so a later click can retry once loading
        // finishes.
        if (hashMap.size() > 0) {
            if (hashMap.get("47108") != null) {
                if (hashMap.get("47108").isLoadReady()) {
                    hashMap.get("47108").showRewardAd();
                    // Removing the entry means each preloaded video plays at most once; another
                    // preLoadAdVieo is needed before the next play.
                    hashMap.remove("47108");
                    isCanShow = false;
                }
            }
        }
    }
}
