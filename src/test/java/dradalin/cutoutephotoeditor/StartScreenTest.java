/*
 * Robolectric tests of the start screen: a permission prompt on first launch only, then a grid of
 * other apps. The grid's list comes from DataStore, or from a local HTTP server when none is
 * stored or the stored one is twelve hours old. Before each test a server is started and
 * AppConfig.appListUrl is pointed at it; the downloads counter records list fetches, so a test can
 * tell a stored list from a fresh one. Stored state lives under the keys splash1_json and
 * time_of_get_app_splash, and the parsed list is read back through the static
 * First_App_Activity.names and links. The last tests follow the start button and the exit screen
 * that back leads to.
 */
package dradalin.cutoutephotoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import dradalin.cutoutephotoeditor.Activity.First_App_Activity;
import dradalin.cutoutephotoeditor.Activity.MainActivity;
import dradalin.cutoutephotoeditor.Activity.exit_activity;
import unnamed.AppConfig;
import unnamed.DataStore;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartScreenTest {
    /**
     * Recreated for every test by serveAppList and stopped by stop, so no test sees another test's
     * server.
     */
    HttpServer server;
    /**
     * Counts only requests for the list (paths ending in .json) and not icon requests, so 1 means
     * one list download and 0 means the stored list was used.
     */
    AtomicInteger downloads = new AtomicInteger();

    /** Serves the app-list stand-in from stubs/ on 127.0.0.1, on a free port. */
    @Before
    public void serveAppList() throws Exception {
        // Port 0 lets the system pick a free port; a backlog of 0 takes the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        String port = "127.0.0.1:" + server.getAddress().getPort();
        byte[] json = new String(Files.readAllBytes(Paths.get("stubs/applist.json")), "UTF-8")
                .replace("127.0.0.1:8000", port).getBytes("UTF-8");
        byte[] icon = Files.readAllBytes(Paths.get("stubs/icon.png"));
        // One handler serves every path: paths ending in .json get the list, all others get the
        // icon bytes, always with status 200.
        server.createContext("/", exchange -> {
            boolean list = exchange.getRequestURI().getPath().endsWith(".json");
            if (list) {
                downloads.incrementAndGet();
            }
            byte[] body = list ? json : icon;
            // The exact body length has to be sent in the headers before the body is written;
            // close then ends the exchange.
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        // The field is static, so it is set again on each run before any test builds an activity;
        // without it the activity would not fetch from this server.
        AppConfig.appListUrl = "http://" + port + "/applist.json";
    }

    @After
    public void stop() {
        // A delay of 0 stops the server at once and frees its port for the next test.
        server.stop(0);
    }

    DataStore store() {
        return DataStore.getInstance(org.robolectric.RuntimeEnvironment.getApplication());
    }

    /**
     * Formats a time the given number of hours back, in the pattern the stored timestamp is
     * compared with. The long literal keeps the product in long: hoursAgo(12) subtracts 12 ×
     * 3,600,000 = 43,200,000 ms.
     */
    static String hoursAgo(int hours) {
        return new SimpleDateFormat("dd-MM-yyyy HH:mm:ss").format(new Date(System.currentTimeMillis() - hours * 3600_000L));
    }

    @Test
    public void firstLaunchAsksOnceForPermissions() {
        // setup() takes the activity through create, start and resume, so the first-launch dialog
        // is already up.
        First_App_Activity first = Robolectric.buildActivity(First_App_Activity.class).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The grid stays unset until the permission dialog is dismissed.
        assertNull(first.appGrid);
        dialog.findViewById(R.id.permission_done).performClick();
        assertFalse(dialog.isShowing());
        assertNotNull(shadowOf(first).getLastRequestedPermission());
        assertNotNull(first.appGrid);

        // Clears the dialog left by the first launch, so the null below proves the second launch
        // showed none.
        ShadowDialog.reset();
        First_App_Activity later = Robolectric.buildActivity(First_App_Activity.class).setup().get();
        assertNull(ShadowDialog.getLatestDialog());
        assertNotNull(later.appGrid);
    }

    @Test
    public void gridIsDownloadedWhenNothingIsStored() throws Exception {
        First_App_Activity first = Flow.start();
        GridView grid = first.appGrid;
        // The list and the icon arrive asynchronously, so this waits for both grid cells and for
        // the second cell's icon to be loaded from the server.
        Flow.waitFor(() -> grid.getChildCount() == 2
                && ((ImageView) grid.getChildAt(1).findViewById(R.id.appicon)).getDrawable() != null);
        assertEquals(1, downloads.get());
        assertEquals("More apps", ((TextView) grid.getChildAt(1).findViewById(R.id.appname)).getText().toString());
        // The downloaded list is stored for later launches, together with the time it was fetched.
        assertTrue(store().getString("splash1_json").contains("More apps"));
        assertEquals(View.VISIBLE, grid.getVisibility());
        String stored = store().getString("time_of_get_app_splash");
        // The first 13 characters are day, month, year and hour, so this checks that the timestamp
        // was written within the current hour.
        assertTrue(stored.startsWith(hoursAgo(0).substring(0, 13)));
    }

    @Test
    public void storedListIsRefetchedOnlyAfterTwelveHours() throws Exception {
        // An 11-hour-old one-item list, young enough to be used as it is.
        store().putString("splash1_json", "{\"data\":[{\"name\":\"Old\",\"link\":\"http://a\",\"icon\":\"http://127.0.0.1:1/i\"}]}");
        store().putString("time_of_get_app_splash", hoursAgo(11));
        First_App_Activity fresh = Flow.start();
        // Runs pending main-looper work so the stored list is in place before the asserts.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Old", First_App_Activity.names.get(0));
        assertEquals(1, fresh.appGrid.getAdapter().getCount());

        // At 12 hours the stored list counts as stale: the next start downloads the two-item list,
        // and downloads ends at 1, which shows the 11-hour start fetched nothing.
        store().putString("time_of_get_app_splash", hoursAgo(12));
        Flow.start();
        Flow.waitFor(() -> First_App_Activity.names.size() == 2);
        assertEquals(1, downloads.get());
    }

    @Test
    public void invalidStoredListShowsNoGrid() {
        // A stored list that is not JSON is neither shown nor replaced by a download while it is
        // under twelve hours old.
        store().putString("splash1_json", "not json");
        store().putString("time_of_get_app_splash", hoursAgo(1));
        First_App_Activity first = Flow.start();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(first.appGrid.getAdapter());
        assertEquals(0, downloads.get());
    }

    @Test
    public void emptyStoredListHidesGrid() {
        // An empty data array hides the grid instead of showing it empty.
        store().putString("splash1_json", "{\"data\":[]}");
        store().putString("time_of_get_app_splash", hoursAgo(1));
        First_App_Activity first = Flow.start();
        assertEquals(View.GONE, first.appGrid.getVisibility());
    }

    @Test
    public void tappingAnAppOpensItsLink() throws Exception {
        First_App_Activity first = Flow.start();
        Flow.waitFor(() -> first.appGrid.getChildCount() == 2);
        // Position 1 and id 1 select the second cell; its link must come back as the data of a
        // VIEW intent.
        first.appGrid.performItemClick(first.appGrid.getChildAt(1), 1, 1);
        Intent intent = shadowOf(first).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(First_App_Activity.links.get(1), intent.getDataString());
    }

    @Test
    public void startOpensHomeAndCloses() {
        First_App_Activity first = Flow.start();
        first.findViewById(R.id.startbtn).performClick();
        Flow.next(first, MainActivity.class);
        // Start opens MainActivity and finishes the start screen.
        assertTrue(first.isFinishing());
    }

    @Test
    public void backAsksBeforeLeaving() {
        First_App_Activity first = Flow.start();
        // Back does not leave directly; it opens exit_activity, whose No button returns to the
        // start screen and finishes itself.
        first.onBackPressed();
        exit_activity exit = Flow.next(first, exit_activity.class);
        exit.findViewById(R.id.no).performClick();
        Flow.next(exit, First_App_Activity.class);
        assertTrue(exit.isFinishing());

        // A fresh exit_activity is built because the first one is already finishing; Yes finishes
        // it.
        exit_activity again = Robolectric.buildActivity(exit_activity.class).setup().get();
        again.findViewById(R.id.yes).performClick();
        assertTrue(again.isFinishing());
    }
}
