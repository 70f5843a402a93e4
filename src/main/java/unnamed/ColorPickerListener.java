/*
 * Sets the text preview's colour each time the picker's colour changes.
 */
package unnamed;

import com.flask.colorpicker.OnColorChangedListener;

import dradalin.cutoutephotoeditor.Activity.Image_Editing;

/**
 * Shows each colour on the text preview while it is being picked.
 */
public class ColorPickerListener implements OnColorChangedListener {
    public Image_Editing editing;

    public ColorPickerListener(Image_Editing editing) {
        this.editing = editing;
    }

    @Override
    public void onColorChanged(int color) {
        // Runs on every change while the picker moves, so the preview follows the colour live.
        Image_Editing.getTextView(editing).setTextColor(color);
    }
}
