/*
 * Overrides only the error callback of the native ad listener. It collapses the activity's
 * container with GONE so that an empty slot takes no layout space. No success callback is handled
 * in this class.
 */
package unnamed;

import android.view.View;

import com.facebook.ads.AdListener;
import com.facebook.ads.NativeAd;

import dradalin.cutoutephotoeditor.Activity.MainActivity;

/**
 * Hides the native ad's container when no ad could be loaded.
 */
public class NativeAdListener implements AdListener {
    public MainActivity activity;

    public NativeAdListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(NativeAd ad, String errorMessage) {
        activity.nativeAdContainer.setVisibility(View.GONE);
    }
}
