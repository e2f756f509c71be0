package com.alnedex.lib_uiframework.base;

import android.content.Context;

/**
 * MVP 的 View：presenter 用它取 Context、报错误。
 */
public interface BaseView {
    Context getContext();

    void showError(String msg);
}
