// Stand-in for the Google Mobile Ads SDK's InitializationStatus: not the real SDK, only what this app's code uses.
package com.google.android.gms.ads.initialization;

/** The outcome of MobileAds.initialize. No mediation adapters here, so it carries nothing. */
public final class InitializationStatus {
}
