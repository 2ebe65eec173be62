/*
 * Carries the settings of one ad request in public final fields that the constructor fills once.
 * No argument is checked, defaulted or copied, so the Bundles, the Location and the Context are
 * the caller's own objects, and later edits to them show through here.
 */
package app.ads;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;

/**
 * The parameters of an ad request, kept as given.
 */
public class BaseAdRequest {
    public final Context context;
    public final String adUnitId;
    public final Bundle networkExtras;
    public final Bundle customTargeting;
    public final boolean isTesting;
    public final Location location;
    /**
     * Both int fields keep the caller's codes exactly as passed, and no range is enforced.
     */
    public final int gender;
    public final int taggedForChildDirectedTreatment;
    public final String maxAdContentRating;
    public final String adMobAppId;

    public BaseAdRequest(Context context, String adUnitId, Bundle networkExtras, Bundle customTargeting,
                         boolean isTesting, Location location, int gender, int taggedForChildDirectedTreatment,
                         String maxAdContentRating, String adMobAppId) {
        this.context = context;
        this.adUnitId = adUnitId;
        this.networkExtras = networkExtras;
        this.customTargeting = customTargeting;
        this.isTesting = isTesting;
        this.location = location;
        this.gender = gender;
        this.taggedForChildDirectedTreatment = taggedForChildDirectedTreatment;
        this.maxAdContentRating = maxAdContentRating;
        this.adMobAppId = adMobAppId;
    }
}
