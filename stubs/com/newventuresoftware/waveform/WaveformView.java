/*
 * Stand-in for com.newventuresoftware.waveform.WaveformView (the outside waveform view library,
 * not available here). Only what the app calls: the layout constructor and setSamples(short[]).
 * It keeps the samples it is given and draws them as a simple line across its width.
 */
package com.newventuresoftware.waveform;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class WaveformView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private short[] samples;

    public WaveformView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(2f);
    }

    public void setSamples(short[] samples) {
        this.samples = samples;
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (samples == null || samples.length < 2) {
            return;
        }
        float mid = getHeight() / 2f;
        float scaleX = getWidth() / (float) (samples.length - 1);
        float scaleY = mid / 32768f;
        for (int i = 1; i < samples.length; i++) {
            canvas.drawLine((i - 1) * scaleX, mid - samples[i - 1] * scaleY, i * scaleX, mid - samples[i] * scaleY, paint);
        }
    }
}
