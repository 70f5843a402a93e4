/*
 * Holds static fields that pass images, paths and addresses between screens. A screen that starts
 * another sets the values that one reads in onCreate. Share_Activity, for example, reads
 * sharedBitmap and savedPath.
 */
package unnamed;

import android.graphics.Bitmap;

/**
 * Values shared between the screens.
 */
public class AppConfig {
    /** The picked image, replaced by its cropped version on the crop screen. */
    public static Bitmap bitmap;
    /** The last saved or opened creation and the path of its JPEG. */
    public static Bitmap sharedBitmap;
    /**
     * Share_Activity wraps this file in a content URI when it shares.
     */
    public static String savedPath;
    /** Folder of saved creations under external storage. */
    public static String folderName = "CutoutPhotoEditor";
    /**
     * Page listing more apps by the same developer.
     */
    public static String moreAppsUrl = "https://play.google.com/store/apps/developer?id=dradalin";
    /**
     * This app's store page, where a user can rate it.
     */
    public static String rateUrl = "https://play.google.com/store/apps/details?id=dradalin.cutoutephotoeditor";
    /** Address of the app-list server; its stand-in (stubs/applist.json) is served on this machine. */
    public static String appListUrl = "http://127.0.0.1:8000/applist.json";
}
