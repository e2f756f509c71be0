/*
 * Transparent full-screen dialog that shows a withdrawal-success layout. The constructor inflates
 * the layout, wires both buttons to dismiss, then sets up the window.
 */
package com.alnedex.cfdr.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.alnedex.cfdr.R;

/**
 * 提现成功Dialog，确定或关闭都只是关掉
 */
public class WithDrawalSuccessDialog extends Dialog {

    public WithDrawalSuccessDialog(@NonNull Context context) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_withdrawal_success, null);
        View.OnClickListener close = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        };
        // Both ids must exist in dialog_withdrawal_success; otherwise findViewById returns null
        // and setOnClickListener throws.
        view.findViewById(R.id.bt_true).setOnClickListener(close);
        view.findViewById(R.id.dialog_close).setOnClickListener(close);

        // requestFeature must come before setContentView.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        setCanceledOnTouchOutside(true);
        setContentView(view);
        Window window = getWindow();
        // params is the window's own attribute object, but setAttributes below is still needed to
        // apply the width and height changes.
        WindowManager.LayoutParams params = window.getAttributes();
        window.setGravity(Gravity.CENTER);
        // R.style.DialogAnimation supplies the enter and exit animations.
        window.setWindowAnimations(R.style.DialogAnimation);
        // A transparent window background removes the default dialog frame, so only the layout's
        // own drawing shows.
        window.setBackgroundDrawableResource(android.R.color.transparent);
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
    }
}
