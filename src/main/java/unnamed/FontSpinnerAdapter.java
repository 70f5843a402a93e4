/*
 * Shows each typeface as a spinner row labelled with the title and its one-based number, drawn in
 * that typeface. The closed spinner and its drop-down rows are built the same way.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * One spinner item per typeface, labelled with the title and its number and drawn in it.
 */
public class FontSpinnerAdapter extends ArrayAdapter<Typeface> {
    public String title;

    public FontSpinnerAdapter(Activity activity, ArrayList<Typeface> fonts, String title) {
        // The layout id 0 is never inflated, because getView makes its own TextView.
        super(activity, 0, fonts);
        this.title = title;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view = convertView != null ? (TextView) convertView : new TextView(getContext());
        // The padding is 16 raw pixels on every side.
        view.setPadding(16, 16, 16, 16);
        // With title "Font", position 0 shows "Font 1".
        view.setText(title + " " + (position + 1));
        view.setTypeface(getItem(position));
        return view;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        // Drop-down rows reuse getView, so they look the same as the closed spinner.
        return getView(position, convertView, parent);
    }
}
