// Stand-in for the Google Mobile Ads SDK's OnInitializationCompleteListener: not the real SDK, only what this app's code uses.
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus initializationStatus);
}
