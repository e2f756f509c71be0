/*
 * Builds a list dialog anchored at the bottom of the screen. setButtons stores two string resource
 * ids and a listener, and create turns them into a two-item AlertDialog with a cancel button.
 */
package com.alnedex.cfdr.widget.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;

/**
 * 底部选项弹窗：两个选项加取消。点中选项时回调的which为BUTTON1或BUTTON2
 */
public class ActionSheetDialogBuilder {
    public static final int BUTTON1 = 0;
    public static final int BUTTON2 = 1;

    private final Context context;
    private int button1, button2;
    private DialogInterface.OnClickListener listener;

    public ActionSheetDialogBuilder(Context context) {
        this.context = context;
    }

    /**
     * Call this before create: create resolves both ids with getString, and the default 0 is not a
     * valid resource.
     */
    public ActionSheetDialogBuilder setButtons(int button1, int button2, DialogInterface.OnClickListener listener) {
        this.button1 = button1;
        this.button2 = button2;
        this.listener = listener;
        return this;
    }

    public Dialog create() {
        // 列表项的下标就是BUTTON1/BUTTON2
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setItems(new CharSequence[]{context.getString(button1), context.getString(button2)}, listener)
                .setNegativeButton(android.R.string.cancel, null)
                .create();
        // Cancel has no listener, so it only dismisses the dialog. Gravity is set on the created
        // dialog's window so the sheet sits at the bottom.
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        return dialog;
    }
}
