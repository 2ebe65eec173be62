// Stand-in for the Google Mobile Ads SDK's AdError: not the real SDK, only what this app's code uses.
package com.google.android.gms.ads;

public class AdError {
}
