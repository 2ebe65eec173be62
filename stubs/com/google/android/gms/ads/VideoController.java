// Stand-in for the Google Mobile Ads SDK's VideoController: not the real SDK. Only named as a return
// type by app.ads, so it carries nothing.
package com.google.android.gms.ads;

/**
 * Has no playback controls, unlike the SDK's class.
 */
public final class VideoController {
}
