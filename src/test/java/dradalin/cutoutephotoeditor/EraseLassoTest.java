/*
 * Robolectric tests of the erase screen, reached through Flow.erase with the red and blue photo
 * after Done on the crop screen. Strokes are given in bitmap coordinates and mapped through the
 * image view's matrix, so the checks can read erase.bitmap at the same points whatever scale the
 * view uses. The tests cover erasing, the lasso cut, and Done passing the bitmap to the editor.
 * They also cover Back closing without starting anything.
 */
package dradalin.cutoutephotoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import dradalin.cutoutephotoeditor.Activity.Erase_Lasso_Activity;
import dradalin.cutoutephotoeditor.Activity.Image_Editing;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EraseLassoTest {

    /** Drags a finger through the given bitmap points, mapped onto the screen's image view. */
    static void stroke(Erase_Lasso_Activity erase, float... bitmapPoints) {
        // Cloned so that mapping to screen space does not overwrite the caller's varargs array.
        float[] points = bitmapPoints.clone();
        // The image matrix maps bitmap points into the view's own coordinates, which is what
        // dispatchTouchEvent on that view expects.
        erase.image.getImageMatrix().mapPoints(points);
        for (int i = 0; i < points.length; i += 2) {
            // Points come as x,y pairs, so i steps by 2. The first pair presses down and every
            // later pair moves.
            int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
            erase.image.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, points[i], points[i + 1], 0));
        }
        // The finger lifts at the last pair without moving further.
        int last = points.length - 2;
        erase.image.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, points[last], points[last + 1], 0));
    }

    @Test
    public void eraseClearsUnderTheFinger() {
        Erase_Lasso_Activity erase = Flow.erase();
        // Before the stroke this point lies in the red half.
        assertEquals(Color.RED, erase.bitmap.getPixel(60, 100));
        stroke(erase, 20, 100, 100, 100);
        // A horizontal stroke along y 100 clears the point under it but leaves y 200, outside the
        // brush, untouched.
        assertEquals(0, Color.alpha(erase.bitmap.getPixel(60, 100)));
        assertEquals(Color.RED, erase.bitmap.getPixel(60, 200));
    }

    @Test
    public void lassoKeepsOnlyTheEnclosedPart() {
        Erase_Lasso_Activity erase = Flow.erase();
        erase.findViewById(R.id.lasso).performClick();
        // The four points trace a rectangle from (50,50) to (250,150), and the lasso keeps only
        // what lies inside.
        stroke(erase, 50, 50, 250, 50, 250, 150, 50, 150);
        // (100,100) and (200,100) lie inside and keep their red and blue, while (100,200) and
        // (10,10) lie outside and become transparent.
        assertEquals(Color.RED, erase.bitmap.getPixel(100, 100));
        assertEquals(Color.BLUE, erase.bitmap.getPixel(200, 100));
        assertEquals(0, Color.alpha(erase.bitmap.getPixel(100, 200)));
        assertEquals(0, Color.alpha(erase.bitmap.getPixel(10, 10)));
    }

    @Test
    public void doneOpensTheEditorWithTheCutOut() {
        Erase_Lasso_Activity erase = Flow.erase();
        stroke(erase, 20, 100, 100, 100);
        erase.findViewById(R.id.done).performClick();
        // Done hands over the edited bitmap itself, not a copy, through the static cutoutBitmap,
        // and the editor shows that same object.
        assertSame(erase.bitmap, Erase_Lasso_Activity.cutoutBitmap);
        Image_Editing editor = Flow.next(erase, Image_Editing.class);
        assertSame(Erase_Lasso_Activity.cutoutBitmap, ((BitmapDrawable) editor.galleryimage.getDrawable()).getBitmap());
    }

    @Test
    public void backClosesWithoutTheEditor() {
        Erase_Lasso_Activity erase = Flow.erase();
        erase.findViewById(R.id.back).performClick();
        // Back finishes the screen without starting any other.
        assertTrue(erase.isFinishing());
        assertNull(shadowOf(erase).getNextStartedActivity());
    }
}
