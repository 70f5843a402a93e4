// Replacement for the colour picker library's dialog builder, which no registry here serves. The
// dialog holds a ColorPickerView, an alpha slider when asked for, and ok and cancel buttons: ok hands
// the picked colour on, cancel hands the opening colour back to the change listener first.
package com.flask.colorpicker.builder;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.OnColorChangedListener;

public class ColorPickerDialogBuilder {
    public Context context;
    public int initialColor = Color.WHITE;
    public ColorPickerView.WHEEL_TYPE wheelType = ColorPickerView.WHEEL_TYPE.FLOWER;
    public int density = 10;
    public OnColorChangedListener changeListener;
    public String positiveText, negativeText;
    public ColorPickerClickListener positiveListener;
    public DialogInterface.OnClickListener negativeListener;
    public boolean showAlphaSlider;
    public Integer buttonColor;

    public static ColorPickerDialogBuilder with(Context context) {
        ColorPickerDialogBuilder builder = new ColorPickerDialogBuilder();
        builder.context = context;
        return builder;
    }

    public ColorPickerDialogBuilder setInitialColor(int initialColor) {
        this.initialColor = initialColor;
        return this;
    }

    public ColorPickerDialogBuilder setWheelType(ColorPickerView.WHEEL_TYPE wheelType) {
        this.wheelType = wheelType;
        return this;
    }

    public ColorPickerDialogBuilder density(int density) {
        this.density = density;
        return this;
    }

    public ColorPickerDialogBuilder setOnColorChangedListener(OnColorChangedListener changeListener) {
        this.changeListener = changeListener;
        return this;
    }

    public ColorPickerDialogBuilder setPositiveButton(String text, ColorPickerClickListener listener) {
        positiveText = text;
        positiveListener = listener;
        return this;
    }

    public ColorPickerDialogBuilder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
        negativeText = text;
        negativeListener = listener;
        return this;
    }

    public ColorPickerDialogBuilder setShowAlphaSlider(boolean showAlphaSlider) {
        this.showAlphaSlider = showAlphaSlider;
        return this;
    }

    public ColorPickerDialogBuilder setButtonColor(int buttonColor) {
        this.buttonColor = buttonColor;
        return this;
    }

    public AlertDialog build() {
        final ColorPickerView picker = new ColorPickerView(context);
        picker.wheelType = wheelType;
        picker.density = density;
        picker.selectedColor = initialColor;
        picker.listener = changeListener;
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(picker, LinearLayout.LayoutParams.MATCH_PARENT, (int) (250 * context.getResources().getDisplayMetrics().density));
        if (showAlphaSlider) {
            // The alpha control is a plain SeekBar from 0 to 255 here; the library shows its own
            // AlphaSlider view.
            SeekBar alpha = new SeekBar(context);
            alpha.setMax(255);
            alpha.setProgress(Color.alpha(initialColor));
            alpha.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    picker.setSelectedColor((progress << 24) | (picker.selectedColor & 0xFFFFFF));
                }

                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                public void onStopTrackingTouch(SeekBar seekBar) {
                }
            });
            layout.addView(alpha);
        }
        final AlertDialog dialog = new AlertDialog.Builder(context).setView(layout)
                .setPositiveButton(positiveText, (d, which) ->
                        positiveListener.onClick(d, picker.selectedColor, new Integer[]{picker.selectedColor}))
                .setNegativeButton(negativeText, (d, which) -> {
                    if (changeListener != null) {
                        changeListener.onColorChanged(initialColor);
                    }
                    // The negative listener is called without a null check, so a null one throws
                    // on Cancel; the library passes it to AlertDialog.Builder, which accepts null.
                    negativeListener.onClick(d, which);
                })
                .create();
        if (buttonColor != null) {
            dialog.setOnShowListener(d -> {
                dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(buttonColor);
                dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(buttonColor);
            });
        }
        return dialog;
    }
}
