// Stand-in for an internal class of the Google Mobile Ads SDK (scrambled name a4.f1_2): not the real SDK.
// The app-event listener seen through a binder from elsewhere (a proxy over that binder).
package a4;

import android.os.IBinder;

public final class f1_2 implements g1_2 {
    public final IBinder remote;

    public f1_2(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }
}
