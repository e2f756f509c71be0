/*
 * Fragment base that keeps the host Activity in mActivity from onAttach onward.
 */
package com.alnedex.lib_uiframework.base;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;

public class BaseFragment extends Fragment {
    protected Activity mActivity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast assumes the fragment is hosted by an Activity.
        mActivity = (Activity) context;
    }
}
