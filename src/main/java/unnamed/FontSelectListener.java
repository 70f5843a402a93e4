/*
 * Sets the text preview's typeface to the font chosen in the dialog's spinner.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import dradalin.cutoutephotoeditor.Activity.Image_Editing;

/**
 * Draws the text preview in the chosen font.
 */
public class FontSelectListener implements AdapterView.OnItemSelectedListener {
    public Image_Editing.TextDailog dailog;

    public FontSelectListener(Image_Editing.TextDailog dailog) {
        this.dailog = dailog;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes dailog.fontList, which must be in the spinner adapter's order.
        Image_Editing.getTextView((Image_Editing) dailog.activity).setTypeface(dailog.fontList.get(position));
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
