/*
 * Fragment base for MVP screens; the presenter is detached when the view is destroyed rather than
 * the fragment, which matches the view-bound setup in onViewCreated.
 */
package com.alnedex.lib_uiframework.base;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 子类在 onCreateView 里自己 inflate 和 bind；视图建好后依次注入、initView、initDate。
 */
public abstract class BaseMvpFragment<P extends BasePresenter> extends BaseFragment {
    // Dagger 的 MembersInjector 在别的包里给它赋值
    public P mvpPressenter;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs on every view creation, so a fragment whose view is rebuilt is injected and
        // initialized again.
        setupFragmentComponent();
        initView();
        initDate();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mvpPressenter != null) {
            mvpPressenter.detachView();
        }
    }

    protected abstract void initView();

    protected abstract void initDate();

    public abstract void setupFragmentComponent();
}
