/*
 * Handler on the main looper that shows or closes one CustomProgressDialog in response to
 * SHOW_PROGRESS_DIALOG and DISMISS_PROGRESS_DIALOG messages, so callers on any thread can post
 * them. The dialog is built lazily on show, reused while it exists, and dropped on dismiss, so the
 * next show builds a fresh one. A user cancel is forwarded to the ProgressCancelListener.
 */
package com.alnedex.lib_network;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Gravity;
import android.widget.TextView;

import com.alnedex.cfdr.widget.CustomProgressDialog;

/**
 * 消息 1 显示加载框，2 关闭。
 */
public class ProgressDialogHandler extends Handler {
    public static final int SHOW_PROGRESS_DIALOG = 1;
    public static final int DISMISS_PROGRESS_DIALOG = 2;

    private CustomProgressDialog pd;
    private Context context;
    private ProgressCancelListener mProgressCancelListener;
    private boolean cancelable;
    private boolean outSideCancel;
    private boolean showMessage;
    private int messageId;

    /**
     * cancelable：返回键可取消（取消时回调 listener）；outSideCancel：点外面可取消；
     * showMessage：显示 messageId 的文字。
     */
    public ProgressDialogHandler(Context context, ProgressCancelListener listener, boolean cancelable,
                                 boolean outSideCancel, boolean showMessage, int messageId) {
        // Main looper, so the dialog is always touched on the UI thread no matter which thread
        // builds the handler.
        super(Looper.getMainLooper());
        this.context = context;
        this.mProgressCancelListener = listener;
        this.cancelable = cancelable;
        this.outSideCancel = outSideCancel;
        this.showMessage = showMessage;
        this.messageId = messageId;
    }

    private void initProgressDialog() {
        if (pd == null) {
            String msg = showMessage ? context.getString(messageId) : null;
            pd = new CustomProgressDialog(context, msg, outSideCancel, Gravity.CENTER, 0);
            Dialog dialog = pd.getDialog();
            dialog.setCancelable(cancelable);
            if (showMessage) {
                TextView textView = new TextView(context);
                textView.setPadding(40, 30, 40, 30);
                textView.setText(msg);
                // Replaces the dialog's layout with a padded TextView holding the message.
                dialog.setContentView(textView);
            }
            dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialogInterface) {
                    // Called with no null check, so a listener must be passed whenever the dialog
                    // can be cancelled.
                    mProgressCancelListener.onCancelProgress();
                }
            });
        }
        // Repeated show messages don't stack dialogs.
        if (!pd.getDialog().isShowing()) {
            pd.show();
        }
    }

    private void dismissProgressDialog() {
        if (pd != null) {
            pd.getDialog().dismiss();
            // A dismiss with no dialog does nothing, and the next show message builds a new one.
            pd = null;
        }
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case SHOW_PROGRESS_DIALOG:
                initProgressDialog();
                break;
            case DISMISS_PROGRESS_DIALOG:
                dismissProgressDialog();
                break;
        }
    }
}
