/*
 * Shows a full-screen dialog with a packet amount, a continue button and a close icon. Both
 * buttons call btMakeMoney and then dismiss, so the host sees the same outcome either way.
 * Cancelling by back press or an outside tap closes the dialog without that callback. showDialog
 * sets the amount text and then shows the dialog, and no ads are involved.
 */
package com.alnedex.cfdr.widget.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.alnedex.cfdr.R;
import com.alnedex.cfdr.utils.AnimationUtils;

/**
 * 是一个自定义的Dialog , 用于显示信息
 */
public class NewPeoplePacketDialog extends Dialog {

    private Context context;
    NewPeoplePacketOnClickListener newPeoplePacketOnClickListener;

    /**
     * Filled by showDialog; the view exists from construction, so showDialog can be called at any
     * time after it.
     */
    private TextView packet_number;

    public NewPeoplePacketDialog(@NonNull Context context, NewPeoplePacketOnClickListener newPeoplePacketOnClickListener) {
        super(context);
        this.context = context;

        this.newPeoplePacketOnClickListener = newPeoplePacketOnClickListener;
        initView();
    }

    @SuppressLint("WrongViewCast")
    public void initView() {
        // The layout is inflated once in the constructor and kept only through the window content.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_new_people_packet, null);
        packet_number = view.findViewById(R.id.packet_number);
        Button bt_continue = view.findViewById(R.id.bt_continue);
        bt_continue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnimationUtils.addScaleAnimition(v, null);
                // The listener runs before dismiss, so it sees the dialog still showing.
                newPeoplePacketOnClickListener.btMakeMoney();
                dismiss();
            }
        });
        ImageView dialog_close = view.findViewById(R.id.dialog_close);
        dialog_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnimationUtils.addScaleAnimition(v, null);
                // The close icon gives the host the same btMakeMoney call as the continue button.
                newPeoplePacketOnClickListener.btMakeMoney();
                dismiss();

            }
        });
        // requestFeature has to come before setContentView below, or Android throws.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);

        setCanceledOnTouchOutside(true);
        setContentView(view);
        setCancelable(true);
        Window window = getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        window.setGravity(Gravity.CENTER);

        Rect frame = new Rect();
        window.getDecorView().getWindowVisibleDisplayFrame(frame);

        window.setWindowAnimations(R.style.DialogAnimation);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        // With the transparent background, MATCH_PARENT makes the dialog cover the screen.
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
        attributes.height = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(attributes);

    }

    /**
     * Appends the fixed suffix to the given amount, so "5" is shown as "5红包劵".
     */
    public void showDialog(String packet) {
        packet_number.setText(packet+"红包劵");
        show();


    }

    public interface NewPeoplePacketOnClickListener {
        void btMakeMoney();
    }
}
