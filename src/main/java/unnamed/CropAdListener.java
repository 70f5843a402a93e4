/*
 * Starts loading the crop screen's next interstitial once the shown one is closed, so another ad
 * is ready.
 */
package unnamed;

import com.google.android.gms.ads.AdListener;

import dradalin.cutoutephotoeditor.Activity.CropActivity;

/**
 * Asks for the next interstitial once an ad on the crop screen is closed.
 */
public class CropAdListener extends AdListener {
    public CropActivity activity;

    public CropAdListener(CropActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        // An ad is shown once, so each close starts a new load.
        activity.loadAd();
    }
}
