/*
 * The dialog fills the screen with a transparent background and prompts for an app update, using
 * text supplied by the caller. The constructor builds the layout and window once. showDialog fills
 * in the text and then shows the dialog, so one instance can be shown again with different
 * content. The update button only notifies the listener, and the close icon dismisses the dialog.
 */
package com.alnedex.cfdr.widget.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.alnedex.cfdr.R;
import com.alnedex.cfdr.utils.AnimationUtils;

public class AppUpdateDialog extends Dialog {
    private Context context;
    private View view;
    private TextView update_content;

    public interface UpdateAppOnClickListener {
        void updateAppOnClick();
    }

    UpdateAppOnClickListener updateAppOnClickListener;

    public AppUpdateDialog(@NonNull Context context, UpdateAppOnClickListener updateAppOnClickListener) {
        super(context);
        this.context = context;
        this.updateAppOnClickListener = updateAppOnClickListener;
        initView();
    }

    @SuppressLint("WrongViewCast")
    public void initView() {
        view = LayoutInflater.from(context).inflate(R.layout.dialog_update_app, null);
        update_content = view.findViewById(R.id.update_content);
        Button bt_update = view.findViewById(R.id.bt_update);
        // An update click does not dismiss the dialog, so closing it is up to the listener.
        bt_update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AnimationUtils.addScaleAnimition(view, null);
                updateAppOnClickListener.updateAppOnClick();
            }
        });
        ImageView dialog_close = view.findViewById(R.id.dialog_close);
        dialog_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AnimationUtils.addScaleAnimition(view, null);
                dismiss();
            }
        });

        // requestFeature must come before setContentView, or Android throws.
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
        // MATCH_PARENT in both directions with a transparent background lets the layout itself
        // place the visible content.
        mParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        mParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        mWindow.setAttributes(mParams);
    }

    public void showDialog(String update_content) {
        // The text is set before show so it is present on the first draw.
        this.update_content.setText(update_content);
        AppUpdateDialog.this.show();
    }
}
