/*
 * Full-screen dialog that plays a timed unlock sequence for a withdrawal amount and then closes
 * itself. showDialog fills in the amount and coin text, posts a "stopTime" RefreshActivityEvent,
 * shows the dialog and schedules three nested delayed steps. At 2000 ms the withdrawal item is
 * hidden and the unlock image is swapped. 3000 ms later the image is hidden and the item shown
 * again. 1000 ms after that the dialog dismisses and posts "startTime", about 6000 ms after the
 * call.
 */
package com.alnedex.cfdr.widget.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.facebook.drawee.view.SimpleDraweeView;
import com.alnedex.cfdr.R;
import com.alnedex.cfdr.utils.rxbus.RxBus;
import com.alnedex.cfdr.utils.rxbus.event.RefreshActivityEvent;
import com.alnedex.cfdr.widget.FrescoUtils;
import com.alnedex.cfdr.widget.StrokeTwoTextView;

/**
 * 解锁提现Dialog
 * 
 */
public class UnLockWithDrawalDialog extends Dialog {
    private Context context;
    private View view;
    private SimpleDraweeView unlock_withdrawal;
    private RelativeLayout today_withdrawal_item;
    private TextView withdrawal_number;
    private StrokeTwoTextView exchange_goldcoin;


    public UnLockWithDrawalDialog(@NonNull Context context) {
        super(context);
        this.context = context;
        initView();
    }

    @SuppressLint("WrongViewCast")
    public void initView() {
        view = LayoutInflater.from(context).inflate(R.layout.dialog_unlock_withdrawal, null);
        unlock_withdrawal = view.findViewById(R.id.unlock_withdrawal);
        withdrawal_number = view.findViewById(R.id.withdrawal_number);
        exchange_goldcoin = view.findViewById(R.id.exchange_goldcoin);
        today_withdrawal_item = view.findViewById(R.id.today_withdrawal_item);
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        // Back and outside touches can close the dialog early, but the delayed steps still run to
        // the end.
        setCanceledOnTouchOutside(true); // Sets whether this dialog is  canceled when touched outside the window's bounds. If setting to true, the dialog is set to be cancelable if not already set.
        setContentView(view);
        setCancelable(true);
        Window mWindow = getWindow();
        WindowManager.LayoutParams params =  mWindow.getAttributes();
        mWindow.setGravity(Gravity.CENTER);
        //获取可见区域高度
        Rect rect = new Rect();
        View decorView = getWindow().getDecorView();
        decorView.getWindowVisibleDisplayFrame(rect);
        // Uses its own window animation style, unlike the other dialogs in this package.
        mWindow.setWindowAnimations(R.style.DialogAnimation_withdrawal);
        mWindow.setBackgroundDrawableResource(android.R.color.transparent);
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        mWindow.setAttributes(params);
    }

    /**
     * 显示dialog
     */
    public void showDialog(String cash,String goldCoin){

        // The currency character is appended to the raw string, so "0.3" is shown as "0.3元".
        withdrawal_number.setText(cash+"元");
        exchange_goldcoin.setText(goldCoin);

        // new Handler() binds to the calling thread's Looper, so showDialog must run on the main
        // thread for these view updates to be valid.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                today_withdrawal_item.setVisibility(View.GONE);
                // Swaps the unlock image to the next-step drawable while the withdrawal item is
                // hidden.
                FrescoUtils.loadDrawable(unlock_withdrawal, R.mipmap.icon_unlock_next_break);
                //开锁动画
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        unlock_withdrawal.setVisibility(View.GONE);
                        today_withdrawal_item.setVisibility(View.VISIBLE);
                        // Final step: 1000 ms after the item reappears, which is 6000 ms in total.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                dismiss();
                                // "startTime" is posted by this timer rather than by a dismiss
                                // listener, so it is sent even if the user closed the dialog
                                // earlier.
                                RxBus.getDefault().post(new RefreshActivityEvent("startTime"));

                            }
                        },1000);
                    }
                }, 3000);
            }
        },2000);
        // Posted before show, so "stopTime" always comes before the matching "startTime" that the
        // timer sends later.
        RxBus.getDefault().post(new RefreshActivityEvent("stopTime"));
        this.show();
    }
}
