/*
 * Robolectric tests of the home screen, reached through Flow.home. They cover picking a photo, a
 * cancelled pick, and the more-apps and rate links with and without a network. They also check
 * which ad view shows and what Back starts. Last comes the creations gallery, which lists saved
 * images, opens one on the share screen and shares it as a content Uri.
 */
package dradalin.cutoutephotoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import dradalin.cutoutephotoeditor.Activity.CropActivity;
import dradalin.cutoutephotoeditor.Activity.First_App_Activity;
import dradalin.cutoutephotoeditor.Activity.MainActivity;
import dradalin.cutoutephotoeditor.Activity.My_Creation_Activity;
import dradalin.cutoutephotoeditor.Activity.Share_Activity;
import unnamed.AppConfig;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeTest {

    /**
     * Clears the shadow ConnectivityManager's active network, which the screens treat as having no
     * connection.
     */
    static void offline() {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(null);
    }

    @Test
    public void pickedPhotoIsScaledAndCropped() {
        MainActivity home = Flow.home();
        Flow.pick(home);
        // Robolectric decodes the picked content Uri as a blank image, and the check expects it at
        // 500x500 before cropping.
        assertEquals(500, AppConfig.bitmap.getWidth());
        assertEquals(500, AppConfig.bitmap.getHeight());
        CropActivity crop = Flow.next(home, CropActivity.class);
        // The crop screen takes the same bitmap object from AppConfig, not a copy.
        assertSame(AppConfig.bitmap, crop.bitmap);
    }

    @Test
    public void cancelledPickDoesNothing() {
        MainActivity home = Flow.home();
        home.findViewById(R.id.startbtn).performClick();
        Intent pick = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // Clearing the pick request first means that any activity seen afterwards came from the
        // cancelled result.
        Flow.clearStarted();
        // RESULT_CANCELED with null data must neither fail nor start the crop screen.
        shadowOf(home).receiveResult(pick, Activity.RESULT_CANCELED, null);
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void storePagesNeedTheNetwork() {
        MainActivity home = Flow.home();
        home.findViewById(R.id.morebtn).performClick();
        // Online, each button starts an intent whose data string is the url set in AppConfig.
        assertEquals(AppConfig.moreAppsUrl, shadowOf(home).getNextStartedActivity().getDataString());
        home.findViewById(R.id.ratebtn).performClick();
        assertEquals(AppConfig.rateUrl, shadowOf(home).getNextStartedActivity().getDataString());

        // Offline, with the started list cleared, the rate button starts nothing and shows the
        // no-connection toast instead.
        offline();
        Flow.clearStarted();
        home.findViewById(R.id.ratebtn).performClick();
        assertNull(shadowOf(home).getNextStartedActivity());
        assertEquals("No Internet Connection..", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void bannerShowsOnlyOffline() {
        MainActivity online = Flow.home();
        // Online, the native ad container starts hidden and the banner layout is invisible but
        // still keeps its space.
        assertEquals(View.GONE, online.findViewById(R.id.native_ad_container).getVisibility());
        assertEquals(View.INVISIBLE, online.findViewById(R.id.banner_lay).getVisibility());
        offline();
        // A new home screen built while offline shows the banner layout, so the check happens when
        // the screen is created.
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(View.VISIBLE, home.findViewById(R.id.banner_lay).getVisibility());
    }

    @Test
    public void backReturnsToStart() {
        MainActivity home = Flow.home();
        // Back on home starts the launcher screen.
        home.onBackPressed();
        Flow.next(home, First_App_Activity.class);
    }

    @Test
    public void creationsOpenOnTheShareScreen() throws Exception {
        MainActivity home = Flow.home();
        home.findViewById(R.id.creationbtn).performClick();
        My_Creation_Activity none = Flow.next(home, My_Creation_Activity.class);
        // With no saved files yet, the grid's adapter is empty.
        assertEquals(0, ((GridView) none.findViewById(R.id.creationgrid)).getAdapter().getCount());

        File folder = new File(Environment.getExternalStorageDirectory(), AppConfig.folderName);
        folder.mkdirs();
        // A JPEG written into the save folder under a name in the save pattern should show up as
        // one creation.
        File saved = new File(folder, "20260101_120000.jpeg");
        try (FileOutputStream out = new FileOutputStream(saved)) {
            Flow.photo().compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        home.findViewById(R.id.creationbtn).performClick();
        My_Creation_Activity creations = Flow.next(home, My_Creation_Activity.class);
        GridView grid = creations.findViewById(R.id.creationgrid);
        assertEquals(1, grid.getAdapter().getCount());
        // performItemClick at position 0 runs the grid's item listener without a touch.
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        Share_Activity share = Flow.next(creations, Share_Activity.class);
        // Opening a creation sets savedPath to its file and sharedBitmap to the decoded 500-wide
        // image, which the share screen shows as that same object.
        assertEquals(saved.getPath(), AppConfig.savedPath);
        assertEquals(500, AppConfig.sharedBitmap.getWidth());
        assertSame(AppConfig.sharedBitmap, ((android.graphics.drawable.BitmapDrawable)
                ((ImageView) share.findViewById(R.id.shareimage)).getDrawable()).getBitmap());

        share.findViewById(R.id.share).performClick();
        // Share starts a chooser whose EXTRA_INTENT holds the actual send intent.
        Intent send = shadowOf(share).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/jpeg", send.getType());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The stream is a content Uri, not a file Uri, and matching its size to the file's length
        // shows that it resolves to the saved file.
        assertEquals("content", stream.getScheme());
        assertEquals(saved.length(), share.getContentResolver().openFileDescriptor(stream, "r").getStatSize());
    }
}
