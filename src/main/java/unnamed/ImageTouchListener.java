/*
 * Moves a view with one finger and scales it with two, using the view's translation and scale
 * properties. A second finger records the starting distance and scale, and later moves set the
 * scale in proportion. Once a finger lifts, the pinch ends and single-finger moves drag the view
 * again. lastX and lastY are updated after every event, so each drag step moves the view by the
 * change since the previous event.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

/**
 * Moves the view with one finger and scales it with two.
 */
public class ImageTouchListener implements View.OnTouchListener {
    public float lastX, lastY;
    /**
     * A startDistance of 0 means no pinch is under way.
     */
    public float startDistance, startScale;

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_POINTER_DOWN:
                // The pinch is measured against the distance and scale at the moment the second
                // finger lands.
                startDistance = distance(view, event);
                startScale = view.getScaleX();
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // Lifting any finger ends the pinch, so the finger left on the view drags it.
                startDistance = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() > 1 && startDistance > 0) {
                    // With a start scale of 1 and fingers 200 pixels apart at the start, 300 apart
                    // now gives a scale of 1.5.
                    float scale = startScale * distance(view, event) / startDistance;
                    view.setScaleX(scale);
                    view.setScaleY(scale);
                } else if (startDistance == 0) {
                    // Raw screen coordinates are used because the view's own coordinates shift as
                    // it is translated.
                    view.setTranslationX(view.getTranslationX() + event.getRawX() - lastX);
                    view.setTranslationY(view.getTranslationY() + event.getRawY() - lastY);
                }
                break;
        }
        // Recorded on every event, including down, so the first move after a touch starts from the
        // touch point.
        lastX = event.getRawX();
        lastY = event.getRawY();
        return true;
    }

    /**
     * The distance between the first two fingers on screen. The event's own coordinates shrink as
     * the view grows, so they are multiplied by its scale.
     */
    public final float distance(View view, MotionEvent event) {
        // Fingers 100 pixels apart in the event's coordinates on a view at scale 2 are 200 pixels
        // apart on screen.
        return (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1)) * view.getScaleX();
    }
}
