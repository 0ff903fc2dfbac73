/*
 * Shared drawable state for TintedDrawable. It holds a VectorRenderState to draw, a cached
 * ARGB_8888 bitmap of the rendered result, and snapshots of the tint, tint mode, alpha and
 * mirroring used for that bitmap. The intended order is: size the bitmap with ensureBitmap, check
 * isCacheValid, and when the cache is stale call render and then updateCache. draw copies the
 * cached bitmap into the given bounds, and newDrawable hands out TintedDrawable instances built on
 * this state.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

final class TintedConstantState extends Drawable.ConstantState {
	private Bitmap bitmap;
	private Paint paint;

	/**
	 * Inputs recorded at the last updateCache; isCacheValid compares them with the live fields.
	 */
	private int cachedAlpha;
	private PorterDuff.Mode cachedTintMode;
	private ColorStateList cachedTint;
	private boolean cachedAutoMirrored;

	/**
	 * Set when the bitmap is recreated, which forces a re-render whatever the snapshots say.
	 */
	boolean dirty;
	ColorStateList tint = null;
	PorterDuff.Mode tintMode = TintedDrawable.DEFAULT_TINT_MODE;

	int changingConfigurations;
	boolean autoMirrored;

	VectorRenderState renderState;

	public TintedConstantState() {
		renderState = new VectorRenderState();
	}

	/**
	 * Copies the render state and its fill and stroke paints so the copy can change them on its
	 * own; the tint list is shared by reference. The bitmap and cache snapshots are not copied, so
	 * the new state renders afresh after its first ensureBitmap.
	 */
	public TintedConstantState(TintedConstantState copy) {
		if (copy != null) {
			changingConfigurations = copy.changingConfigurations;
			renderState = new VectorRenderState(copy.renderState);

			if (copy.renderState.fillPaint != null) {
				renderState.fillPaint = new Paint(
						copy.renderState.fillPaint);
			}
			if (copy.renderState.strokePaint != null) {
				renderState.strokePaint = new Paint(
						copy.renderState.strokePaint);
			}
			tint = copy.tint;
			tintMode = copy.tintMode;
			autoMirrored = copy.autoMirrored;
		}
	}

	public final void draw(Canvas canvas, ColorFilter filter, Rect bounds) {
		Paint p = null;
		// A Paint is used only when alpha is below 255 or a filter is given; otherwise the bitmap
		// draws with no paint. The paint is created once and then reused.
		if (renderState.getAlpha() < 255 || filter != null) {
			if (paint == null) {
				paint = new Paint();
				paint.setFilterBitmap(true);
			}
			paint.setAlpha(renderState.getAlpha());
			paint.setColorFilter(filter);

			p = paint;
		}
		// A null source rectangle draws the whole bitmap, scaled to the bounds.
		canvas.drawBitmap(bitmap, null, bounds, p);
	}

	public final void render(int w, int h) {
		// Clears to transparent first so the previous render does not show through. ensureBitmap
		// must have run before this, because bitmap starts out null.
		bitmap.eraseColor(Color.TRANSPARENT);
		Canvas c = new Canvas(bitmap);
		renderState.draw(c, w, h, null);
	}

	public final void ensureBitmap(int width, int height) {
		// The bitmap is recreated only when the size changes. For example, going from 48x48 to
		// 96x96 allocates a new bitmap and marks the state dirty; a second call with 96x96 changes
		// nothing.
		if (bitmap == null || (width != bitmap.getWidth() || height != bitmap.getHeight())) {
			bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

			dirty = true;
		}
	}

	public final boolean isCacheValid() {
		// Tint is compared by reference, so a new but equal ColorStateList still counts as a
		// change.
		return !dirty && cachedTint == tint && cachedTintMode == tintMode
				&& cachedAutoMirrored == autoMirrored
				&& cachedAlpha == renderState.getAlpha();
	}

	public final void updateCache() {
		cachedTint = tint;
		cachedTintMode = tintMode;
		cachedAlpha = renderState.getAlpha();
		cachedAutoMirrored = autoMirrored;
		dirty = false;
	}

	@Override
	public final Drawable newDrawable() {
		return new TintedDrawable(this);
	}

	@Override
	public final Drawable newDrawable(Resources res) {
		// The resources argument is ignored; both overloads return a drawable built on this same
		// state.
		return new TintedDrawable(this);
	}

	@Override
	public final int getChangingConfigurations() {
		return changingConfigurations;
	}
}
