/*
 * Holds a tree of vector groups and paths together with its viewport size and alpha, and renders
 * it scaled to a target width and height. draw walks the tree depth-first from the root, composing
 * each group's local matrix onto its parent's. Clip paths replace the canvas clip; other paths are
 * optionally trimmed, then filled and stroked with two paints that are created lazily and shared.
 * The scratch paths, matrix and paints are reused from node to node, so one instance must not draw
 * from two threads at once.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.Region;
import android.util.ArrayMap;

/**
 * Draws a tree of vector groups and paths onto a canvas.
 */
final class VectorRenderState {

    final VectorGroup root;
    /**
     * Maps names to named objects of this tree; the copy constructor also registers this state
     * itself under its own name.
     */
    final ArrayMap<String, Object> namedChildren;

    /// Paths currently being rendered
    private final Path path, renderPath;

    /**
     * Created for the first trimmed path and reused for every later one.
     */
    private PathMeasure pathMeasure;
    /**
     * Scratch matrix rewritten for each path: the group's stacked matrix followed by the
     * viewport-to-target scale.
     */
    private final Matrix matrix = new Matrix();
    float baseWidth = 0.0F;
    float baseHeight = 0.0F;
    /**
     * drawGroup divides the target size by the viewport size, so both must be set to non-zero
     * values before drawing.
     */
    float viewportWidth = 0.0F;
    float viewportHeight = 0.0F;
    private int alpha = 255;
    String name = null;

    /**
     * Created on the first fill or stroke and then reused, so a setting made for one path carries
     * over to the next unless it is overwritten.
     */
    Paint fillPaint;
    Paint strokePaint;

    /**
     * Starting matrix for each draw; drawGroup only copies it into a group's stacked matrix and
     * never changes it.
     */
    private static final Matrix IDENTITY_MATRIX = new Matrix();

    private int changingConfigurations;

    public VectorRenderState() {
        this.namedChildren = new ArrayMap<>();
        this.root = new VectorGroup();
        this.path = new Path();
        this.renderPath = new Path();
    }

    /**
     * The group tree is copied through VectorGroup's copying constructor into a fresh name map.
     * New Path objects are built from the source's paths, so drawing one state does not disturb
     * the other's scratch paths. Paints and the path measure are not copied; this state creates
     * its own on first use.
     */
    public VectorRenderState(VectorRenderState copy) {
        this.namedChildren = new ArrayMap<>();
        this.root = new VectorGroup(copy.root, this.namedChildren);
        this.path = new Path(copy.path);
        this.renderPath = new Path(copy.renderPath);
        this.baseWidth = copy.baseWidth;
        this.baseHeight = copy.baseHeight;
        this.viewportWidth = copy.viewportWidth;
        this.viewportHeight = copy.viewportHeight;
        this.changingConfigurations = copy.changingConfigurations;
        this.alpha = copy.alpha;
        this.name = copy.name;
        if (copy.name != null) {
            this.namedChildren.put(copy.name, this);
        }

    }

    /**
     * Sets the base alpha value for rendering vector graphics.
     * <p>
     * The value is stored as given; 255 means fully opaque.
     */
    public final void setAlpha(int alpha) {
        this.alpha = alpha;
    }

    public final int getAlpha() {
        return this.alpha;
    }

    /**
     * Values outside 0..1 are not clamped. Example: 0.5 stores (int)127.5 = 127, which reads back
     * as about 0.498, so the fraction does not survive a round trip exactly.
     */
    public final void setAlphaFraction(float alphaFrac) {
        this.alpha = (int)(255.0F * alphaFrac);
    }

    public final float getAlphaFraction() {
        return (float)this.alpha / 255.0F;
    }

    /**
     * The stacked matrix is the parent's matrix with this group's local matrix applied first.
     * Children are then drawn in list order, so later children paint over earlier ones.
     */
    private void drawGroup(VectorGroup group, Matrix currentMatrix, Canvas canvas, int w, int h, ColorFilter filter) {
        group.stackedMatrix.set(currentMatrix);
        group.stackedMatrix.preConcat(group.localMatrix);

        for(int index = 0; index < group.children.size(); ++index) {
            Object item = group.children.get(index);
            if(item instanceof VectorGroup) {
                this.drawGroup((VectorGroup)item, group.stackedMatrix, canvas, w, h, filter);
            } else if(item instanceof VectorPath) {
                VectorPath node = (VectorPath)item;
                // Example: a 24x24 viewport drawn at 48x96 gives scaleX 2 and scaleY 4; the
                // smaller value, 2, is later used for the stroke width.
                float scaleX = (float)w / this.viewportWidth;
                float scaleY = (float)h / this.viewportHeight;
                float minScale = Math.min(scaleX, scaleY);
                Matrix stackedMatrix = group.stackedMatrix;
                this.matrix.set(stackedMatrix);
                // The viewport scale is applied after the group transforms, so those transforms
                // are expressed in viewport units.
                this.matrix.postScale(scaleX, scaleY);
                float[] unitVectors = new float[]{0.0F, 1.0F, 1.0F, 0.0F};
                // Maps the vectors (0,1) and (1,0) through the group matrix alone. The two
                // hypotenuses are their mapped lengths, and the cross product is the signed area
                // of the mapped unit square.
                stackedMatrix.mapVectors(unitVectors);
                float unitAreaScaleX = (float)Math.hypot((double)unitVectors[0], (double)unitVectors[1]);
                float unitAreaScaleY = (float)Math.hypot((double)unitVectors[2], (double)unitVectors[3]);
                float unitArea = unitVectors[0] * unitVectors[3] - unitVectors[1] * unitVectors[2];
                float maxScale = Math.max(unitAreaScaleX, unitAreaScaleY);
                float alphaScale = 0.0F;
                // alphaScale is the absolute area divided by the longer mapped side. For a uniform
                // scale of 2 the vectors become (0,2) and (2,0): area -4, longer side 2, so
                // alphaScale is 2. A transform that collapses the plane gives 0, and the path is
                // skipped.
                if(maxScale > 0.0F) {
                    alphaScale = Math.abs(unitArea) / maxScale;
                }

                if(alphaScale != 0.0F) {
                    // Fills the shared scratch path with this node's outline; the same object is
                    // used as path below.
                    node.toPath(this.path);
                    Path path = this.path;
                    this.renderPath.reset();
                    // A clip path replaces the canvas clip rather than intersecting with it.
                    // Nothing here restores the canvas, so the clip stays in effect for every node
                    // drawn after it.
                    if(node.isClipPath()) {
                        this.renderPath.addPath(path, this.matrix);
                        canvas.clipPath(this.renderPath, Region.Op.REPLACE);
                    } else {
                        // Any node that is not a clip path is cast to PaintedPath, which throws
                        // for any other VectorPath type.
                        PaintedPath vectorPath = (PaintedPath)node;
                        if(vectorPath.trimPathStart != 0.0F || vectorPath.trimPathEnd != 1.0F) {
                            // Trim values are fractions of the path length, and the offset wraps
                            // them through the remainder. Example: start 0.6, end 1.0 and offset
                            // 0.2 give start 0.8 and end 0.2, which takes the branch that draws
                            // two pieces.
                            float start = (vectorPath.trimPathStart + vectorPath.trimPathOffset) % 1.0F;
                            float end = (vectorPath.trimPathEnd + vectorPath.trimPathOffset) % 1.0F;
                            if(this.pathMeasure == null) {
                                this.pathMeasure = new PathMeasure();
                            }

                            // With forceClosed false, the path is measured as drawn. Each
                            // getSegment call with startWithMoveTo true begins its piece as a new
                            // contour.
                            this.pathMeasure.setPath(this.path, false);
                            float len = this.pathMeasure.getLength();
                            start *= len;
                            end *= len;
                            // path is the same object as this.path, so the measured outline is
                            // cleared here and replaced by the trimmed pieces.
                            path.reset();
                            // When the wrapped start passes the end, the kept range runs across
                            // the path's end: from start to the full length, then from 0 to end.
                            if(start > end) {
                                this.pathMeasure.getSegment(start, len, path, true);
                                this.pathMeasure.getSegment(0.0F, end, path, true);
                            } else {
                                this.pathMeasure.getSegment(start, end, path, true);
                            }

                            path.rLineTo(0.0F, 0.0F);
                        }

                        this.renderPath.addPath(path, this.matrix);
                        Paint paint;
                        // A fill color of 0, which is fully transparent, skips filling. Otherwise
                        // the shared fill paint gets this path's color and the filter before
                        // drawing.
                        if(vectorPath.fillColor != 0) {
                            if(this.fillPaint == null) {
                                this.fillPaint = new Paint();
                                this.fillPaint.setStyle(Paint.Style.FILL);
                                this.fillPaint.setAntiAlias(true);
                            }

                            paint = this.fillPaint;
                            paint.setColor(TintedDrawable.applyAlpha(vectorPath.fillColor, vectorPath.fillAlpha));
                            paint.setColorFilter(filter);
                            canvas.drawPath(this.renderPath, paint);
                        }

                        if(vectorPath.strokeColor != 0) {
                            if(this.strokePaint == null) {
                                this.strokePaint = new Paint();
                                this.strokePaint.setStyle(Paint.Style.STROKE);
                                this.strokePaint.setAntiAlias(true);
                            }

                            paint = this.strokePaint;
                            // Join and cap are set only when present, so a null value keeps
                            // whatever the shared stroke paint used last.
                            if(vectorPath.strokeLineJoin != null) {
                                paint.setStrokeJoin(vectorPath.strokeLineJoin);
                            }

                            if(vectorPath.strokeLineCap != null) {
                                paint.setStrokeCap(vectorPath.strokeLineCap);
                            }

                            // The miter limit, color, filter and width are set for every stroke
                            // because the paint is shared among paths.
                            paint.setStrokeMiter(vectorPath.strokeMiterLimit);
                            paint.setColor(TintedDrawable.applyAlpha(vectorPath.strokeColor, vectorPath.strokeAlpha));
                            paint.setColorFilter(filter);
                            // The stroke width is scaled by the group's area factor and by the
                            // smaller viewport scale. Width 1 under a uniform group scale of 2,
                            // drawn at twice the viewport size, becomes 1 * 2 * 2 = 4.
                            paint.setStrokeWidth(vectorPath.strokeWidth * (alphaScale * minScale));
                            canvas.drawPath(this.renderPath, paint);
                        }
                    }
                }
            }
        }

    }

    /**
     * Starts the depth-first walk at the root from the identity matrix, so the root's local matrix
     * is the first transform applied.
     */
    public final void draw(Canvas canvas, int w, int h, ColorFilter filter) {
        this.drawGroup(this.root, IDENTITY_MATRIX, canvas, w, h, null);
    }
}
