// Stand-in for the Google Mobile Ads SDK's AdSize: not the real SDK, only what this app's code uses.
package com.google.android.gms.ads;

import android.content.Context;

public final class AdSize {
    private AdSize() {
    }

    /** Anchored adaptive banner size for a width in dp; this stand-in shows no ad, so it holds no size. */
    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        return new AdSize();
    }
}
