// Stand-in for com.pheelicks.visualizer.VisualizerView (pheelicks android-visualizer library, not
// available here). A plain View that captures
// the linked player's waveform through android.media.audiofx.Visualizer when that is at hand, and
// hands each capture to its renderers when it draws.
package com.pheelicks.visualizer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.media.MediaPlayer;
import android.media.audiofx.Visualizer;
import android.util.AttributeSet;
import android.view.View;

import com.pheelicks.visualizer.renderer.Renderer;

import java.util.ArrayList;
import java.util.List;

public class VisualizerView extends View {
    private final List<Renderer> renderers = new ArrayList<Renderer>();
    private final Rect rect = new Rect();
    private Visualizer visualizer;
    private byte[] bytes;

    public VisualizerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void link(MediaPlayer player) {
        // The library lets a failed Visualizer propagate; this stub swallows it.
        try {
            visualizer = new Visualizer(player.getAudioSessionId());
            // 1024 samples (the largest capture), ten captures a second.
            visualizer.setCaptureSize(1024);
            // FFT capture is off, unlike the library; renderers see waveforms only.
            visualizer.setDataCaptureListener(new Visualizer.OnDataCaptureListener() {
                @Override
                public void onWaveFormDataCapture(Visualizer v, byte[] waveform, int samplingRate) {
                    bytes = waveform;
                    invalidate();
                }

                @Override
                public void onFftDataCapture(Visualizer v, byte[] fft, int samplingRate) {
                }
            }, 10000, true, false);
            visualizer.setEnabled(true);
        } catch (RuntimeException e) {
            // No audio effect engine: nothing is captured.
            visualizer = null;
        }
    }

    public void addRenderer(Renderer renderer) {
        renderers.add(renderer);
    }

    public void clearRenderers() {
        renderers.clear();
    }

    public void release() {
        if (visualizer != null) {
            visualizer.release();
            visualizer = null;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bytes == null) {
            return;
        }
        rect.set(0, 0, getWidth(), getHeight());
        for (Renderer renderer : renderers) {
            renderer.onRender(canvas, bytes, rect);
        }
    }
}
