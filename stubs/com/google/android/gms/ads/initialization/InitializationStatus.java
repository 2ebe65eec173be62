// Stand-in for the Google Mobile Ads SDK's InitializationStatus: not the real SDK, only what this app's code uses.
package com.google.android.gms.ads.initialization;

import android.content.Context;

/** The outcome of MobileAds.initialize: the application it was made for. No mediation adapters here. */
public final class InitializationStatus {
    public final Context applicationContext;

    public InitializationStatus(Context applicationContext) {
        this.applicationContext = applicationContext;
    }
}
