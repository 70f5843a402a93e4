// Stand-in for the ad service's full-screen ad. It never loads an ad: each request tells the
// listener that none is available (error 3, no fill), isLoaded() stays false and show() shows nothing.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    public String adUnitId;
    public AdListener listener;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        if (listener != null) {
            // The failure is reported inside loadAd, not asynchronously as in the library.
            listener.onAdFailedToLoad(3);
        }
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
