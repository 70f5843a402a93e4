/*
 * Robolectric tests of the editing screen, each reached through Flow.editor after a full pick,
 * crop and erase. They drive the background, sticker, effect, flip, opacity, move, pinch, back and
 * save controls with clicks and synthetic touch events. They then check the editor's public views
 * and fields and AppConfig. The sticker helper expects the panel to lay out its items as children
 * of its first child, and it drains the main looper so the click's follow-up work has finished.
 */
package dradalin.cutoutephotoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import dradalin.cutoutephotoeditor.Activity.Image_Editing;
import dradalin.cutoutephotoeditor.Activity.Share_Activity;
import dradalin.cutoutephotoeditor.textdemo.StickerView;
import unnamed.AppConfig;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditorTest {

    /**
     * Builds a one-pointer event at time 0 with meta state 0 and sends it through the view's
     * normal dispatch, so touch listeners and onTouchEvent both see it.
     */
    static void touch(View view, int action, float x, float y) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    /**
     * Down then up at the same point with no move in between, so the gesture reads as a tap rather
     * than a drag.
     */
    static void tap(View view, float x, float y) {
        touch(view, MotionEvent.ACTION_DOWN, x, y);
        touch(view, MotionEvent.ACTION_UP, x, y);
    }

    /** Taps the sticker panel's item and returns the sticker it put on the frame, laid out. */
    static StickerView addSticker(Image_Editing editor, int position) {
        ((ViewGroup) editor.stickerlist.getChildAt(0)).getChildAt(position).performClick();
        // Running everything queued on the main looper lets the click finish its work before
        // currentSticker is read and the sticker's rect is used.
        shadowOf(Looper.getMainLooper()).idle();
        return editor.currentSticker;
    }

    /**
     * Reads the filter's 4x5 colour matrix back as 20 floats. This fails with a cast error if the
     * view's filter is anything but a ColorMatrixColorFilter, and with a null error if it has
     * none.
     */
    static float[] matrix(ImageView view) {
        ColorMatrix matrix = new ColorMatrix();
        ((ColorMatrixColorFilter) view.getColorFilter()).getColorMatrix(matrix);
        return matrix.getArray();
    }

    @Test
    public void backgroundGoesBehindTheCutOut() {
        Image_Editing editor = Flow.editor();
        // The background button shows bglist, whose first child holds the twelve choices.
        editor.findViewById(R.id.background).performClick();
        assertEquals(View.VISIBLE, editor.bglist.getVisibility());
        ViewGroup row = (ViewGroup) editor.bglist.getChildAt(0);
        assertEquals(12, row.getChildCount());
        row.getChildAt(2).performClick();
        // The item at index 2 should set the nt8 drawable. Comparing one decoded pixel checks the
        // image without needing the same Bitmap object.
        int expected = BitmapFactory.decodeResource(editor.getResources(), R.drawable.nt8).getPixel(0, 0);
        assertEquals(expected, ((BitmapDrawable) editor.backgrounds.getDrawable()).getBitmap().getPixel(0, 0));
    }

    @Test
    public void stickersAreAddedSelectedAndDeleted() {
        Image_Editing editor = Flow.editor();
        editor.findViewById(R.id.stickers).performClick();
        StickerView first = addSticker(editor, 0);
        // A newly added sticker goes into edit mode, and adding a second one takes edit mode away
        // from the first.
        assertTrue(first.inEdit);
        RectF firstRect = first.getStickerRect();
        StickerView second = addSticker(editor, 1);
        assertTrue(second.inEdit);
        assertFalse(first.inEdit);
        assertEquals(2, editor.mViews.size());
        // The second sticker lies over the first: drag it away, then tap the first.
        touch(editor.mainFrame, MotionEvent.ACTION_DOWN, firstRect.centerX(), firstRect.centerY());
        touch(editor.mainFrame, MotionEvent.ACTION_MOVE, firstRect.centerX() + 100, firstRect.centerY());
        touch(editor.mainFrame, MotionEvent.ACTION_UP, firstRect.centerX() + 100, firstRect.centerY());
        // After the drag, the first sticker's centre is uncovered, so this tap reaches it and
        // moves edit mode back to it.
        tap(editor.mainFrame, firstRect.centerX(), firstRect.centerY());
        assertTrue(first.inEdit);
        assertFalse(second.inEdit);

        // The test treats the top-left corner of the sticker rect as its delete control. Tapping
        // it removes the sticker from both the frame and mViews, leaving only the second one.
        tap(editor.mainFrame, firstRect.left, firstRect.top);
        assertEquals(-1, editor.mainFrame.indexOfChild(first));
        assertEquals(1, editor.mViews.size());
        assertSame(second, editor.mViews.get(0));

        // setActiveStickerOf puts the sticker back into edit mode, so each of the next two actions
        // is shown to clear it on its own.
        Image_Editing.setActiveStickerOf(editor, second);
        editor.mainFrame.performClick();
        assertFalse(second.inEdit);
        Image_Editing.setActiveStickerOf(editor, second);
        editor.findViewById(R.id.effect).performClick();
        assertFalse(second.inEdit);
    }

    @Test
    public void effectsPreviewAndApplyTheirFilters() {
        Image_Editing editor = Flow.editor();
        editor.findViewById(R.id.effect).performClick();
        assertEquals(View.VISIBLE, editor.filterlist.getVisibility());
        // All twenty-two effect thumbnails, ef1 to ef22, in order.
        ImageView[] thumbnails = {editor.ef1, editor.ef2, editor.ef3, editor.ef4, editor.ef5, editor.ef6, editor.ef7,
                editor.ef8, editor.ef9, editor.ef10, editor.ef11, editor.ef12, editor.ef13, editor.ef14, editor.ef15,
                editor.ef16, editor.ef17, editor.ef18, editor.ef19, editor.ef20, editor.ef21, editor.ef22};
        Set<String> distinct = new HashSet<>();
        for (ImageView thumbnail : thumbnails) {
            thumbnail.performClick();
            // Each thumbnail previews its own filter, and clicking it puts an equal matrix on the
            // cut-out.
            assertTrue(Arrays.equals(matrix(thumbnail), matrix(editor.galleryimage)));
            distinct.add(Arrays.toString(matrix(thumbnail)));
        }
        // Twenty-two distinct matrix strings show that no two effects share a filter.
        assertEquals(22, distinct.size());
        editor.ef_original.performClick();
        // The original option removes the filter rather than applying an identity matrix, and its
        // own thumbnail carries none.
        assertNull(editor.galleryimage.getColorFilter());
        assertNull(editor.ef_original.getColorFilter());
    }

    @Test
    public void flipOpacityMoveScaleCloseAndBack() {
        Image_Editing editor = Flow.editor();
        ImageView image = editor.galleryimage;
        editor.flip.performClick();
        // Each flip adds 180 degrees about the Y axis, so a second flip ends at 0 or 360, which
        // the modulo accepts either way.
        assertEquals(180, image.getRotationY(), 0);
        editor.flip.performClick();
        assertEquals(0, image.getRotationY() % 360, 0);

        editor.opacity.performClick();
        assertEquals(View.VISIBLE, editor.ln_opc.getVisibility());
        editor.seekopacity.setProgress(40);
        // Reaching 0.4 from progress 40 implies the slider's maximum is 100.
        assertEquals(0.4f, image.getAlpha(), 0.001);
        editor.closelist.performClick();
        assertEquals(View.GONE, editor.ln_opc.getVisibility());

        // A one-finger drag from (100,100) to (130,140) moves the image by the same (30,40).
        touch(image, MotionEvent.ACTION_DOWN, 100, 100);
        touch(image, MotionEvent.ACTION_MOVE, 130, 140);
        touch(image, MotionEvent.ACTION_UP, 130, 140);
        assertEquals(30, image.getTranslationX(), 0.01);
        assertEquals(40, image.getTranslationY(), 0.01);
        // Two pointers with ids 0 and 1 for a pinch gesture.
        MotionEvent.PointerProperties[] ids = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        ids[1].id = 1;
        // The first event puts a second finger down at pointer index 1, 50 px to the right of the
        // first. The second event spreads the gap to 100 px, doubling the distance.
        for (float[] move : new float[][]{{MotionEvent.ACTION_POINTER_DOWN | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, 50},
                {MotionEvent.ACTION_MOVE, 100}}) {
            MotionEvent.PointerCoords a = new MotionEvent.PointerCoords(), b = new MotionEvent.PointerCoords();
            // Both fingers stay at y 100, so only the horizontal gap changes.
            a.x = a.y = b.y = 100;
            b.x = 100 + move[1];
            image.dispatchTouchEvent(MotionEvent.obtain(0, 0, (int) move[0], 2, ids,
                    new MotionEvent.PointerCoords[]{a, b}, 0, 0, 1, 1, 0, 0, 0, 0));
        }
        // The gap going from 50 to 100 gives a scale of 100/50 = 2.
        assertEquals(2, image.getScaleX(), 0.01);

        editor.findViewById(R.id.back).performClick();
        // Back finishes the editor.
        assertTrue(editor.isFinishing());
    }

    @Test
    public void saveWritesTheFrameAndOpensSharing() {
        Image_Editing editor = Flow.editor();
        editor.findViewById(R.id.stickers).performClick();
        StickerView sticker = addSticker(editor, 0);
        editor.save.performClick();
        // Save takes the sticker out of edit mode.
        assertFalse(sticker.inEdit);
        // Without write permission the save asks for it and goes on once it is granted.
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                shadowOf(editor).getLastRequestedPermission().requestedPermissions[0]);
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(editor).getNextStartedActivity().getAction());
        // The permission request is the only activity started, so the save waits until the result
        // comes back.
        assertNull(shadowOf(editor).getNextStartedActivity());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Delivers request code 20 with a grant, as the system would after the user allows it, and
        // the save then goes on.
        editor.onRequestPermissionsResult(20, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_GRANTED});
        File file = new File(AppConfig.savedPath);
        // The file lands directly in AppConfig.folderName on external storage. Its name is eight
        // digits, an underscore, six digits and .jpeg.
        assertEquals(new File(Environment.getExternalStorageDirectory(), AppConfig.folderName), file.getParentFile());
        assertTrue(file.getName().matches("\\d{8}_\\d{6}\\.jpeg"));
        // Both the written image and AppConfig.sharedBitmap have the frame's size, so the whole
        // frame is captured, not just the cut-out.
        assertEquals(editor.mainFrame.getWidth(), BitmapFactory.decodeFile(file.getPath()).getWidth());
        assertEquals(editor.mainFrame.getHeight(), AppConfig.sharedBitmap.getHeight());
        // The first broadcast asks the media scanner to index the new file's Uri.
        Intent scan = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
        assertEquals(Uri.fromFile(file), scan.getData());
        // Flow.next asserts that the share screen was started.
        Flow.next(editor, Share_Activity.class);
    }

    @Test
    public void failedSaveSaysSoAndStaysOnTheEditor() throws Exception {
        Image_Editing editor = Flow.editor();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // A file where the folder should be, so the image can't be written.
        assertTrue(new File(Environment.getExternalStorageDirectory(), AppConfig.folderName).createNewFile());
        // Clearing savedPath first lets the check tell a failed save apart from a path left by
        // another test.
        AppConfig.savedPath = null;
        editor.save.performClick();
        // On failure savedPath stays null, a toast reports it, and no share screen opens.
        assertNull(AppConfig.savedPath);
        assertEquals("Image Is Not Saved.", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(editor).getNextStartedActivity());
    }
}
