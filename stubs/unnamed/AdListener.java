// Stand-in for the ad service's interstitial listener type. No ad service is reached here.
package unnamed;

public abstract class AdListener {
    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
