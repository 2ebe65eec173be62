/*
 * A plain ad request that adds nothing to BaseAdRequest. Its constructor forwards all ten
 * arguments unchanged.
 */
package app.ads;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;

import androidx.annotation.RecentlyNonNull;

import javax.annotation.ParametersAreNonnullByDefault;

@ParametersAreNonnullByDefault
public class BasicAdRequest extends BaseAdRequest {
    public BasicAdRequest(@RecentlyNonNull Context context, @RecentlyNonNull String adUnitId,
                          @RecentlyNonNull Bundle networkExtras, @RecentlyNonNull Bundle customTargeting,
                          boolean isTesting, Location location, int gender,
                          int taggedForChildDirectedTreatment, String maxAdContentRating,
                          @RecentlyNonNull String adMobAppId) {
        // The argument order must match the superclass signature: content rating comes before the
        // app ID, exactly as in this constructor's parameter list.
        super(context, adUnitId, networkExtras, customTargeting, isTesting, location, gender, taggedForChildDirectedTreatment,
                maxAdContentRating, adMobAppId);
    }
}
