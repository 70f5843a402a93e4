/*
 * Adapter over a list of drawable resource ids that shows each id as a bare ImageView. It reuses
 * the recycled view whenever the list passes one in.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import java.util.ArrayList;

import dradalin.cutoutephotoeditor.Activity.Image_Editing;

/**
 * One list item per sticker drawable.
 */
public class StickerAdapter extends ArrayAdapter<Integer> {

    public StickerAdapter(Image_Editing editing, ArrayList<Integer> stickerIds) {
        // Layout id 0 is passed because getView is overridden and makes its own views, so
        // ArrayAdapter's default inflation is never used.
        super(editing, 0, stickerIds);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The cast holds because this method only ever returns ImageViews for recycling.
        ImageView image = convertView != null ? (ImageView) convertView : new ImageView(getContext());
        image.setImageResource(getItem(position));
        return image;
    }
}
