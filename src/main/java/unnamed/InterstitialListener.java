/*
 * Holds a reload action bound to one of two activities' own ad loaders and runs it each time the
 * interstitial is closed. This asks for a fresh ad after every showing.
 */
package unnamed;

import com.google.android.gms.ads.AdListener;

import dradalin.cutoutephotoeditor.Activity.Image_Editing;
import dradalin.cutoutephotoeditor.Activity.MainActivity;

/**
 * Asks for the next interstitial through the activity's own load method once an ad is closed.
 */
public class InterstitialListener extends AdListener {
    public Runnable reload;

    public InterstitialListener(MainActivity activity) {
        reload = activity::loadAd;
    }

    public InterstitialListener(Image_Editing activity) {
        reload = activity::requestAd;
    }

    @Override
    public void onAdClosed() {
        reload.run();
    }
}
