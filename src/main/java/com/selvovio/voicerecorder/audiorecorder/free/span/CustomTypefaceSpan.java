/*
 * Text span that applies a given Typeface object instead of a family name, for both drawing and
 * measuring. Style bits the paint's previous typeface had but the new one lacks are faked: bold by
 * fake-bold text, italic by a skew.
 */
package com.selvovio.voicerecorder.audiorecorder.free.span;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.TypefaceSpan;

/**
 * Style text span
 */
public class CustomTypefaceSpan extends TypefaceSpan {

    private final Typeface typeface;

    /**
     * Creates a new {@code CustomTypefaceSpan} to wrap the provided family.
     */
    public CustomTypefaceSpan(String family, Typeface typeface) {
        super(family);
        this.typeface = typeface;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        applyTypeface(ds, typeface);
    }

    @Override
    public void updateMeasureState(TextPaint paint) {
        applyTypeface(paint, typeface);
    }

    private static void applyTypeface(Paint paint, Typeface typeface) {
        Typeface old = paint.getTypeface();

        int oldStyle = old == null ? Typeface.NORMAL : old.getStyle();
        // Keeps the styles of the old typeface that are missing from the new one: old BOLD_ITALIC
        // (3) with new BOLD (1) gives 3 & ~1 = 2, so only italic is simulated.
        int newStyle = oldStyle & ~typeface.getStyle();

        if ((newStyle & Typeface.BOLD) != 0) {
            paint.setFakeBoldText(true);
        }

        if ((newStyle & Typeface.ITALIC) != 0) {
            paint.setTextSkewX(-0.25f);
        }

        paint.setTypeface(typeface);
    }
}
