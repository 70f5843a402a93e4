/*
 * Downloads the app list from AppConfig.appListUrl, saves its text under "splash1_json", records
 * the fetch time and hands the list to the activity. It runs on a background thread, since it
 * opens a network stream. Parsing runs on the UI thread after the text is stored. On any failure
 * nothing is stored and the list saved before, if any, stays in place.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;

import dradalin.cutoutephotoeditor.Activity.First_App_Activity;

/**
 * Downloads the app list, stores it with the fetch time and shows it. A failed download stores
 * nothing.
 */
public class FetchAppListRunnable implements Runnable {
    public First_App_Activity activity;

    public FetchAppListRunnable(First_App_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try (InputStream in = new URL(AppConfig.appListUrl).openStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // read returns -1 at the end of the stream, which ends the loop.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            // The bytes are decoded as UTF-8 before they are stored.
            activity.dataStore.putString("splash1_json", out.toString("UTF-8"));
            // The fetch time is recorded only after the text has been stored.
            activity.saveFetchTime();
            // parseAppList reads the stored text, so it runs after the save and on the UI thread.
            activity.runOnUiThread(activity::parseAppList);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
