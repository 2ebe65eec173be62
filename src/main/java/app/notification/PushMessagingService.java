/*
 * Relays Firebase events into the app with LocalBroadcastManager. A token refresh sends an empty
 * registrationComplete intent, and each message sends pushNotification carrying its "message" data
 * field.
 */
package app.notification;

import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

/**
 * The app's push service: hands each new token and each message to MainActivity through the two
 * local broadcasts that it listens for while resumed.
 */
public class PushMessagingService extends FirebaseMessagingService {

    @Override
    public void onNewToken(String token) {
        // The token itself is not attached, so a receiver has to fetch it on its own.
        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("registrationComplete"));
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Intent pushNotification = new Intent("pushNotification");
        // get returns null when the payload has no message key, and the extra is then null.
        pushNotification.putExtra("message", remoteMessage.getData().get("message"));
        LocalBroadcastManager.getInstance(this).sendBroadcast(pushNotification);
    }
}
