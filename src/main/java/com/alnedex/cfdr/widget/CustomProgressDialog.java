/*
 * Builds a Dialog from a given style, or a default style when none is given, with cancelling tied
 * to one flag. show and getDialog both act on that instance.
 */
package com.alnedex.cfdr.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;

import androidx.annotation.StyleRes;

import com.alnedex.cfdr.R;

public class CustomProgressDialog {
    /**
     * Public and also returned by getDialog, so callers reach the same Dialog either way.
     */
    public Dialog mDialog;
    private AnimationDrawable animationDrawable;

    public CustomProgressDialog(Context context, String msg, boolean outSideCancel, int gravity, @StyleRes int style) {
        LayoutInflater inflater = LayoutInflater.from(context);

        if (TextUtils.isEmpty(msg)) {
            if (animationDrawable != null) {
                animationDrawable.setOneShot(false);
                animationDrawable.start();
            }
        }

        // Zero means no style was given; for example, style 0 gives R.style.Dialog.
        int styleRes = style == 0 ? R.style.Dialog : style;
        mDialog = new Dialog(context, styleRes);
        // One flag drives both calls: with false, neither the back key nor an outside touch
        // cancels the dialog.
        mDialog.setCancelable(outSideCancel);
        mDialog.setCanceledOnTouchOutside(outSideCancel);
    }


    public void show() {
        mDialog.show();
    }

    public Dialog getDialog() {
        return mDialog;
    }

}
