/*
 * Shows the make-money tab as a fragment. newInstance creates it with an empty argument Bundle,
 * and onCreateView inflates fragment_tab_make_money and binds ButterKnife views to this instance.
 * The initDate, initView and setupFragmentComponent hooks that BaseMvpFragment requires have empty
 * bodies, so the tab loads no data and holds no injected state of its own.
 */
package com.alnedex.cfdr.app.home.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import butterknife.ButterKnife;

import com.alnedex.cfdr.R;
import com.alnedex.lib_uiframework.base.BaseMvpFragment;

public class TabMakeMoneyFragment extends BaseMvpFragment {

    public static TabMakeMoneyFragment newInstance() {
        Bundle args = new Bundle();
        TabMakeMoneyFragment fragment = new TabMakeMoneyFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tab_make_money,null);
        ButterKnife.bind(this,view);
        return view;
    }

    @Override
    protected void initDate() {

    }

    @Override
    protected void initView() {

    }

    @Override
    public void setupFragmentComponent() {

    }
}
