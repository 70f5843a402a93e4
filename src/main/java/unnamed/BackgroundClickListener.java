/*
 * Shows the tapped background behind the cut-out in the editor's backgrounds view.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import dradalin.cutoutephotoeditor.Activity.Image_Editing;

/**
 * Shows the tapped background behind the cut-out.
 */
public class BackgroundClickListener implements AdapterView.OnItemClickListener {
    public Image_Editing editing;

    public BackgroundClickListener(Image_Editing editing) {
        this.editing = editing;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes the list returned by Image_Editing.getBackgroundItems, so it must
        // be in the adapter's order.
        BackgroundItem item = (BackgroundItem) Image_Editing.getBackgroundItems(editing).get(position);
        editing.backgrounds.setImageResource(item.background);
    }
}
