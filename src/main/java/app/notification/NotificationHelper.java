/*
 * Registers the single notification channel for push messages, with a localized name from string
 * resources and default importance. Calls after the first find the channel and add nothing.
 */
package app.notification;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import com.elrevio.islamandmuslim.R;

/**
 * The app's notification channel, for the push messages.
 */
public class NotificationHelper {
    /**
     * Changing this id makes setup create a second channel, and the old one stays in system
     * settings until it is deleted.
     */
    public static final String CHANNEL_ID = "islam_muslim_push";

    /**
     * Creates the channel once; later calls find it and leave it as the user set it.
     */
    public static void setup(Context context) {
        // Channels exist from API 26; older devices post without one.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return;
        }
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Name and importance are fixed at creation, so later resource changes never reach an
        // existing channel through this path.
        if (manager.getNotificationChannel(CHANNEL_ID) == null) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    context.getString(R.string.firebaseDialogTitle), NotificationManager.IMPORTANCE_DEFAULT));
        }
    }
}
