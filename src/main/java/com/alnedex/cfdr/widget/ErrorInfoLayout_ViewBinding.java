/*
 * Binds ErrorInfoLayout's refresh layout by id when constructed and clears it on unbind; a second
 * unbind throws.
 */
package com.alnedex.cfdr.widget;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alnedex.cfdr.R;

public class ErrorInfoLayout_ViewBinding implements Unbinder {
    private ErrorInfoLayout target;

    @UiThread
    public ErrorInfoLayout_ViewBinding(ErrorInfoLayout target) {
        // The target itself is the view searched for the id.
        this(target, target);
    }

    @UiThread
    public ErrorInfoLayout_ViewBinding(ErrorInfoLayout target, View source) {
        this.target = target;

        // Throws if the id is missing or its view is not a CommonSwipeRefreshLayout; the quoted
        // field name appears in that error.
        target.swiperefreshLayout = Utils.findRequiredViewAsType(source, R.id.swiperefresh_layout, "field 'swiperefreshLayout'", CommonSwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ErrorInfoLayout target = this.target;
        // The target is nulled on the next line to mark the binding as used, which makes a
        // repeated unbind fail here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.swiperefreshLayout = null;
    }
}
