// Stand-in for an internal interface of the Google Mobile Ads SDK (scrambled name a4.g1_2): not the real
// SDK. The app-event listener, "com.google.android.gms.ads.internal.client.IAppEventListener".
package a4;

import android.os.IInterface;

public interface g1_2 extends IInterface {
}
