/*
 * setBorderTextColor keeps an outline width and a SRC_IN filter. onDraw applies them to the view's
 * own paint for a first stroke pass, then resets style and filter so the second pass fills
 * normally and later draws start clean.
 */
package com.alnedex.cfdr.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.text.TextPaint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.alnedex.cfdr.R;

/**
 * 描边文字：先用描边色画一遍加粗的轮廓，再正常画一遍文字盖在上面
 */
public class StrokeTextView extends AppCompatTextView {
    private int borderWidth;
    private PorterDuffColorFilter borderFilter;

    public StrokeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 默认4px红色描边
        setBorderTextColor(4, ContextCompat.getColor(context, R.color.red_pressed));
    }

    /**
     * @param width 描边宽度，px
     * @param color 描边颜色
     */
    public void setBorderTextColor(int width, int color) {
        borderWidth = width;
        // SRC_IN keeps the glyph shape but replaces every drawn color with the given one.
        borderFilter = new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        TextPaint paint = getPaint();
        // TextView.onDraw只重设画笔颜色，所以用颜色滤镜把第一遍染成描边色
        paint.setStyle(Paint.Style.STROKE);
        // The stroke straddles the glyph edge, so only about half the width shows outside the
        // fill: 4 px gives roughly 2 px visible.
        paint.setStrokeWidth(borderWidth);
        paint.setColorFilter(borderFilter);
        super.onDraw(canvas);
        paint.setStyle(Paint.Style.FILL);
        paint.setColorFilter(null);
        super.onDraw(canvas);
    }
}
