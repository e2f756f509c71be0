/*
 * Groups empty Model, View and Presenter interfaces for screens that need only the base MVP types;
 * the Presenter is typed to this View.
 */
package com.alnedex.cfdr.app.home.contract;

import com.alnedex.lib_uiframework.base.BasePresenter;
import com.alnedex.lib_uiframework.base.BaseView;

/**
 * 描述：通用的契约类
 */
public interface BaseContract {
    interface Model { }
    interface View extends BaseView { }
    interface Presenter extends BasePresenter<View> { }
}
