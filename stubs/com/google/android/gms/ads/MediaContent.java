// Stand-in for the Google Mobile Ads SDK's MediaContent (an ad's media content): not the real SDK.
// Only named by app.parcelable, so it carries nothing.
package com.google.android.gms.ads;

public interface MediaContent {
}
