/*
 * Hosts one answer mode in a single FrameLayout. initView reads the "type" extra and puts the
 * free-answer, challenge or breakthrough fragment into the container. The back key goes through a
 * confirm dialog instead of closing the screen straight away, and getContentLayoutId supplies the
 * layout that holds R.id.frameLayout.
 */
package com.alnedex.cfdr.app.happyanswer.activity;

import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.alnedex.cfdr.R;
import com.alnedex.cfdr.app.happyanswer.fragment.BreakthroughFragment;
import com.alnedex.cfdr.app.happyanswer.fragment.ChallengeFragment;
import com.alnedex.cfdr.app.happyanswer.fragment.FreeAnswerFragment;
import com.alnedex.cfdr.widget.dialog.ExitAppDialog;
import com.alnedex.lib_uiframework.base.BaseMvpActivity;

/**
 * 描述：答题页，按 Intent 的 "type" 放入一种答题模式：1 闯关，2 自由答题，3 每日挑战
 */
public class AnswerActivity extends BaseMvpActivity {

    @BindView(R.id.frameLayout)
    FrameLayout frameLayout;

    private ExitAppDialog exitAppDialog;

    @Override
    public void setupActivityComponent() {

    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_answer;
    }

    @Override
    public void initView() {
        exitAppDialog = new ExitAppDialog(this, new ExitAppDialog.ExitAppOnClickListener() {
            @Override
            public void countieOnClick() {

            }

            @Override
            public void exitAppOnClick() {
                finish();
            }
        });

        Fragment fragment;
        // A missing extra defaults to 1, and any value other than 2 or 3 also falls through to
        // breakthrough; for example, type 5 opens BreakthroughFragment.
        int type = getIntent().getIntExtra("type", 1);
        if (type == 2) {
            fragment = new FreeAnswerFragment();
        } else if (type == 3) {
            fragment = new ChallengeFragment();
        } else {
            fragment = new BreakthroughFragment();
        }
        // replace removes whatever fragment is already in the container before adding the new one.
        getSupportFragmentManager().beginTransaction().replace(R.id.frameLayout, fragment).commit();
    }

    @Override
    public void initData() {

    }

    @Override
    public void onBackPressed() {
        // Back does not close the activity directly; only the dialog's exit button, which calls
        // finish, does.
        exitAppDialog.showDialog("确定要退出答题吗？");
    }
}
