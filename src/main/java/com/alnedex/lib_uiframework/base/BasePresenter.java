package com.alnedex.lib_uiframework.base;

/**
 * MVP 的 Presenter：绑定与解绑 View。
 */
public interface BasePresenter<T extends BaseView> {
    void attachView(T view);

    void detachView();
}
