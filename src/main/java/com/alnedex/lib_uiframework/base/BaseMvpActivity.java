/*
 * Activity base for MVP screens: subclasses supply the layout and the hooks, and onDestroy
 * detaches the presenter.
 */
package com.alnedex.lib_uiframework.base;

import android.os.Bundle;

import butterknife.ButterKnife;

/**
 * 顺序：setContentView、ButterKnife.bind、注入、initView、initData。
 */
public abstract class BaseMvpActivity<P extends BasePresenter> extends BaseActivity {
    // Dagger 的 MembersInjector 在别的包里给它赋值
    public P mvpPersenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getContentLayoutId());
        ButterKnife.bind(this);
        // Injection runs after binding and before initView, so both the views and the presenter
        // are ready there.
        setupActivityComponent();
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers a presenter that was never injected.
        if (mvpPersenter != null) {
            mvpPersenter.detachView();
        }
    }

    public abstract void setupActivityComponent();

    public abstract int getContentLayoutId();

    public abstract void initView();

    public abstract void initData();
}
