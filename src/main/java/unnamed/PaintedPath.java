package unnamed;

import android.graphics.Paint;

/**
 * A painted path of a vector drawable's tree: fill and stroke colours with their alphas, stroke
 * width, join, cap and miter, and the trim start, end and offset (fractions of the length).
 */
final class PaintedPath extends VectorPath {
    int strokeColor = 0;
    float strokeWidth = 0.0F;
    int fillColor = 0;
    /**
     * Alphas run from 0 to 1 and start fully opaque.
     */
    float strokeAlpha = 1.0F;
    float fillAlpha = 1.0F;
    float trimPathStart = 0.0F;
    /**
     * The defaults 0 to 1 draw the whole path. For example, a start of 0.25 and an end of 0.75
     * draw the middle half.
     */
    float trimPathEnd = 1.0F;
    float trimPathOffset = 0.0F;
    Paint.Cap strokeLineCap = Paint.Cap.BUTT;
    Paint.Join strokeLineJoin = Paint.Join.MITER;
    float strokeMiterLimit = 4.0F;

    PaintedPath() {
    }

    /**
     * Copies every field. A new field must be copied here too, or copies get its default.
     */
    PaintedPath(PaintedPath copy) {
        outline.set(copy.outline);
        strokeColor = copy.strokeColor;
        strokeWidth = copy.strokeWidth;
        fillColor = copy.fillColor;
        strokeAlpha = copy.strokeAlpha;
        fillAlpha = copy.fillAlpha;
        trimPathStart = copy.trimPathStart;
        trimPathEnd = copy.trimPathEnd;
        trimPathOffset = copy.trimPathOffset;
        strokeLineCap = copy.strokeLineCap;
        strokeLineJoin = copy.strokeLineJoin;
        strokeMiterLimit = copy.strokeMiterLimit;
    }
}
