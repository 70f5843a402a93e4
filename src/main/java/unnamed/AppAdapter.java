/*
 * Supplies one grid cell per app, showing its name and its icon. The constructor starts a
 * background thread that downloads every icon into iconBitmaps, in the order of the icon
 * addresses. Until an icon arrives its cell shows no image. When the whole loop ends, the grid is
 * redrawn once on the UI thread. getItem returns the app's link.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;

import dradalin.cutoutephotoeditor.Activity.First_App_Activity;
import dradalin.cutoutephotoeditor.R;

/**
 * One grid item per app: its name and its icon.
 */
public class AppAdapter extends BaseAdapter {
    public First_App_Activity activity;
    public ArrayList<String> links, icons, names;
    /**
     * Filled by the download thread; an entry stays null until its icon loads, or for good if it
     * fails.
     */
    public Bitmap[] iconBitmaps;

    public AppAdapter(First_App_Activity activity, ArrayList<String> links, ArrayList<String> icons, ArrayList<String> names) {
        this.activity = activity;
        this.links = links;
        this.icons = icons;
        this.names = names;
        // Sized when the adapter is made, so it covers only the icons listed at that moment.
        iconBitmaps = new Bitmap[icons.size()];
        // A copy, because a relaunch clears the shared lists while the download may still run.
        final String[] urls = icons.toArray(new String[0]);
        // The downloads run on their own thread because network access on the UI thread is not
        // allowed on Android.
        new Thread(() -> loadIcons(urls)).start();
    }

    @Override
    public int getCount() {
        return names.size();
    }

    @Override
    public Object getItem(int position) {
        // The item is the app's link, at the same position as its name.
        return links.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(activity).inflate(R.layout.app_item, parent, false);
        ((TextView) view.findViewById(R.id.appname)).setText(names.get(position));
        ((ImageView) view.findViewById(R.id.appicon)).setImageBitmap(iconBitmaps[position]);
        return view;
    }

    /** Downloads every icon once, off the UI thread, then redraws the grid. */
    public final void loadIcons(String[] urls) {
        for (int i = 0; i < urls.length; i++) {
            try (InputStream in = new URL(urls[i]).openStream()) {
                // A failure leaves this entry null and the loop goes on to the next icon.
                iconBitmaps[i] = BitmapFactory.decodeStream(in);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Adapter changes have to be announced on the UI thread, and one notification covers every
        // icon downloaded.
        activity.runOnUiThread(this::notifyDataSetChanged);
    }
}
