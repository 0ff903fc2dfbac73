package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.pheelicks.visualizer.renderer.Renderer;

/**
 * Draws the captured waveform: a line through the samples and, when vertical, a bar from the
 * middle to each sample.
 */
public final class WaveRenderer extends Renderer {
    private Paint linePaint;
    private Paint fillPaint;
    private boolean vertical;

    public WaveRenderer(Paint linePaint, Paint fillPaint, boolean vertical) {
        this.linePaint = linePaint;
        this.fillPaint = fillPaint;
        this.vertical = vertical;
    }

    @Override
    public void onRender(Canvas canvas, byte[] bytes, Rect rect) {
        // Silence lies on the middle line. Samples run from the top edge to just above the bottom.
        float mid = rect.height() / 2f;
        float lastX = 0, lastY = mid;
        for (int i = 0; i < bytes.length; i++) {
            // Samples are unsigned 8-bit with 128 as silence.
            float x = rect.width() * i / (float) Math.max(1, bytes.length - 1);
            // Flipping the sign bit maps the stored byte onto -128..127. Unsigned 128 gives 0, so
            // y is mid. Unsigned 0 gives -128, so y is 0, the top.
            float y = mid + (byte) (bytes[i] + 128) * mid / 128;
            if (vertical) {
                canvas.drawLine(x, mid, x, y, fillPaint);
            }
            // A line needs a previous point, so the first sample draws no line.
            if (i > 0) {
                canvas.drawLine(lastX, lastY, x, y, linePaint);
            }
            lastX = x;
            lastY = y;
        }
    }
}
