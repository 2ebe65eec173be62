/*
 * An ad request variant that passes ten of its settings to BaseAdRequest in declaration order. The
 * trailing w3_2 argument is accepted but neither stored nor forwarded, so it has no effect on the
 * request.
 */
package app.ads;

import a4.w3_2;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;

import javax.annotation.ParametersAreNonnullByDefault;

@ParametersAreNonnullByDefault
public class AdRequestWithExtras extends BaseAdRequest {
    public AdRequestWithExtras(Context context, String adUnitId, Bundle networkExtras, Bundle customTargeting, boolean isTesting, Location location, int gender, int taggedForChildDirectedTreatment, String maxAdContentRating, String adMobAppId, w3_2 nativeMediaOptions) {
        super(context, adUnitId, networkExtras, customTargeting, isTesting, location, gender, taggedForChildDirectedTreatment, maxAdContentRating, adMobAppId);
    }
}
