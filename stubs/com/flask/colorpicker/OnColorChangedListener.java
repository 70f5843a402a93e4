// Replacement for the colour picker library's change-listener type, which no registry here serves.
package com.flask.colorpicker;

public interface OnColorChangedListener {
    void onColorChanged(int selectedColor);
}
