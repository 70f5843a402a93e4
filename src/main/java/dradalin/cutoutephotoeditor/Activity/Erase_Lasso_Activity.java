/*
 * Lets the user cut a shape out of the picked image, either by erasing under the finger or by
 * drawing a lasso, then passes the result on to the editing screen. It works on a mutable copy of
 * AppConfig.bitmap, which is replaced by a new bitmap each time a lasso closes. onTouch maps every
 * touch from view coordinates into bitmap pixels, then either draws a clearing stroke or extends
 * the path, and cutOutPath masks the bitmap when the finger lifts. The lassoMode flag, set only
 * through setLassoMode, decides which of the two happens during a gesture.
 */
package dradalin.cutoutephotoeditor.Activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import dradalin.cutoutephotoeditor.R;

import unnamed.AppConfig;

/**
 * Cut-out screen. Erase mode clears the pixels under the finger; lasso mode keeps only what a
 * drawn path encloses once the finger lifts. Done hands the result to Image_Editing through
 * cutoutBitmap.
 */
public class Erase_Lasso_Activity extends AppCompatActivity implements View.OnClickListener, View.OnTouchListener {
    /** The cut-out that Image_Editing shows. */
    public static Bitmap cutoutBitmap;
    /**
     * The image being cut; each erase stroke changes this object in place, and a finished lasso
     * swaps in a new one.
     */
    public Bitmap bitmap;
    public ImageView image;
    public View erase, lasso;
    public boolean lassoMode;
    /**
     * The lasso outline in bitmap pixels, restarted on every finger down.
     */
    public Path path = new Path();
    /**
     * Clears pixels along a round-capped stroke; since it draws straight onto the bitmap, its
     * width of 30 is in bitmap pixels, not screen pixels.
     */
    public Paint eraser = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * The previous touch point in bitmap pixels, the start of the next erase segment.
     */
    public float lastX, lastY;

    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_erase_lasso);
        // A mutable ARGB_8888 copy is needed because a Canvas can only draw into a mutable bitmap,
        // and it leaves the shared source unchanged.
        bitmap = AppConfig.bitmap.copy(Bitmap.Config.ARGB_8888, true);
        image = findViewById(R.id.eraseimage);
        image.setImageBitmap(bitmap);
        image.setOnTouchListener(this);
        eraser.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        eraser.setStyle(Paint.Style.STROKE);
        eraser.setStrokeCap(Paint.Cap.ROUND);
        eraser.setStrokeWidth(30);
        erase = findViewById(R.id.erase);
        lasso = findViewById(R.id.lasso);
        for (View view : new View[]{erase, lasso, findViewById(R.id.done), findViewById(R.id.back)}) {
            view.setOnClickListener(this);
        }
        // The screen opens in erase mode with the erase button disabled.
        setLassoMode(false);
    }

    /** The button of the active mode is disabled, which also shows which mode is on. */
    public final void setLassoMode(boolean lassoMode) {
        this.lassoMode = lassoMode;
        erase.setEnabled(lassoMode);
        lasso.setEnabled(!lassoMode);
    }

    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.erase || id == R.id.lasso) {
            setLassoMode(id == R.id.lasso);
        } else if (id == R.id.done) {
            // Image_Editing receives this very bitmap object, not a copy.
            cutoutBitmap = bitmap;
            startActivity(new Intent(this, Image_Editing.class));
        } else {
            finish();
        }
    }

    public boolean onTouch(View view, MotionEvent event) {
        // The touch is mapped from the view into the bitmap through the inverse of the image matrix.
        Matrix inverse = new Matrix();
        // The image matrix maps bitmap pixels to the view's content area, so its inverse maps a
        // touch back. With scale 2 and left padding 10, a touch at x 110 becomes 100 after the
        // padding and 50 in the bitmap.
        image.getImageMatrix().invert(inverse);
        float[] point = {event.getX() - image.getPaddingLeft(), event.getY() - image.getPaddingTop()};
        inverse.mapPoints(point);
        float x = point[0], y = point[1];
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            // The path is reset on every down, in both modes, so a new lasso never joins the
            // previous one.
            path.reset();
            path.moveTo(x, y);
        } else if (action == MotionEvent.ACTION_MOVE) {
            if (lassoMode) {
                path.lineTo(x, y);
            } else {
                // Each move clears the segment from the previous point, so a tap with no movement
                // erases nothing.
                new Canvas(bitmap).drawLine(lastX, lastY, x, y, eraser);
            }
        } else if (action == MotionEvent.ACTION_UP && lassoMode) {
            // Closing joins the last point back to the first, so the outline encloses an area even
            // if the finger stopped short.
            path.close();
            cutOutPath();
        }
        // The point is stored after every action, including down, so the first erase segment
        // starts where the finger landed.
        lastX = x;
        lastY = y;
        image.invalidate();
        // Returning true keeps the move and up events of this gesture coming to this listener.
        return true;
    }

    /** Keeps only the pixels inside the closed lasso path. */
    public final void cutOutPath() {
        // A new bitmap starts fully transparent and becomes the mask.
        Bitmap result = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The default paint fills the path opaque and anti-aliased, so only the enclosed area gets
        // alpha. A lasso with no moves encloses nothing, and the whole result stays transparent.
        canvas.drawPath(path, paint);
        // SRC_IN keeps the source's pixels only where the mask has alpha, scaled by it, which
        // softens the cut edge.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, 0, 0, paint);
        // Later erase strokes and lassos act on this masked bitmap.
        bitmap = result;
        image.setImageBitmap(bitmap);
    }
}
