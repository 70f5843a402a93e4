/*
 * Lays out an adapter's views side by side in one horizontal row that scrolls, and reports taps as
 * item clicks. setAdapter builds every item view at once, with no recycling, so it suits short
 * lists. Each child's click handler reports the item's position and id to whichever listener is
 * set at the moment of the tap.
 */
package dradalin.cutoutephotoeditor.Otherfile;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AdapterView;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

/**
 * A horizontally scrolling row of the adapter's views; a tap reports the item's position.
 */
public class HorizontalListView extends HorizontalScrollView {
    /**
     * A HorizontalScrollView takes one child, so every item goes into this row.
     */
    public LinearLayout row;
    /**
     * Read when a tap happens, so it may be set before or after setAdapter.
     */
    public AdapterView.OnItemClickListener listener;

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        row = new LinearLayout(context);
        addView(row);
    }

    public void setAdapter(ListAdapter adapter) {
        // Clearing first means a second setAdapter call replaces the items instead of adding to
        // them.
        row.removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            final long id = adapter.getItemId(i);
            // convertView is always null, so the adapter makes a fresh view for every item.
            row.addView(adapter.getView(i, null, row), new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
            // The row had exactly i children before this add, so the new view is child i.
            row.getChildAt(i).setOnClickListener(view -> {
                if (listener != null) {
                    // The parent argument is always null, so a listener must not use it.
                    listener.onItemClick(null, view, position, id);
                }
            });
        }
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        this.listener = listener;
    }
}
