// Stand-in for the native ad service's ad. It never loads an ad: each request tells the listener
// that none is available.
package com.facebook.ads;

import android.content.Context;

public class NativeAd {
    public AdListener listener;

    public NativeAd(Context context, String placementId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        if (listener != null) {
            // Fails at once inside loadAd; the library reports asynchronously.
            listener.onError(this, "No fill");
        }
    }
}
