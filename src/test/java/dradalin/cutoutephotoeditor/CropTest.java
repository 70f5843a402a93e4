/*
 * Robolectric tests of the crop screen, each reached through Flow.crop with a 500x500 photo whose
 * left half is red and right half blue. They press the ratio, shape and rotation buttons and check
 * the size and pixels of getCroppedBitmap. They then check that Done scales the crop into
 * AppConfig.bitmap and opens the erase screen, while Back leaves the picked image as it was.
 */
package dradalin.cutoutephotoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import dradalin.cutoutephotoeditor.Activity.CropActivity;
import dradalin.cutoutephotoeditor.Activity.Erase_Lasso_Activity;
import unnamed.AppConfig;

/**
 * Native graphics mode makes bitmaps hold real pixels, so getPixel and the size checks reflect
 * actual drawing.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CropTest {

    /**
     * Presses one option, then reads the crop the view would give right now. The expected sizes
     * show that each option sets a fresh frame rather than building on the previous one.
     */
    static Bitmap cropWith(CropActivity crop, int button) {
        crop.findViewById(button).performClick();
        return crop.cropImageView.getCroppedBitmap();
    }

    /**
     * Width and height as a single string such as 500x375, so one assertEquals compares both and a
     * failure shows the pair.
     */
    static String size(Bitmap bitmap) {
        return bitmap.getWidth() + "x" + bitmap.getHeight();
    }

    @Test
    public void eachOptionSetsItsFrame() {
        CropActivity crop = Flow.crop();
        // Before any option is chosen, the frame covers the whole photo.
        assertEquals("500x500", size(crop.cropImageView.getCroppedBitmap()));
        int[] buttons = {R.id.buttonFree, R.id.button1_1, R.id.buttonFitImage, R.id.button3_4, R.id.button4_3,
                R.id.button9_16, R.id.button16_9, R.id.buttonCustom, R.id.buttonCircle, R.id.buttonShowCircleButCropAsSquare};
        // Matched to the buttons by index. A ratio frame is the largest box of that ratio inside
        // the square: for 9:16 the height is 500 and the width is 500*9/16 = 281.25, truncated to
        // 281.
        String[] sizes = {"500x500", "500x500", "500x500", "375x500", "500x375",
                "281x500", "500x281", "500x357", "500x500", "500x500"};
        for (int i = 0; i < buttons.length; i++) {
            assertEquals(sizes[i], size(cropWith(crop, buttons[i])));
        }
        // The frame is centred: 3:4 keeps the middle of the red and blue halves.
        Bitmap portrait = cropWith(crop, R.id.button3_4);
        // A 375-wide frame centred on 500 starts near x 62, inside the red half that ends at 250.
        // Its last column, 374, maps to about 436, inside the blue half.
        assertEquals(Color.RED, portrait.getPixel(0, 0));
        assertEquals(Color.BLUE, portrait.getPixel(374, 0));
    }

    @Test
    public void circleClearsOnlyOutsideTheCircle() {
        CropActivity crop = Flow.crop();
        Bitmap circle = cropWith(crop, R.id.buttonCircle);
        // (5,5) lies near the corner, outside the circle of radius 250 around (250,250), so it is
        // cleared. (100,250) lies on the horizontal diameter and stays red.
        assertEquals(0, Color.alpha(circle.getPixel(5, 5)));
        assertEquals(Color.RED, circle.getPixel(100, 250));
        Bitmap square = cropWith(crop, R.id.buttonShowCircleButCropAsSquare);
        // This option draws a circle but returns the full square, so the same corner pixel stays
        // red.
        assertEquals(Color.RED, square.getPixel(5, 5));
    }

    @Test
    public void rotationTurnsTheImage() {
        CropActivity crop = Flow.crop();
        crop.findViewById(R.id.buttonRotateLeft).performClick();
        Bitmap left = crop.cropImageView.getCroppedBitmap();
        // A left turn moves the red left half to the bottom and the blue right half to the top.
        assertEquals(Color.RED, left.getPixel(250, 450));
        assertEquals(Color.BLUE, left.getPixel(250, 50));
        crop.findViewById(R.id.buttonRotateRight).performClick();
        crop.findViewById(R.id.buttonRotateRight).performClick();
        // Two right turns after one left turn amount to one right turn, which puts the red half at
        // the top.
        assertEquals(Color.RED, crop.cropImageView.getCroppedBitmap().getPixel(250, 50));
    }

    @Test
    public void doneCropsAndFitsTheDisplay() {
        CropActivity crop = Flow.crop();
        crop.findViewById(R.id.button16_9).performClick();
        crop.findViewById(R.id.buttonDone).performClick();
        // The test display must be narrower than 500 so that Done has to shrink the crop.
        int width = crop.getWindowManager().getDefaultDisplay().getWidth();
        assertTrue(width < 500);
        // Done scales the 500x281 crop to the display width and keeps its ratio. For a width of
        // 320 the height is 281*320/500 = 179 after integer division.
        assertEquals(width + "x" + 281 * width / 500, size(AppConfig.bitmap));
        Flow.next(crop, Erase_Lasso_Activity.class);
        // Done finishes the crop screen once the erase screen has been started.
        assertTrue(crop.isFinishing());
    }

    @Test
    public void backKeepsTheUncroppedImage() {
        CropActivity crop = Flow.crop();
        crop.findViewById(R.id.button16_9).performClick();
        crop.findViewById(R.id.Iv_back_crop).performClick();
        assertTrue(crop.isFinishing());
        // Back drops the 16:9 frame: AppConfig.bitmap keeps the full picked image and no screen is
        // started.
        assertEquals("500x500", size(AppConfig.bitmap));
        assertNull(shadowOf(crop).getNextStartedActivity());
    }
}
