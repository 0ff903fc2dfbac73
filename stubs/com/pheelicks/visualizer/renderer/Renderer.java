package com.pheelicks.visualizer.renderer;

import android.graphics.Canvas;
import android.graphics.Rect;

import com.pheelicks.visualizer.AudioData;

/**
 * Stand-in for com.pheelicks.visualizer.renderer.Renderer of the pheelicks android-visualizer
 * library: the base type VisualizerView draws its captured waveform through (FFT rendering left out).
 */
public abstract class Renderer {
    public abstract void onRender(Canvas canvas, AudioData data, Rect rect);

    public final void render(Canvas canvas, AudioData data, Rect rect) {
        onRender(canvas, data, rect);
    }
}
