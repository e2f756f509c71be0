/*
 * Shows a full-screen dialog with a title and a scrollable block of agreement text, and tells a
 * callback when its close button is tapped. Views and window are prepared once in the constructor.
 * Each showDialog call puts the title into both title views, replaces the text, scrolls back to
 * the top, stores the callback and shows the dialog.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;

import com.alnedex.cfdr.R;
import com.alnedex.cfdr.utils.AnimationUtils;
import com.alnedex.cfdr.widget.StrokeTextView;

public class UserAgreementDialog extends Dialog {

    private Context context;
    private View view;
    private StrokeTextView dialog_title,dialog_title_two;
    private TextView user_agreement_content;
    private NestedScrollView nestedScrollView;

    /**
     * Set by showDialog, so when the dialog is opened that way the callback is in place before the
     * close button can be tapped.
     */
    AgreementOnClickListener agreementOnClickListener;

    public UserAgreementDialog(@NonNull Context context) {
        super(context);
        this.context = context;
        initView();
    }

    @SuppressLint("WrongViewCast")
    public void initView() {
        view = LayoutInflater.from(context).inflate(R.layout.dialog_user_agreement, null);
        nestedScrollView = view.findViewById(R.id.nestedScrollView);
        user_agreement_content = view.findViewById(R.id.user_agreement_content);
        dialog_title = view.findViewById(R.id.dialog_title);
        dialog_title_two = view.findViewById(R.id.dialog_title_two);
        LinearLayout dialog_close = view.findViewById(R.id.dialog_close);

        dialog_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Scales the button with a null second argument, then dismisses and runs the
                // callback. Outside taps and back also dismiss the dialog, because it is
                // cancelable, but they do not run the callback.
                AnimationUtils.addScaleAnimition(view,null);
                dismiss();
                agreementOnClickListener.btTrueOnClickListener();
            }
        });

        // The title feature has to be requested before setContentView.
        this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // Translucent status and navigation flags let the full-screen window reach behind the
        // system bars.
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        this.setCanceledOnTouchOutside(true);
        this.setContentView(view);
        this.setCancelable(true);

        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams params = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.CENTER);
        Rect frame = new Rect();
        dialogWindow.getDecorView().getWindowVisibleDisplayFrame(frame);
        dialogWindow.setWindowAnimations(R.style.DialogAnimation);
        dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
        params.width =  WindowManager.LayoutParams.MATCH_PARENT;
        params.height =  WindowManager.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(params);

    }


    public void showDialog(String title,String content,AgreementOnClickListener agreementOnClickListener) {
        this.agreementOnClickListener = agreementOnClickListener;
        dialog_title.setText(title);
        dialog_title_two.setText(title);
        user_agreement_content.setText(content);
        // Scrolling back to the top makes a reused dialog open new text at its start, not where
        // the last text was left.
        nestedScrollView.scrollTo(0, 0);
        show();
    }

    /**
     * Run only from the close button, after the dialog has been dismissed.
     */
    public interface AgreementOnClickListener {
       void btTrueOnClickListener();
    }
}
