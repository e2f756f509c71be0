/*
 * Presenter base that subscribes requests through addIoSubscription into one CompositeDisposable,
 * and drops the view and every live subscription on detachView.
 */
package com.alnedex.lib_uiframework.base;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

/**
 * 持有 View 和请求订阅；解绑时取消所有未完成的请求。
 */
public class RxPresenter<T extends BaseView> implements BasePresenter<T> {
    protected T mvpView;
    protected CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    /**
     * 在 io 线程请求，结果回到主线程。
     */
    protected <E> void addIoSubscription(Observable<E> observable, DisposableObserver<E> observer) {
        // subscribeWith returns the observer itself, and that observer is what gets tracked.
        mCompositeDisposable.add(observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(observer));
    }

    @Override
    public void attachView(T view) {
        this.mvpView = view;
    }

    @Override
    public void detachView() {
        this.mvpView = null;
        // clear rather than dispose, so the presenter can attach again and add new requests.
        mCompositeDisposable.clear();
    }
}
