/*
 * Takes the selected sticker out of edit mode whenever the editor reports a change. Its frame and
 * delete corner then disappear from the picture.
 */
package unnamed;

import dradalin.cutoutephotoeditor.Activity.Image_Editing;
import dradalin.cutoutephotoeditor.textdemo.StickerView;

/**
 * Takes the active sticker out of edit mode, so no edit frame stays on the picture.
 */
public class EditorCallbackImpl implements EditorCallback {
    public Image_Editing editing;

    public EditorCallbackImpl(Image_Editing editing) {
        this.editing = editing;
    }

    @Override
    public void onEditorChanged() {
        // Null when no sticker is selected, and then nothing changes.
        StickerView selected = Image_Editing.getSelectedSticker(editing);
        if (selected != null) {
            selected.setInEdit(false);
        }
    }
}
