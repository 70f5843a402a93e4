/*
 * Draws a bitmap at a position held in a Matrix and lets the user drag it. In edit mode it
 * outlines the bitmap and draws a red delete circle on its top-left corner. A touch that starts on
 * the circle calls onDeleteClick; one that starts on the bitmap calls onEdit and onTop, then drags
 * it. A touch anywhere else is refused, so the views below get it. Only translations are applied
 * to the matrix, so getStickerRect is always the bitmap's size moved to its current spot.
 */
package dradalin.cutoutephotoeditor.textdemo;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

/**
 * A bitmap that can be dragged over its parent. In edit mode it shows a frame with a delete
 * corner at its top left. Touches outside the bitmap pass on to the views below.
 */
public class StickerView extends View {

    /**
     * Callbacks to the screen that holds the stickers; it must be set before the first touch on a
     * sticker.
     */
    public interface OperationListener {
        void onDeleteClick();

        void onEdit(StickerView stickerView);

        void onTop(StickerView stickerView);
    }

    /** Radius of the delete corner, in pixels. */
    public static final float DELETE_RADIUS = 24;
    /**
     * May be null; nothing is drawn until it is set.
     */
    public Bitmap bitmap;
    public Matrix matrix = new Matrix();
    public boolean inEdit;
    /**
     * Once the sticker has been dragged, a later size change no longer re-centres it.
     */
    public boolean moved;
    /**
     * True only for a gesture that started on the bitmap.
     */
    public boolean dragging;
    public float lastX, lastY;
    public OperationListener operationListener;
    public Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Paint deletePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public StickerView(Context context) {
        super(context);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(3);
        framePaint.setColor(Color.WHITE);
        deletePaint.setColor(Color.RED);
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        invalidate();
    }

    public void setInEdit(boolean inEdit) {
        this.inEdit = inEdit;
        invalidate();
    }

    public void setOperationListener(OperationListener operationListener) {
        this.operationListener = operationListener;
    }

    /** The bitmap's bounds on this view. */
    public final RectF getStickerRect() {
        // bitmap must not be null here. A 400 by 200 bitmap translated by (300, 300) gives the
        // rectangle from (300, 300) to (700, 500).
        RectF rect = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
        matrix.mapRect(rect);
        return rect;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // A sticker starts centred, until the user drags it.
        if (!moved && bitmap != null) {
            // A 1000 by 800 view with a 400 by 200 bitmap gives a translation of (300, 300). A
            // bitmap set after the first layout is not centred.
            matrix.setTranslate((w - bitmap.getWidth()) / 2f, (h - bitmap.getHeight()) / 2f);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap == null) {
            return;
        }
        canvas.drawBitmap(bitmap, matrix, null);
        if (inEdit) {
            RectF rect = getStickerRect();
            canvas.drawRect(rect, framePaint);
            // The circle is centred on the corner, so three quarters of it lie outside the bitmap.
            canvas.drawCircle(rect.left, rect.top, DELETE_RADIUS, deletePaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX(), y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                RectF rect = getStickerRect();
                // The delete circle is tested before the bounds because it reaches outside them.
                // With the corner at (300, 300), a touch at (285, 290) is about 18 pixels away,
                // within the radius of 24.
                if (inEdit && Math.hypot(x - rect.left, y - rect.top) <= DELETE_RADIUS) {
                    operationListener.onDeleteClick();
                    return true;
                }
                if (!rect.contains(x, y)) {
                    // Refusing the down event passes the touch to the views below, and this view
                    // gets none of that gesture's later events.
                    return false;
                }
                operationListener.onEdit(this);
                operationListener.onTop(this);
                dragging = true;
                break;
            case MotionEvent.ACTION_MOVE:
                if (dragging) {
                    // The sticker moves by the change since the previous event, which the down
                    // event set to the touch point.
                    matrix.postTranslate(x - lastX, y - lastY);
                    moved = true;
                    invalidate();
                }
                break;
            default:
                // Up, cancel and any other action end the drag.
                dragging = false;
        }
        lastX = x;
        lastY = y;
        return true;
    }
}
