/*
 * Handles a tap on a sticker list item in three steps. It records the chosen drawable id on the
 * editor, decodes that id into the editor's textBitmap, then has the editor add a sticker view.
 */
package unnamed;

import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.AdapterView;

import dradalin.cutoutephotoeditor.Activity.Image_Editing;

/**
 * Puts the tapped sticker on the frame as the active sticker, through the editor's own
 * addStickerView, which wraps textBitmap.
 */
public class StickerClickListener implements AdapterView.OnItemClickListener {
    public Image_Editing editing;

    public StickerClickListener(Image_Editing editing) {
        this.editing = editing;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes the editor's own sticker id list, so the list on screen must be built
        // from that list in the same order.
        Integer stickerId = Image_Editing.setStickerId(editing, (Integer) Image_Editing.getStickerIds(editing).get(position));
        editing.textBitmap = BitmapFactory.decodeResource(editing.getResources(), stickerId);
        // Runs after textBitmap is set, so the new view gets this sticker rather than an earlier
        // bitmap.
        Image_Editing.addStickerViewOf(editing);
    }
}
