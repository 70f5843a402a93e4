/*
 * Callbacks for one sticker view. Delete removes the sticker captured at construction from both
 * the frame and the editor's view list. Edit makes the given sticker the active one, and top
 * raises it above its siblings.
 */
package unnamed;

import dradalin.cutoutephotoeditor.Activity.Image_Editing;
import dradalin.cutoutephotoeditor.textdemo.StickerView;

/**
 * Listener of one sticker, the editor's current sticker when the listener is made.
 */
public class StickerOperationListener implements StickerView.OperationListener {
    public Image_Editing editing;
    public StickerView sticker;

    public StickerOperationListener(Image_Editing editing) {
        this.editing = editing;
        // Captured once, so the listener must be made right after the new sticker becomes current.
        // A later change of the current sticker does not redirect delete.
        this.sticker = Image_Editing.getCurrentSticker(editing);
    }

    @Override
    public void onDeleteClick() {
        editing.mainFrame.removeView(sticker);
        // Removing it from the list as well keeps the views list in step with the frame's
        // children.
        Image_Editing.getViews(editing).remove(sticker);
    }

    @Override
    public void onEdit(StickerView stickerView) {
        Image_Editing.setActiveStickerOf(editing, stickerView);
    }

    @Override
    public void onTop(StickerView stickerView) {
        stickerView.bringToFront();
    }
}
