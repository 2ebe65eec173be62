/*
 * Swaps a given Typeface object into both measuring and drawing. It fakes any bold or italic that
 * the text's previous typeface had but the new one lacks.
 */
package app.helper;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;

/**
 * A TypefaceSpan that draws with the given Typeface instead of a font family name.
 */
public class TypefaceSpan extends android.text.style.TypefaceSpan {
    public final Typeface typeface;

    public TypefaceSpan(String family, Typeface typeface) {
        super(family);
        this.typeface = typeface;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        apply(ds);
    }

    @Override
    public void updateMeasureState(TextPaint paint) {
        // Measuring goes through the same path as drawing, so measured widths match the drawn
        // glyphs.
        apply(paint);
    }

    private void apply(Paint paint) {
        Typeface old = paint.getTypeface();
        int oldStyle = old == null ? 0 : old.getStyle();
        // Keeps bold or italic the old typeface asked for and this one lacks.
        int fake = oldStyle & ~typeface.getStyle();
        // Example: old style BOLD_ITALIC (3) and new NORMAL (0) give fake 3, so both fake bold and
        // the -0.25 skew apply. A new BOLD (1) leaves fake 2, which adds italic only.
        if ((fake & Typeface.BOLD) != 0) {
            paint.setFakeBoldText(true);
        }
        if ((fake & Typeface.ITALIC) != 0) {
            paint.setTextSkewX(-0.25f);
        }
        paint.setTypeface(typeface);
    }
}
