/*
 * Same outlined text as StrokeTextView, but the red outline set by the parent constructor is
 * replaced with orange right after.
 */
package com.alnedex.cfdr.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.content.ContextCompat;

import com.alnedex.cfdr.R;

/**
 * 第二种描边文字：橙色描边
 */
public class StrokeTwoTextView extends StrokeTextView {

    public StrokeTwoTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBorderTextColor(4, ContextCompat.getColor(context, R.color.text_orange));
    }
}
