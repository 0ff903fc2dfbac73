package unnamed;

import android.graphics.Color;

/**
 * Colour helper of the vector drawable.
 */
final class i {
    /** The colour with its alpha multiplied by the given fraction. */
    static int access$1300(int color, float alpha) {
        return (color & 0x00FFFFFF) | ((int) (Color.alpha(color) * alpha) << 24);
    }
}
