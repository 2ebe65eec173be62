/*
 * A read-only view of an ad request's targeting data: test mode, location, child-directed tag and
 * keywords, plus deprecated gender, birthday and family flags.
 */
package app.ads;

import android.location.Location;

import androidx.annotation.RecentlyNonNull;

import java.util.Date;
import java.util.Set;

@Deprecated
public interface AdTargeting {
    boolean isTesting();

    @RecentlyNonNull
    Location getLocation();

    int getTagForChildDirectedTreatment();

    @Deprecated
    int getGender();

    @Deprecated
    @RecentlyNonNull
    Date getBirthday();

    @RecentlyNonNull
    Set<String> getKeywords();

    @Deprecated
    boolean isDesignedForFamilies();
}
