/*
 * Starts by asking for storage permissions, showing a one-time dialog first and remembering it in
 * the "Permissions_check" preferences, then binds the start button and fills a grid of apps. The
 * app list is JSON cached in DataStore under "splash1_json". A background FetchAppListRunnable is
 * started instead when no cache exists, or when the saved fetch time is 12 or more hours old or in
 * the future and a network is available. The static lists icons, names and links stay aligned by
 * index and back the AppAdapter. saveFetchTime writes the timestamp that checkFetchInterval later
 * reads.
 */
package dradalin.cutoutephotoeditor.Activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import dradalin.cutoutephotoeditor.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppAdapter;
import unnamed.DataStore;
import unnamed.SetAdapterRunnable;
import unnamed.LoadFallbackRunnable;
import unnamed.AppItemClickListener;
import unnamed.FetchAppListRunnable;

public class First_App_Activity extends AppCompatActivity implements View.OnClickListener {


    /**
     * These static lists are shared with other classes, cleared in onCreate and again before each
     * parse, and kept the same length because each JSON entry adds one item to all three.
     */
    public static ArrayList<String> icons = new ArrayList<>();
    public static ArrayList<String> names = new ArrayList<>();
    public static ArrayList<String> links = new ArrayList<>();
    public SharedPreferences prefs;
    public SharedPreferences.Editor prefsEditor;

    public ImageView startBtn;
    public GridView appGrid;
    /**
     * Holds whether the permission dialog was already confirmed in an earlier run; it defaults to
     * false when nothing is stored.
     */
    public Boolean permissionDone;
    public DataStore dataStore;
    /**
     * Milliseconds between now and the saved fetch time, truncated to whole seconds by the date
     * format.
     */
    public long dateDifference = 0;
    public int hours = 0;

    public void onBackPressed() {
        // super.onBackPressed already finishes the activity, but it still starts exit_activity
        // afterwards.
        super.onBackPressed();
        startActivity(new Intent(First_App_Activity.this, exit_activity.class));
        finish();
    }

    public void onClick(View view) {
        // Only the start button is wired to this listener; it opens MainActivity and closes this
        // screen.
        if (view.getId() == R.id.startbtn) {
            startActivity(new Intent(First_App_Activity.this, MainActivity.class));
            finish();
        }
    }

    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_first_app);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The static lists are emptied so that entries from an earlier visit are not shown again.
        icons.clear();
        names.clear();
        links.clear();
        dataStore = DataStore.getInstance(First_App_Activity.this);
        this.prefs = getSharedPreferences("Permissions_check", MODE_PRIVATE);
        this.prefsEditor = this.prefs.edit();
        permissionDone = this.prefs.getBoolean("permission_done", false);
        // On first run the dialog comes first and its button calls requestPermissionsAndBind; on
        // later runs that method is called directly.
        if (!permissionDone) {
            showPermissionDialog();
        } else {
            requestPermissionsAndBind();
        }

    }

    public final void requestPermissionsAndBind() {
        // Runtime permissions exist only from API 23. The request is asynchronous, so the rest of
        // this method runs before the user answers.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && (ContextCompat.checkSelfPermission(this.getApplicationContext(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(this.getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)) {
            // Request code 10 is not handled in this class. The grid setup below runs whatever the
            // user answers.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 10);
        }

        startBtn = findViewById(R.id.startbtn);
        startBtn.setOnClickListener(First_App_Activity.this);

        appGrid = findViewById(R.id.gvAppList);
        // The start button and the grid must be bound before this call, because parseAppList sets
        // a listener on appGrid.
        checkFetchInterval();
    }


    public final void fetchAppList() {
        // The fetch runs on a new thread, so it never blocks the UI thread.
        new Thread(new FetchAppListRunnable(First_App_Activity.this)).start();
    }

    public boolean isNetworkAvailable() {
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) this.getSystemService(CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        // Returns false when there is no active network, and true while a connection is still
        // being set up.
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }


    public final void showPermissionDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.permission_dailog);
        // The dialog cannot be cancelled, so its button is the only way to dismiss it.
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.findViewById(R.id.permission_done).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                prefs = getSharedPreferences("Permissions_check", MODE_PRIVATE);
                prefsEditor = prefs.edit();


                // The flag is written before requesting permissions so that the dialog is shown
                // only once, even if the user then denies the permissions.
                prefsEditor.putBoolean("permission_done", true);
                prefsEditor.commit();
                prefsEditor.apply();
                dialog.dismiss();
                requestPermissionsAndBind();
            }
        });
        dialog.show();
    }

    /**
     * Checks whether 12 hours have passed since last fetch.
     * If not, displays data from local storage.
     * If yes, attempts a new fetch (if network is available),
     * otherwise displays data from local storage.
     */
    public final void checkFetchInterval() {
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
        String currentTime = dateFormat.format(calendar.getTime());
        String storedTime = dataStore.getString("time_of_get_app_splash");

        try {
            // Both times go through the same format, so the difference counts whole seconds. A
            // missing or unparsable stored time throws an exception, which the catch block turns
            // into hours 0.
            dateDifference = dateFormat.parse(currentTime).getTime() - dateFormat.parse(storedTime).getTime();
            // Integer division floors the hours, so for example 11 hours 59 minutes gives 11 and
            // still counts as fresh.
            hours = (int) (dateDifference / (1000 * 60 * 60));
        } catch (Exception e) {
            e.printStackTrace();
            hours = 0;
        }

        // A difference of 0 to 11 whole hours uses the cache. A negative difference, from a stored
        // time in the future, is treated like an old one and triggers a fetch when a network is
        // available.
        if (hours >= 0 && hours < 12) {
            parseAppList();
        } else if (isNetworkAvailable()) {
            fetchAppList();
        } else {
            parseAppList();
        }
    }

    /**
     * Reads the stored app list (JSON string), parses it,
     * and updates the app list in the UI.
     */
    public final void parseAppList() {
        String storedJson = dataStore.getString("splash1_json");
        if (!TextUtils.isEmpty(storedJson)) {
            try {
                JSONObject jsonObject = new JSONObject(storedJson);
                JSONArray jsonArray = jsonObject.getJSONArray("data");

                icons.clear();
                names.clear();
                links.clear();

                // Every entry needs name, link and icon. A missing field throws a JSONException,
                // which stops the loop with the lists partly filled and no adapter set.
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject data = jsonArray.getJSONObject(i);
                    String name = data.getString("name");
                    String link = data.getString("link");
                    String icon = data.getString("icon");

                    System.out.println("photo_url -" + name);
                    System.out.println("photo_url -" + link);
                    System.out.println("photo_url -" + icon);

                    icons.add(icon);
                    names.add(name);
                    links.add(link);
                }

                AppAdapter adapter = new AppAdapter(First_App_Activity.this, links, icons, names);
                // runOnUiThread runs the adapter update on the UI thread, at once if this code is
                // already on it.
                runOnUiThread(new SetAdapterRunnable(First_App_Activity.this, adapter));

                // This runnable is run directly on the current thread, not on a new thread.
                new LoadFallbackRunnable(First_App_Activity.this).run();

            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            fetchAppList(); // Nothing stored yet, fetch the list
        }

        // The item click listener is set in every case, including after a parse failure or when a
        // fetch was started instead.
        appGrid.setOnItemClickListener(new AppItemClickListener(First_App_Activity.this));
    }


    /**
     * Saves the current time when data was fetched, into local storage.
     * This is used to decide when to fetch new data again.
     */
    public void saveFetchTime() {
        Calendar calendar = Calendar.getInstance();
        // The format must match the one in checkFetchInterval, or the saved time cannot be parsed
        // and hours falls back to 0.
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
        String currentTime = dateFormat.format(calendar.getTime());
        dataStore.putString("time_of_get_app_splash", currentTime);
    }
}
