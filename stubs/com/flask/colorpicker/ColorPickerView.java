// Replacement for the colour picker library's wheel view, which no registry here serves. It draws
// rings of colour dots, `density` dots a ring, hue going round and saturation growing outwards; a
// touch picks the dot under the finger and tells the listener.
package com.flask.colorpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

public class ColorPickerView extends View {

    public enum WHEEL_TYPE {FLOWER, CIRCLE}

    public WHEEL_TYPE wheelType = WHEEL_TYPE.FLOWER;
    public int density = 10;
    public int selectedColor = Color.WHITE;
    public OnColorChangedListener listener;
    public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * This is the only constructor, so the view cannot be inflated from layout XML as the
     * library's can.
     */
    public ColorPickerView(Context context) {
        super(context);
    }

    public final int rings() {
        return Math.max(1, density / 2);
    }

    /** The dot's colour, with the alpha of the selected colour. */
    public final int colorAt(int ring, int index) {
        int rgb = Color.HSVToColor(new float[]{360f * index / density, (ring + 1f) / rings(), 1f});
        return (selectedColor & 0xFF000000) | (rgb & 0xFFFFFF);
    }

    public final float wheelRadius() {
        return Math.min(getWidth(), getHeight()) / 2f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float ringWidth = wheelRadius() / rings();
        for (int ring = 0; ring < rings(); ring++) {
            float distance = (ring + 0.5f) * ringWidth;
            // A flower's dots grow outwards; a circle's are all of one size.
            float dot = wheelType == WHEEL_TYPE.FLOWER ? ringWidth * (ring + 1) / rings() / 2 + 2 : ringWidth / 2;
            for (int index = 0; index < density; index++) {
                double angle = 2 * Math.PI * index / density;
                paint.setColor(colorAt(ring, index));
                canvas.drawCircle(getWidth() / 2f + (float) (distance * Math.cos(angle)),
                        getHeight() / 2f + (float) (distance * Math.sin(angle)), dot, paint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float dx = event.getX() - getWidth() / 2f, dy = event.getY() - getHeight() / 2f;
        int ring = Math.min(rings() - 1, (int) (Math.hypot(dx, dy) / wheelRadius() * rings()));
        double turn = Math.atan2(dy, dx) / (2 * Math.PI);
        int index = (int) Math.round((turn < 0 ? turn + 1 : turn) * density) % density;
        setSelectedColor(colorAt(ring, index));
        return true;
    }

    public final void setSelectedColor(int color) {
        selectedColor = color;
        if (listener != null) {
            listener.onColorChanged(color);
        }
        invalidate();
    }
}
