/*
 * Holds a static colour matrix and a converter that swaps ASCII digits for Bengali ones, character
 * by character.
 */
package util;

/**
 * Bengali digits for numbers shown on screen, and the colour matrix of the night logo.
 */
public class DigitConverter {

    /**
     * Inverts red, green and blue and keeps alpha.
     */
    public static final float[] NIGHT_MODE_MATRIX = {
            -1, 0, 0, 0, 255,
            0, -1, 0, 0, 255,
            0, 0, -1, 0, 255,
            0, 0, 0, 1, 0
    };

    /**
     * Replaces each ASCII digit with the Bengali digit of the same value; other characters stay.
     */
    public static String convertDigits(String text) {
        // The output has the same length as the input, since each char maps to exactly one char.
        StringBuilder builder = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c >= '0' && c <= '9') {
                // Bengali digits run consecutively from U+09E6, so '7' becomes U+09E6 + 7 =
                // U+09ED.
                builder.append((char) ('\u09e6' + (c - '0')));
            } else {
                builder.append(c);
            }
        }
        return builder.toString();
    }
}
