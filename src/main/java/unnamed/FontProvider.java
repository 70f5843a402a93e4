/*
 * Builds the text dialog's eleven typefaces from the system's font families and styles.
 * Typeface.create falls back to the default family when a name is not found.
 */
package unnamed;

import android.content.Context;
import android.graphics.Typeface;

/**
 * The text dialog's eleven fonts, made from the system's font families and styles.
 */
public class FontProvider {

    public static Typeface getFont1(Context context) {
        // Fonts 1 to 4 are sans-serif, 5 to 8 serif, each in normal, bold, italic and bold italic
        // order.
        return Typeface.create("sans-serif", Typeface.NORMAL);
    }

    public static Typeface getFont2(Context context) {
        return Typeface.create("sans-serif", Typeface.BOLD);
    }

    public static Typeface getFont3(Context context) {
        return Typeface.create("sans-serif", Typeface.ITALIC);
    }

    public static Typeface getFont4(Context context) {
        return Typeface.create("sans-serif", Typeface.BOLD_ITALIC);
    }

    public static Typeface getFont5(Context context) {
        return Typeface.create("serif", Typeface.NORMAL);
    }

    public static Typeface getFont6(Context context) {
        return Typeface.create("serif", Typeface.BOLD);
    }

    public static Typeface getFont7(Context context) {
        return Typeface.create("serif", Typeface.ITALIC);
    }

    public static Typeface getFont8(Context context) {
        return Typeface.create("serif", Typeface.BOLD_ITALIC);
    }

    public static Typeface getFont9(Context context) {
        // Fonts 9 and 10 are monospace, normal then bold.
        return Typeface.create("monospace", Typeface.NORMAL);
    }

    public static Typeface getFont10(Context context) {
        return Typeface.create("monospace", Typeface.BOLD);
    }

    public static Typeface getFont11(Context context) {
        // Font 11 is condensed sans-serif, the only condensed choice.
        return Typeface.create("sans-serif-condensed", Typeface.NORMAL);
    }
}
