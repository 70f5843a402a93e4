package unnamed;

import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;

import dradalin.cutoutephotoeditor.Activity.Image_Editing;
import dradalin.cutoutephotoeditor.textdemo.StickerView;

/**
 * Puts the tapped sticker on the frame as the active sticker.
 */
public class StickerClickListener implements AdapterView.OnItemClickListener {
    public Image_Editing editing;

    public StickerClickListener(Image_Editing editing) {
        this.editing = editing;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Integer stickerId = Image_Editing.setStickerId(editing, (Integer) Image_Editing.getStickerIds(editing).get(position));
        // The sticker is current before its listener is made, since the listener deletes the current one.
        StickerView sticker = Image_Editing.setCurrentSticker(editing, new StickerView(editing));
        sticker.setBitmap(BitmapFactory.decodeResource(editing.getResources(), stickerId));
        sticker.setOperationListener(new StickerOperationListener(editing));
        editing.mainFrame.addView(sticker, new FrameLayout.LayoutParams(-1, -1));
        Image_Editing.getViews(editing).add(sticker);
        Image_Editing.setActiveStickerOf(editing, sticker);
    }
}
