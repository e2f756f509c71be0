/*
 * Draws a translucent wave inside a circle. The level sets the height of the surface, and
 * startWave runs a self-reposting 30 ms task that shifts the wave and redraws until stopWave is
 * called.
 */
package com.alnedex.cfdr.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * 圆形水波进度：圆内的水面高度表示进度，startWave后水波流动
 */
public class CircleViewProgress extends View {
    private final Paint wavePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path wavePath = new Path();
    private final Path circlePath = new Path();
    /**
     * 水位，0~1
     */
    private float mWaterLevel;
    private float wavePhase;

    private final Runnable waveTask = new Runnable() {
        @Override
        public void run() {
            wavePhase += 0.2f;
            invalidate();
            // Re-posting itself keeps the loop going; only removeCallbacks stops it.
            postDelayed(this, 30);
        }
    };

    public CircleViewProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 半透明黑色：水面以下的蓝/橙色圆变深，上面的白字仍看得清
        wavePaint.setColor(0x40000000);
    }

    public void setmWaterLevel(float mWaterLevel) {
        this.mWaterLevel = mWaterLevel;
        invalidate();
    }

    public void startWave() {
        // Removing first stops repeated calls from running two loops at once, which would double
        // the wave speed.
        removeCallbacks(waveTask);
        post(waveTask);
    }

    public void stopWave() {
        removeCallbacks(waveTask);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mWaterLevel <= 0) {
            return;
        }
        int w = getWidth();
        int h = getHeight();
        // Example: h 200 and level 0.25 put the surface at y 150 with amplitude 8, so the crests
        // run from 142 to 158.
        float surface = h * (1 - mWaterLevel);
        float amplitude = h * 0.04f;
        wavePath.reset();
        wavePath.moveTo(0, h);
        // Samples every 4 px; x/w spans one full sine period across the width.
        for (int x = 0; x <= w; x += 4) {
            wavePath.lineTo(x, surface + (float) (amplitude * Math.sin(2 * Math.PI * x / w + wavePhase)));
        }
        wavePath.lineTo(w, h);
        wavePath.close();
        circlePath.reset();
        circlePath.addCircle(w / 2f, h / 2f, Math.min(w, h) / 2f, Path.Direction.CW);
        canvas.save();
        canvas.clipPath(circlePath);
        canvas.drawPath(wavePath, wavePaint);
        canvas.restore();
    }
}
