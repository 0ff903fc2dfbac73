/*
 * Renders lazily. Each draw sizes the state's bitmap to the bounds, renders the vector tree into
 * it only when the cache is not valid, and then paints the bitmap with this drawable's colour
 * filter. Alpha is stored on the state's renderState rather than on this drawable.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * The drawable of a TintedConstantState: draws the state's tree through its cached bitmap.
 */
final class TintedDrawable extends Drawable {
    static final PorterDuff.Mode DEFAULT_TINT_MODE = PorterDuff.Mode.SRC_IN;
    private final TintedConstantState state;
    private ColorFilter colorFilter;

    TintedDrawable(TintedConstantState state) {
        this.state = state;
    }

    /** The colour with its alpha multiplied by the given fraction. */
    static int applyAlpha(int color, float alpha) {
        // The RGB bits are kept and only the alpha byte is scaled; for example, 0x80FF0000 with
        // 0.5 gives alpha 128 * 0.5 = 64, that is 0x40FF0000.
        return (color & 0x00FFFFFF) | ((int) (Color.alpha(color) * alpha) << 24);
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        // Empty bounds have no pixels, so returning early keeps a zero-sized bitmap from being
        // requested.
        if (bounds.width() <= 0 || bounds.height() <= 0) {
            return;
        }
        state.ensureBitmap(bounds.width(), bounds.height());
        // Rendering is skipped while the cached bitmap still matches, so repeated draws only copy
        // the bitmap.
        if (!state.isCacheValid()) {
            state.render(bounds.width(), bounds.height());
            state.updateCache();
        }
        state.draw(canvas, colorFilter, bounds);
    }

    @Override
    public void setAlpha(int alpha) {
        state.renderState.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        this.colorFilter = colorFilter;
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
