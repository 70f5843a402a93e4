/*
 * Shows each background as a thumbnail in a list, building a plain ImageView per item.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import java.util.ArrayList;

import dradalin.cutoutephotoeditor.Activity.Image_Editing;

/**
 * One list item per background, showing its thumbnail.
 */
public class BackgroundAdapter extends ArrayAdapter<BackgroundItem> {

    public BackgroundAdapter(Image_Editing editing, ArrayList<BackgroundItem> items) {
        // The layout id 0 is never inflated, because getView creates its own views.
        super(editing, 0, items);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is reused and only its drawable is changed.
        ImageView image = convertView != null ? (ImageView) convertView : new ImageView(getContext());
        // thumbnail is a drawable resource id.
        image.setImageResource(getItem(position).thumbnail);
        return image;
    }
}
