/*
 * Sets the horizontal alignment of the text preview from the radio button that was checked. It
 * finds the preview through Image_Editing.getTextView, using the activity of the TextDailog it was
 * given.
 */
package unnamed;

import android.view.Gravity;
import android.widget.RadioGroup;

import dradalin.cutoutephotoeditor.Activity.Image_Editing;
import dradalin.cutoutephotoeditor.R;

/**
 * Aligns the preview's text left, centre or right.
 */
public class AlignmentListener implements RadioGroup.OnCheckedChangeListener {
    public Image_Editing.TextDailog dailog;

    public AlignmentListener(Image_Editing.TextDailog dailog) {
        this.dailog = dailog;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Any id other than the left and right buttons gives centred text.
        int gravity = checkedId == R.id.rb_left ? Gravity.LEFT
                : checkedId == R.id.rb_right ? Gravity.RIGHT : Gravity.CENTER_HORIZONTAL;
        // Vertical centring is added to each choice, so changing the alignment never moves the
        // text up or down.
        Image_Editing.getTextView((Image_Editing) dailog.activity).setGravity(gravity | Gravity.CENTER_VERTICAL);
    }
}
