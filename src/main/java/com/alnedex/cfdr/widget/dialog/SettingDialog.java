/*
 * Full-screen settings dialog that shows the stored avatar, nickname and coin balance, with music
 * and sound-effect switches, two agreement buttons and a withdrawal button. initView builds and
 * wires every control once, and showDialog refreshes each view from the shared-preferences helper
 * before showing. Switch changes and agreement taps are forwarded to SettingOnClickListener, while
 * the withdrawal button opens MyWalletActivity directly. No code here writes the switch values
 * back to preferences.
 */
package com.alnedex.cfdr.widget.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.alnedex.cfdr.R;
import com.alnedex.cfdr.app.mine.activity.MyWalletActivity;
import com.alnedex.cfdr.utils.AnimationUtils;
import com.alnedex.cfdr.utils.imageloader.PicassoUtils;
import com.alnedex.cfdr.widget.CircleImageView;
import com.alnedex.lib_utils.Utils;

/**
 * 个人设置Dialog
 * 
 */
public class SettingDialog extends Dialog {
    private Context context;
    private View view;
    private CheckBox check_music,check_soundeffect;
    private CircleImageView user_image;
    private TextView user_name,goldcoin_number;
    private Button bt_withdrawal;

    /**
     * Used without null checks by both switches and both agreement buttons, so it must be
     * non-null.
     */
    SettingOnClickListener settingOnClickListener;

    public SettingDialog(@NonNull Context context,SettingOnClickListener listener) {
        super(context);
        this.context = context;
        this.settingOnClickListener = listener;
        initView();
    }

    @SuppressLint("WrongViewCast")
    public void initView() {
        view = LayoutInflater.from(context).inflate(R.layout.dialog_setting, null);
        user_image = view.findViewById(R.id.user_image);
        user_name = view.findViewById(R.id.user_name);
        goldcoin_number = view.findViewById(R.id.goldcoin_number);
        bt_withdrawal = view.findViewById(R.id.bt_withdrawal);
        bt_withdrawal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The wallet screen is started without dismissing this dialog, so the dialog is
                // still open on return.
                Intent intent = new Intent(context, MyWalletActivity.class);
                context.startActivity(intent);
            }
        });

        check_music = view.findViewById(R.id.check_music);
        // Fires for user toggles and also for the setChecked calls in showDialog whenever they
        // change the state.
        check_music.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                settingOnClickListener.musicSetting(isChecked);
            }
        });
        check_soundeffect = view.findViewById(R.id.check_soundeffect);
        check_soundeffect.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                settingOnClickListener.soundeffectSetting(isChecked);
            }
        });
        Button bt_user_agreement = view.findViewById(R.id.bt_user_agreement);
        bt_user_agreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnimationUtils.addScaleAnimition(v, null);
                settingOnClickListener.userAgreementOnclick();
            }
        });
        Button bt_privacy_agreement = view.findViewById(R.id.bt_privacy_agreement);
        bt_privacy_agreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnimationUtils.addScaleAnimition(v, null);
                settingOnClickListener.privacyAgreementOnClick();
            }
        });
        LinearLayout dialog_close = view.findViewById(R.id.dialog_close);
        dialog_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AnimationUtils.addScaleAnimition(view, null);
                // Closing goes only through dismiss; back and outside touches also close, since
                // the dialog is cancelable.
                dismiss();
            }
        });
        // requestFeature has to run before setContentView, which is why the window setup begins
        // here.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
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
        mWindow.setWindowAnimations(R.style.DialogAnimation);
        mWindow.setBackgroundDrawableResource(android.R.color.transparent);
        // MATCH_PARENT in both directions with a transparent background makes the layout cover the
        // whole window.
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        mWindow.setAttributes(params);

    }

    /**
     * 显示dialog
     */
    public void showDialog(){
        // A missing key defaults to 1, so music starts checked. Because setChecked fires the
        // change listener only when the state differs, a stored 0 against a checked box makes
        // musicSetting(false) run during showDialog.
        if(Utils.getSpUtils().getInt("musicsetting",1)==1){
            check_music.setChecked(true);
        }else {
            check_music.setChecked(false);
        }
        // Same default of 1 and the same listener side effect, here reaching soundeffectSetting.
        if(Utils.getSpUtils().getInt("soundeffect",1)==1){
            check_soundeffect.setChecked(true);
        }else {
            check_soundeffect.setChecked(false);
        }
        // A null or empty URL skips the load and leaves the image from the layout or an earlier
        // showing; a URL that fails falls back to the default user image.
        if(Utils.getSpUtils().getString("headimgurl") !=null&&!Utils.getSpUtils().getString("headimgurl").equals("")){
            String headimgurl = Utils.getSpUtils().getString("headimgurl");
            PicassoUtils.loadImageViewHolder(getContext(), headimgurl, R.mipmap.img_user_default_image, user_image);

        }
        // Nickname and coin text are replaced only when non-empty; otherwise the previous text
        // stays.
        if(Utils.getSpUtils().getString("nickName") !=null&&!Utils.getSpUtils().getString("nickName").equals("")){
           user_name.setText(Utils.getSpUtils().getString("nickName"));
        }

        // The balance is stored as a string and shown as is, with no formatting.
        if(Utils.getSpUtils().getString("cur_coin") !=null&&!Utils.getSpUtils().getString("cur_coin").equals("")){
            goldcoin_number.setText(Utils.getSpUtils().getString("cur_coin"));
        }
        // A stored 0 hides the withdrawal button; any other value shows it. This getInt call
        // passes no default, so an absent key depends on the helper's own default.
        if(Utils.getSpUtils().getInt("see_take_cash")==0){
            bt_withdrawal.setVisibility(View.GONE);
        }else {
            bt_withdrawal.setVisibility(View.VISIBLE);
        }
        // Showing only after the refresh means the first frame already has the current values.
        this.show();


    }

    /**
     * musicSetting and soundeffectSetting receive the new checked state; the agreement methods
     * take no arguments.
     */
    public interface SettingOnClickListener{

        void musicSetting(boolean isChecked);

        void soundeffectSetting(boolean isChecked);

        void userAgreementOnclick();

        void privacyAgreementOnClick();
    }
}
