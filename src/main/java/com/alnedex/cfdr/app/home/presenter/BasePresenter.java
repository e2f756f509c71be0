/*
 * Attaches a BaseContract view and keeps a BaseContract model in a field at construction; it
 * declares no request methods of its own.
 */
package com.alnedex.cfdr.app.home.presenter;

import com.alnedex.cfdr.app.home.contract.BaseContract;
import com.alnedex.lib_uiframework.base.RxPresenter;

public class BasePresenter extends RxPresenter<BaseContract.View> implements BaseContract.Presenter {
    private BaseContract.Model model;

    public BasePresenter(BaseContract.View view, BaseContract.Model model) {
        attachView(view);
        this.model = model;
    }

}
