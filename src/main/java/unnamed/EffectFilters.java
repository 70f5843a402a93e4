/*
 * Applies colour effects to an ImageView as a single ColorMatrix filter; applyOriginal removes any
 * filter. apply first sets a saturation, then scales each colour channel and adds an offset, and
 * the effects differ only in the numbers they pass it. Every result channel is clamped to 0 to
 * 255. Alpha always passes through unchanged. The numbered effects replace any filter set before.
 */
package unnamed;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.widget.ImageView;

/**
 * Colour effects for the cut-out and the effect thumbnails, each a ColorMatrix filter.
 */
public class EffectFilters {

    public static void applyOriginal(ImageView imageView) {
        // Removing the filter shows the image's own colours.
        imageView.clearColorFilter();
    }

    /**
     * Sets the saturation, then scales red, green and blue and adds offset (0 to 255) to each.
     * A negative scale with offset 255 inverts the channel.
     */
    public static void apply(ImageView imageView, float saturation, float red, float green, float blue, float offset) {
        ColorMatrix matrix = new ColorMatrix();
        // Saturation 0 makes every pixel grey, 1 leaves colours as they are and 2 doubles the
        // distance from grey.
        matrix.setSaturation(saturation);
        // postConcat applies the channel scales after the saturation step, so grey effects are
        // tinted after greying.
        matrix.postConcat(new ColorMatrix(new float[]{
                red, 0, 0, 0, offset,
                0, green, 0, 0, offset,
                0, 0, blue, 0, offset,
                0, 0, 0, 1, 0}));
        imageView.setColorFilter(new ColorMatrixColorFilter(matrix));
    }

    /** Grey. */
    public static void applyEffect1(ImageView imageView) {
        // Saturation 0 with unit scales leaves plain grey.
        apply(imageView, 0, 1, 1, 1, 0);
    }

    /** Sepia. */
    public static void applyEffect2(ImageView imageView) {
        // A grey value of 100 becomes red 110, green 95 and blue 70, a brown tint.
        apply(imageView, 0, 1.1f, 0.95f, 0.7f, 0);
    }

    /** Invert. */
    public static void applyEffect3(ImageView imageView) {
        // A channel value of 200 becomes -200 plus 255, which is 55.
        apply(imageView, 1, -1, -1, -1, 255);
    }

    /** Warm tint. */
    public static void applyEffect4(ImageView imageView) {
        apply(imageView, 1, 1.2f, 1, 0.8f, 0);
    }

    /** Cool tint. */
    public static void applyEffect5(ImageView imageView) {
        apply(imageView, 1, 0.8f, 1, 1.2f, 0);
    }

    /** High contrast. */
    public static void applyEffect6(ImageView imageView) {
        // The 1.5 scale and the offset of -64 leave mid grey about where it is and spread the
        // rest: 200 becomes 236, 50 becomes 11.
        apply(imageView, 1, 1.5f, 1.5f, 1.5f, -64);
    }

    /** Low contrast. */
    public static void applyEffect7(ImageView imageView) {
        // Each value is squeezed toward mid grey: 0 becomes 51 and 255 becomes 204.
        apply(imageView, 1, 0.6f, 0.6f, 0.6f, 51);
    }

    /** Bright. */
    public static void applyEffect8(ImageView imageView) {
        // Adds 50 to each channel, so a value of 220 clamps at 255.
        apply(imageView, 1, 1, 1, 1, 50);
    }

    /** Dark. */
    public static void applyEffect9(ImageView imageView) {
        apply(imageView, 1, 0.6f, 0.6f, 0.6f, 0);
    }

    /** Vivid. */
    public static void applyEffect10(ImageView imageView) {
        // Saturation 2 doubles how far each channel is from grey.
        apply(imageView, 2, 1, 1, 1, 0);
    }

    /** Faded. */
    public static void applyEffect11(ImageView imageView) {
        apply(imageView, 0.4f, 1, 1, 1, 30);
    }

    /** Red tint. */
    public static void applyEffect12(ImageView imageView) {
        apply(imageView, 1, 1.4f, 0.8f, 0.8f, 0);
    }

    /** Green tint. */
    public static void applyEffect13(ImageView imageView) {
        apply(imageView, 1, 0.8f, 1.4f, 0.8f, 0);
    }

    /** Blue tint. */
    public static void applyEffect14(ImageView imageView) {
        apply(imageView, 1, 0.8f, 0.8f, 1.4f, 0);
    }

    /** Purple tint. */
    public static void applyEffect15(ImageView imageView) {
        apply(imageView, 1, 1.2f, 0.7f, 1.3f, 0);
    }

    /** Yellow tint. */
    public static void applyEffect16(ImageView imageView) {
        apply(imageView, 1, 1.3f, 1.3f, 0.6f, 0);
    }

    /** Cyan tint. */
    public static void applyEffect17(ImageView imageView) {
        apply(imageView, 1, 0.6f, 1.2f, 1.3f, 0);
    }

    /** Grey with high contrast. */
    public static void applyEffect18(ImageView imageView) {
        // Greys the image, then stretches it: 200 becomes 243 and 50 becomes 3.
        apply(imageView, 0, 1.6f, 1.6f, 1.6f, -77);
    }

    /** Negative sepia. */
    public static void applyEffect19(ImageView imageView) {
        // Greys, then inverts with the sepia weights: a grey value of 100 gives red 145, green 160
        // and blue 185.
        apply(imageView, 0, -1.1f, -0.95f, -0.7f, 255);
    }

    /** Muted warm. */
    public static void applyEffect20(ImageView imageView) {
        apply(imageView, 0.5f, 1.1f, 1, 0.9f, 10);
    }

    /** Night. */
    public static void applyEffect21(ImageView imageView) {
        // Mostly grey, then darkened most in red and least in blue.
        apply(imageView, 0.3f, 0.5f, 0.6f, 0.9f, 0);
    }

    /** Sunset. */
    public static void applyEffect22(ImageView imageView) {
        apply(imageView, 1.3f, 1.3f, 0.9f, 0.7f, 20);
    }
}
