/*
 * Holds one process-wide map from asset path to loaded Typeface. It is reached through the static
 * instance, which stays null until assigned.
 */
package app.util;

import android.graphics.Typeface;

import androidx.collection.ArrayMap;

/**
 * Typefaces loaded from assets, by asset path, shared by every reader.
 */
public class FontCache {
    public static FontCache instance;

    public final ArrayMap<String, Typeface> cache = new ArrayMap<>();
}
