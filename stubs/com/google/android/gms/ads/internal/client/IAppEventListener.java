// Stand-in for the Google Mobile Ads SDK's internal app-event listener binder interface, named by its
// descriptor "com.google.android.gms.ads.internal.client.IAppEventListener": not the real SDK.
package com.google.android.gms.ads.internal.client;

import android.os.IBinder;
import android.os.IInterface;

public interface IAppEventListener extends IInterface {
    /** The listener seen through a binder from elsewhere (a proxy over that binder). */
    final class Proxy implements IAppEventListener {
        public final IBinder remote;

        public Proxy(IBinder remote) {
            this.remote = remote;
        }

        @Override
        public IBinder asBinder() {
            return remote;
        }
    }
}
