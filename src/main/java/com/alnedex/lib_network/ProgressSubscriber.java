/*
 * Observer that forwards items to a SubscriberOnNextListener and ties an optional loading dialog
 * to the request: onStart posts a show message, onError and onComplete post a dismiss, and
 * cancelling the dialog disposes this observer. Errors reach the listener as a code and a message.
 */
package com.alnedex.lib_network;

import android.content.Context;

import com.alnedex.cfdr.R;

import java.io.IOException;

import io.reactivex.observers.DisposableObserver;
import retrofit2.HttpException;

/**
 * 把结果交给 SubscriberOnNextListener；showDialog 为 true 时请求期间显示加载框，
 * 取消加载框即取消请求。错误统一转成 onError(code, message)。
 */
public class ProgressSubscriber<T> extends DisposableObserver<T> implements ProgressCancelListener {
    private SubscriberOnNextListener<T> mSubscriberOnNextListener;
    private Context context;
    private ProgressDialogHandler mProgressDialogHandler;

    public ProgressSubscriber(SubscriberOnNextListener<T> listener, Context context, boolean showDialog) {
        this.mSubscriberOnNextListener = listener;
        this.context = context;
        if (showDialog) {
            mProgressDialogHandler = new ProgressDialogHandler(context, this, true, false, true, R.string.loading);
        }
    }

    private void showProgressDialog() {
        if (mProgressDialogHandler != null) {
            mProgressDialogHandler.obtainMessage(ProgressDialogHandler.SHOW_PROGRESS_DIALOG).sendToTarget();
        }
    }

    private void dismissProgressDialog() {
        if (mProgressDialogHandler != null) {
            mProgressDialogHandler.obtainMessage(ProgressDialogHandler.DISMISS_PROGRESS_DIALOG).sendToTarget();
            // Cleared after posting, so any later call posts nothing.
            mProgressDialogHandler = null;
        }
    }

    @Override
    protected void onStart() {
        showProgressDialog();
    }

    @Override
    public void onNext(T t) {
        mSubscriberOnNextListener.onNext(t);
    }

    @Override
    public void onError(Throwable e) {
        dismissProgressDialog();
        if (e instanceof HttpException) {
            // HTTP errors keep their status code, e.g. 404; every other failure uses -1.
            mSubscriberOnNextListener.onError(((HttpException) e).code(), e.getMessage());
        } else if (e instanceof IOException) {
            // 连不上、超时等
            mSubscriberOnNextListener.onError(-1, context.getString(R.string.network_interrupted));
        } else {
            mSubscriberOnNextListener.onError(-1, e.getMessage());
        }
    }

    @Override
    public void onComplete() {
        dismissProgressDialog();
    }

    @Override
    public void onCancelProgress() {
        // dispose stops delivery, so onError and onComplete won't run and no dismiss is posted;
        // the dialog closes through its own cancel.
        if (!isDisposed()) {
            dispose();
        }
    }
}
