/*
 * Shows the mine tab by inflating its layout and binding views with ButterKnife; its init and
 * component hooks do nothing.
 */
package com.alnedex.cfdr.app.mine.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import butterknife.ButterKnife;

import com.alnedex.cfdr.R;
import com.alnedex.lib_uiframework.base.BaseMvpFragment;

public class TabMineFragment extends BaseMvpFragment {
    public static TabMineFragment newInstance() {
        // An empty Bundle is still attached, so getArguments() returns non-null inside the
        // fragment.
        Bundle bundle = new Bundle();
        TabMineFragment tabMineFragment = new TabMineFragment();
        tabMineFragment.setArguments(bundle);
        return tabMineFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflating with a null parent means the layout root's layout_* attributes from XML are
        // not applied; the container supplies default layout params when it adds the view.
        View view = inflater.inflate(R.layout.fragment_tab_mine, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initDate() {

    }

    @Override
    public void setupFragmentComponent() {

    }
}
