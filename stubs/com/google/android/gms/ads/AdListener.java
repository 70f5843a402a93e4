// Stand-in for the ad service's interstitial listener type. No ad service is reached here.
package com.google.android.gms.ads;

/**
 * The library's class also has onAdLoaded, onAdOpened and other callbacks.
 */
public abstract class AdListener {
    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
