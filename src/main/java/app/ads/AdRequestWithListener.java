/*
 * An ad request variant whose constructor takes the BaseAdRequest settings plus a c3.e_2 value
 * placed between the content rating and the app ID.
 */
package app.ads;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;

import androidx.annotation.RecentlyNonNull;

import javax.annotation.ParametersAreNonnullByDefault;

@ParametersAreNonnullByDefault
public class AdRequestWithListener extends BaseAdRequest {

    public AdRequestWithListener(@RecentlyNonNull Context context, @RecentlyNonNull String adUnitId,
                                 @RecentlyNonNull Bundle networkExtras, @RecentlyNonNull Bundle customTargeting,
                                 boolean isTesting, Location location, int gender,
                                 int taggedForChildDirectedTreatment, @RecentlyNonNull String maxAdContentRating,
                                 c3.e_2 builderExtras,
                                 @RecentlyNonNull String adMobAppId) {
        // Only the ten base settings reach the superclass. builderExtras is dropped here, so
        // changing what callers pass for it alters nothing this class keeps.
        super(context, adUnitId, networkExtras, customTargeting, isTesting, location, gender, taggedForChildDirectedTreatment,
                maxAdContentRating, adMobAppId);
    }
}
