// Stand-in for the Google Mobile Ads SDK's AdListener: not the real SDK, only what this app's code uses.
package com.google.android.gms.ads;

/** Ad events; a listener overrides the ones it cares about. */
public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
