/*
 * Maps the slider's position straight onto the cut-out image's alpha on every change, whether the
 * user moved it or setProgress did. The touch start and stop callbacks do nothing.
 */
package unnamed;

import android.widget.SeekBar;

import dradalin.cutoutephotoeditor.Activity.Image_Editing;

/**
 * Sets the cut-out's opacity from the slider: its maximum is fully opaque.
 */
public class OpacityChangeListener implements SeekBar.OnSeekBarChangeListener {
    public Image_Editing editing;

    public OpacityChangeListener(Image_Editing editing) {
        this.editing = editing;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // The float cast avoids integer division, which would give 0 for every position below the
        // maximum. With a maximum of 100, progress 40 gives alpha 0.4.
        editing.galleryimage.setAlpha(progress / (float) seekBar.getMax());
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
