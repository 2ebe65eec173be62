/*
 * Constructor ignores its type and bundle arguments, so instances carry no state.
 */
package app.ads;

import android.os.Bundle;

import androidx.annotation.RecentlyNonNull;

public class AdExtras {
    public AdExtras(@RecentlyNonNull int type, @RecentlyNonNull Bundle eventExtras) {

    }
}
