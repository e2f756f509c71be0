/*
 * Shows a centered yes/no prompt whose message comes from the constructor and whose OK and Cancel
 * buttons run optional callbacks. Every constructor stores its callbacks before calling init,
 * which inflates the layout, sets the text and routes both buttons to onClick. OK dismisses and
 * then runs complete. Cancel runs cancelComplete and then dismisses. setCanclevisib and
 * setCancleText use button fields that init assigns, so they work only after construction.
 */
package com.alnedex.cfdr.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.alnedex.cfdr.R;

public class PromptDialog extends Dialog implements View.OnClickListener {
    private Complete complete;
    private Complete cancelComplete;
    private Context context;
    private Button tljr_dialog_exit_cancel, tljr_dialog_exit_ok;

    /**
     * Uses a fixed exit-confirmation message and stores no callbacks, so both buttons only
     * dismiss.
     */
    public PromptDialog(Context context) {
        super(context, R.style.dialog);
        init("确定退出程序 ？");
    }

    public PromptDialog(Context context, String text, Complete complete) {
        super(context, R.style.dialog);
        this.complete = complete;
        init(text);
    }

    public PromptDialog(Context context, String text, Complete complete, Complete cancelComplete) {
        super(context, R.style.dialog);
        this.complete = complete;
        this.cancelComplete = cancelComplete;
        init(text);
    }


    private void init(String text) {
        setContentView(R.layout.layout_prompt_dialog);
        // Outside touches do not close the prompt, so the user has to pick a button or press back.
        setCanceledOnTouchOutside(false);
        Window window = this.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setGravity(Gravity.CENTER);
        window.setAttributes(lp);
        TextView content = findViewById(R.id.tljr_dialog_exit_msg);
        content.setText(text);
        tljr_dialog_exit_cancel =  findViewById(R.id.tljr_dialog_exit_cancel);
        tljr_dialog_exit_cancel.setOnClickListener(this);
        tljr_dialog_exit_ok =  findViewById(R.id.tljr_dialog_exit_ok);
        tljr_dialog_exit_ok.setOnClickListener(this);
        // Runs only when the back key cancels the dialog; the buttons dismiss, which does not reach
        // it, so Cancel fires cancelComplete once and OK never does.
        this.setOnCancelListener(new OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (cancelComplete != null) {
                    cancelComplete.complete();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {

        // The two ids are checked separately; a click from a view with neither id does nothing.
        if (v.getId() == R.id.tljr_dialog_exit_cancel) {
            if (cancelComplete != null) {
                cancelComplete.complete();
            }
            this.dismiss();
        }
        // OK requests dismiss before running complete; complete is null for the one-argument
        // constructor, so the check is needed.
        if (v.getId() ==  R.id.tljr_dialog_exit_ok){
            this.dismiss();
            if (complete != null) {
                complete.complete();
            }
        }
    }

    /**
     * Passing true hides Cancel with GONE, so it also takes no layout space; false makes it
     * visible again.
     */
    public void setCanclevisib(boolean b) {
        if (b) {
            tljr_dialog_exit_cancel.setVisibility(View.GONE);
        } else {
            tljr_dialog_exit_cancel.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Changes only the Cancel label; the message and OK label have no setter after construction.
     */
    public void setCancleText(String cancleText) {
        tljr_dialog_exit_cancel.setText(cancleText);
    }


}
