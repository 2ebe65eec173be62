// Stand-in for Firebase Cloud Messaging's FirebaseMessagingService: not the real SDK, no push server
// behind it. A plain Service whose callbacks do nothing until the app's service overrides them.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {

    /**
     * Returns null, while the real service's onBind returns a binder.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /** Called with each message that arrives while the app runs. */
    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

    /** Called when the device gets a new registration token. */
    public void onNewToken(String token) {
    }
}
