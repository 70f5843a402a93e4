/*
 * Test helpers that walk the app from the launcher to each screen by clicking real buttons. Each
 * step builds the next activity from the intent the last one started, and each depends on the one
 * before. start presets the permission flag, home presses start, crop picks a photo and sets a
 * known bitmap, and erase and editor press Done. State passes between steps through AppConfig and
 * Robolectric's record of started activities, which next takes from and then clears.
 */
package dradalin.cutoutephotoeditor;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;

import dradalin.cutoutephotoeditor.Activity.CropActivity;
import dradalin.cutoutephotoeditor.Activity.Erase_Lasso_Activity;
import dradalin.cutoutephotoeditor.Activity.First_App_Activity;
import dradalin.cutoutephotoeditor.Activity.Image_Editing;
import dradalin.cutoutephotoeditor.Activity.MainActivity;
import unnamed.AppConfig;

/** Walks the app from its launcher to each screen, as a user does. */
public class Flow {
    /** The picked photo: left half red, right half blue. */
    public static Bitmap photo() {
        // Fills a 500x500 ARGB_8888 bitmap with blue, then paints columns 0 to 249 red, so x below
        // 250 is red and the rest is blue.
        Bitmap bitmap = Bitmap.createBitmap(500, 500, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        for (int x = 0; x < 250; x++) {
            for (int y = 0; y < 500; y++) {
                bitmap.setPixel(x, y, Color.RED);
            }
        }
        return bitmap;
    }

    public static <T extends Activity> T next(Activity from, Class<T> type) {
        // Takes a started intent off Robolectric's record and then clears the rest, so a leftover
        // entry cannot be picked up by a later step. If nothing was started, the next line fails
        // on null.
        Intent intent = shadowOf(from).getNextStartedActivity();
        clearStarted();
        // Matching on the simple class name checks that the started component is the expected
        // screen.
        assertTrue(intent.getComponent().getClassName().endsWith(type.getSimpleName()));
        // setup takes the activity through creation and resume with the same intent and makes it
        // visible, so its views are laid out.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Forgets the activities started so far, such as the permission request. */
    public static void clearStarted() {
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
    }

    public static First_App_Activity start() {
        Context context = RuntimeEnvironment.getApplication();
        // Stores permission_done as true before the launcher is built. commit writes it at once,
        // so the launcher reads it on creation.
        context.getSharedPreferences("Permissions_check", 0).edit().putBoolean("permission_done", true).commit();
        return Robolectric.buildActivity(First_App_Activity.class).setup().get();
    }

    public static MainActivity home() {
        First_App_Activity first = start();
        // The launcher's start button leads to the home screen.
        first.findViewById(R.id.startbtn).performClick();
        return next(first, MainActivity.class);
    }

    /** Picks a photo from the gallery on the home screen. */
    public static void pick(MainActivity home) {
        home.findViewById(R.id.startbtn).performClick();
        // On home the same button id opens the gallery pick. The pending request is answered with
        // RESULT_OK and a content Uri.
        Intent pick = shadowOf(home).getNextStartedActivityForResult().intent;
        shadowOf(home).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/1")));
    }

    /** Picks the photo on the home screen and returns the crop screen it opens. */
    public static CropActivity crop() {
        MainActivity home = home();
        pick(home);
        // Robolectric's MediaStore decodes every pick as a blank image; the crop screen gets a known one.
        AppConfig.bitmap = photo();
        return next(home, CropActivity.class);
    }

    public static Erase_Lasso_Activity erase() {
        CropActivity crop = crop();
        // Done on each screen starts the next one.
        crop.findViewById(R.id.buttonDone).performClick();
        return next(crop, Erase_Lasso_Activity.class);
    }

    public static Image_Editing editor() {
        Erase_Lasso_Activity erase = erase();
        erase.findViewById(R.id.done).performClick();
        return next(erase, Image_Editing.class);
    }

    /** Runs the main looper until the condition holds, for at most ten seconds. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // 500 rounds of idling plus a 20 ms sleep cap the wait at ten seconds, and the loop stops
        // as soon as the condition holds.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // Checked once more, so a timeout fails the test instead of returning quietly.
        assertTrue(condition.getAsBoolean());
    }
}
