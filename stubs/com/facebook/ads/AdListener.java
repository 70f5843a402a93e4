// Stand-in for the native ad service's listener type. No ad service is reached here.
package com.facebook.ads;

/**
 * The library's listener also has onAdLoaded, onAdClicked and onLoggingImpression, and its onError
 * receives an AdError.
 */
public interface AdListener {
    void onError(NativeAd ad, String errorMessage);
}
