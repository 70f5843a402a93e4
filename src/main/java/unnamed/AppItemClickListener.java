/*
 * Opens the link of the tapped app in any app that can view it.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

import dradalin.cutoutephotoeditor.Activity.First_App_Activity;

/**
 * Opens the link of the tapped app.
 */
public class AppItemClickListener implements AdapterView.OnItemClickListener {
    public First_App_Activity activity;

    public AppItemClickListener(First_App_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes the static First_App_Activity.links list, so that list must keep
        // the order of the grid. With no app to handle the URI, startActivity throws
        // ActivityNotFoundException.
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(First_App_Activity.links.get(position))));
    }
}
