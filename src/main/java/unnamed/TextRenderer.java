/*
 * Builds a new shader on each call, sized from the Point given at construction. The gradients span
 * the preview only when that point matches the view's dimensions.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Point;
import android.graphics.Shader;
import android.graphics.SweepGradient;

/**
 * The text styles: gradient shaders spanning the preview's size.
 */
public class TextRenderer {
    public Activity activity;
    public Point size;

    public TextRenderer(Activity activity, Point size) {
        this.activity = activity;
        this.size = size;
    }

    /** Red, yellow and blue from left to right. */
    public final Shader createStyle1() {
        // A null positions array spaces the colours evenly: red at x 0, yellow at size.x/2 and
        // blue at size.x. CLAMP repeats the edge colours beyond that width.
        return new LinearGradient(0, 0, size.x, 0, new int[]{Color.RED, Color.YELLOW, Color.BLUE}, null, Shader.TileMode.CLAMP);
    }

    /** Magenta to cyan from top to bottom. */
    public final Shader createStyle2() {
        // MIRROR reflects the gradient past size.y, so taller text runs back from cyan to magenta
        // instead of staying cyan.
        return new LinearGradient(0, 0, 0, size.y, Color.MAGENTA, Color.CYAN, Shader.TileMode.MIRROR);
    }

    /** A colour wheel around the preview's centre. */
    public final Shader createStyle3() {
        // Green is listed first and last so the sweep closes without a seam where the angle wraps
        // around.
        return new SweepGradient(size.x / 2f, size.y / 2f, new int[]{Color.GREEN, Color.BLUE, Color.RED, Color.GREEN}, null);
    }
}
