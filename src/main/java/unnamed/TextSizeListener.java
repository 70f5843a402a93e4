/*
 * Keeps the dialog's textSize and the editor's preview TextView in step with the slider, using the
 * raw progress as the size: progress 30 means 30 sp.
 */
package unnamed;

import android.widget.SeekBar;

import dradalin.cutoutephotoeditor.Activity.Image_Editing;

/**
 * Sets the preview's text size, in sp, from the slider.
 */
public class TextSizeListener implements SeekBar.OnSeekBarChangeListener {
    public Image_Editing.TextDailog dailog;

    public TextSizeListener(Image_Editing.TextDailog dailog) {
        this.dailog = dailog;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        dailog.textSize = progress;
        // The cast ties this listener to dialogs whose activity is an Image_Editing.
        Image_Editing.getTextView((Image_Editing) dailog.activity).setTextSize(progress);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
