/*
 * Reads First_App_Activity.names when it runs, not when it is built, so the grid's visibility
 * matches the list as filled by then. GONE collapses the grid so it takes no layout space.
 */
package unnamed;

import android.view.View;

import dradalin.cutoutephotoeditor.Activity.First_App_Activity;

/**
 * Shows the app grid when the parsed list has entries and hides it when it has none.
 */
public class LoadFallbackRunnable implements Runnable {
    public First_App_Activity activity;

    public LoadFallbackRunnable(First_App_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.appGrid.setVisibility(First_App_Activity.names.isEmpty() ? View.GONE : View.VISIBLE);
    }
}
