/*
 * Wraps the setAdapter call in a Runnable so it can be queued and run after the adapter has been
 * built. It holds both references until then.
 */
package unnamed;

import dradalin.cutoutephotoeditor.Activity.First_App_Activity;

public class SetAdapterRunnable implements Runnable {
    public First_App_Activity activity;
    public AppAdapter adapter;

    public SetAdapterRunnable(First_App_Activity activity, AppAdapter adapter) {
        this.activity = activity;
        this.adapter = adapter;
    }

    @Override
    public void run() {
        activity.appGrid.setAdapter(adapter);
    }
}
