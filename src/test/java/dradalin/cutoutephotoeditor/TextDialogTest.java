/*
 * Robolectric tests of the editor's text dialog, opened through Image_Editing's txt button. open()
 * shows the dialog and can enter text with Done. The tests then drive the font spinner, size seek
 * bar, alignment radio group, shader button and colour picker, and check that each change reaches
 * the preview TextView tv_txt. The colour test uses find() to locate the picker wheel in the
 * dialog's view tree and taps it at a computed point, relying on the ColorPickerView under stubs/.
 * The last test checks that closing the dialog turns the text into exactly one sticker, while a
 * touch outside only dismisses it.
 */
package dradalin.cutoutephotoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.flask.colorpicker.ColorPickerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import dradalin.cutoutephotoeditor.Activity.Image_Editing;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TextDialogTest {

    /** Opens the text dialog in the editor and, when text is given, enters it with Done. */
    static Image_Editing.TextDailog open(Image_Editing editor, String text) {
        // The click shows the dialog; idling the main looper runs any work it posted before
        // editor.dailog is read.
        editor.txt.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Image_Editing.TextDailog dailog = editor.dailog;
        // null leaves the dialog in its edit state; an empty string still presses Done, which the
        // first test uses to trigger the error.
        if (text != null) {
            editor.et_text.setText(text);
            dailog.done.performClick();
        }
        return dailog;
    }

    @Test
    public void doneNeedsTextAndFillsThePreview() {
        Image_Editing editor = Flow.editor();
        Image_Editing.TextDailog dailog = open(editor, "");
        // Done with no text sets an error on the field and leaves the settings panel hidden.
        assertEquals("Please Enter Text", editor.et_text.getError().toString());
        assertEquals(View.GONE, dailog.ll_set.getVisibility());
        editor.et_text.setText("Hello");
        dailog.done.performClick();
        // Done with text swaps the edit panel for the settings panel and copies the text into the
        // preview; edittext swaps back.
        assertEquals(View.GONE, dailog.ll_edit.getVisibility());
        assertEquals(View.VISIBLE, dailog.ll_set.getVisibility());
        assertEquals("Hello", editor.tv_txt.getText().toString());
        dailog.edittext.performClick();
        assertEquals(View.VISIBLE, dailog.ll_edit.getVisibility());
    }

    @Test
    public void settingsChangeThePreview() {
        Image_Editing editor = Flow.editor();
        Image_Editing.TextDailog dailog = open(editor, "Hello");
        // There are eleven fonts, and picking index 5 must put that very Typeface object on the
        // preview.
        assertEquals(11, dailog.spinnerfont.getCount());
        dailog.spinnerfont.setSelection(5);
        // Spinner selection listeners run from the looper, so the idle is needed before checking.
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(dailog.fontList.get(5), editor.tv_txt.getTypeface());
        // The size seek bar starts at 30.
        assertEquals(30, dailog.seekBar.getProgress());
        dailog.seekBar.setProgress(50);
        assertEquals(50, dailog.textSize);
        // The size is applied in sp, so the preview's pixel size is progress times scaledDensity:
        // 50 px at scaledDensity 1, 100 px at 2.
        assertEquals(50 * editor.getResources().getDisplayMetrics().scaledDensity, editor.tv_txt.getTextSize(), 0.01);
        dailog.rg.check(R.id.rb_right);
        // The mask drops the vertical gravity bits and leaves only left or right.
        assertEquals(Gravity.RIGHT, editor.tv_txt.getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);
        dailog.rg.check(R.id.rb_left);
        assertEquals(Gravity.LEFT, editor.tv_txt.getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);
        // btn puts a shader on the preview's paint, the same object the dialog keeps in
        // textShader.
        dailog.btn.performClick();
        assertSame(dailog.textShader, editor.tv_txt.getPaint().getShader());
        assertNotNull(dailog.textShader);
    }

    @Test
    public void colourPickerNeedsTextAndColoursThePreview() {
        Image_Editing editor = Flow.editor();
        Image_Editing.TextDailog dailog = open(editor, null);
        // With no text entered, the colour button only shows a toast.
        dailog.colorpic.performClick();
        assertEquals("Text Is Not Found, Please Insert Text First.", ShadowToast.getTextOfLatestToast());
        editor.et_text.setText("Hello");
        dailog.done.performClick();
        // Applies a shader first, so the loop can check that Cancel keeps it and OK clears it.
        dailog.btn.performClick();

        int before = editor.tv_txt.getCurrentTextColor();
        // Cancel runs first, then OK: because Cancel restores the colour, before is still the
        // preview's colour when OK is tested.
        for (int button : new int[]{DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_POSITIVE}) {
            dailog.colorpic.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
            ColorPickerView wheel = find(picker.getWindow().getDecorView());
            // Taps right of centre at 0.9 of the wheel's radius. Angle 0 gives hue index 0, and at
            // density 10 the wheel has 5 rings, so the tap lands on ring min(4, (int)(0.9 × 5)) =
            // 4, which has saturation 1.
            EditorTest.tap(wheel, wheel.getWidth() / 2f + wheel.wheelRadius() * 0.9f, wheel.getHeight() / 2f);
            assertNotEquals(before, wheel.selectedColor);
            // The preview follows the wheel while the picker is open, before any button is
            // pressed.
            assertEquals(wheel.selectedColor, editor.tv_txt.getCurrentTextColor());
            picker.getButton(button).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            if (button == DialogInterface.BUTTON_NEGATIVE) {
                // Cancel puts the earlier colour back and leaves the shader in place.
                assertEquals(before, editor.tv_txt.getCurrentTextColor());
                assertNotNull(editor.tv_txt.getPaint().getShader());
            } else {
                // OK keeps the picked colour and removes the shader.
                assertEquals(wheel.selectedColor, editor.tv_txt.getCurrentTextColor());
                assertNull(editor.tv_txt.getPaint().getShader());
            }
        }
    }

    /**
     * Depth-first search in child order that returns the first ColorPickerView found, the view
     * itself included, or null if there is none; for a view that is not a group the loop condition
     * fails at once.
     */
    static ColorPickerView find(View view) {
        if (view instanceof ColorPickerView) {
            return (ColorPickerView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ColorPickerView found = find(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void closeAddsTheTextAsASticker() {
        Image_Editing editor = Flow.editor();
        Image_Editing.TextDailog dailog = open(editor, "Hello");
        // cl closes the dialog and adds the text to the editor as one sticker in edit mode, drawn
        // from a bitmap as wide as the dialog's FLText frame.
        dailog.cl.performClick();
        assertFalse(dailog.isShowing());
        assertEquals(1, editor.mViews.size());
        assertTrue(editor.currentSticker.inEdit);
        assertEquals(dailog.FLText.getWidth(), editor.textBitmap.getWidth());

        Image_Editing.TextDailog outside = open(editor, "Bye");
        // An ACTION_OUTSIDE touch dismisses the second dialog without adding a sticker, so the
        // count stays 1.
        outside.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_OUTSIDE, -10, -10, 0));
        assertFalse(outside.isShowing());
        assertEquals(1, editor.mViews.size());
    }
}
