// Stand-in for an internal class of the Google Mobile Ads SDK (scrambled name a4.d): not the real SDK.
// The stub side of the app-event listener interface.
package a4;

import android.os.IBinder;

public final class d {
    /** Transaction code of the listener's one call (an app event). */
    public static final int b = IBinder.FIRST_CALL_TRANSACTION;

    private d() {
    }
}
