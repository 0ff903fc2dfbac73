// Stand-in for com.pheelicks.visualizer.renderer.Renderer (pheelicks android-visualizer library, not
// available here): the base type VisualizerView draws each captured waveform through.
package com.pheelicks.visualizer.renderer;

import android.graphics.Canvas;
import android.graphics.Rect;

public abstract class Renderer {
    public abstract void onRender(Canvas canvas, byte[] bytes, Rect rect);
}
