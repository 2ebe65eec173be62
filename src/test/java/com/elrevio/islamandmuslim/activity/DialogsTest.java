/*
 * Tests the dialogs MainActivity shows: the rater and welcome dialogs, which wait for both a
 * launch count and an age in days, the rate dialog opened from the drawer, and messages delivered
 * through PushMessagingService. The launch() and dueAfterLater() helpers write a launch history
 * into a named preferences file, start a fresh activity and return whatever dialog it showed. Each
 * later launch in a test reads that same file. The rater and welcome tests therefore depend on the
 * order of their launches, and on the writes that pressing a button makes.
 */
package com.elrevio.islamandmuslim.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.elrevio.islamandmuslim.AppTestBase;
import com.elrevio.islamandmuslim.R;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.notification.NotificationHelper;
import app.notification.PushMessagingService;

public class DialogsTest extends AppTestBase {
    /**
     * Milliseconds in a day; launch() subtracts whole multiples of it from now to backdate the
     * first launch.
     */
    private static final long DAY = 86_400_000L;

    /**
     * Each name is its own preferences file, so the rater and welcome histories never mix, and a
     * value written here is still there for the next activity the same test starts.
     */
    private static SharedPreferences prefs(String name) {
        return RuntimeEnvironment.getApplication().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /** Creates MainActivity for the given launch, the first launch days ago; the dialog it shows, if any. */
    private static AlertDialog launch(SharedPreferences prefs, long launch, long days) {
        // Stores one less than the wanted launch because starting the activity counts that launch
        // itself. commit writes synchronously, so the values are in place before start() creates
        // the activity.
        prefs.edit().putLong("launch_count", launch - 1)
                .putLong("date_firstlaunch", System.currentTimeMillis() - days * DAY).commit();
        start();
        return dialog();
    }

    /** The dialog waits for both thresholds; "later" puts both off again from now. Returns it once due again. */
    private static AlertDialog dueAfterLater(SharedPreferences prefs, int launches, int days) {
        // With 10 launches and 5 days: launch 9 at 6 days and launch 20 at 4 days show nothing, so
        // neither threshold is enough alone. Launch 10 at 5 days shows the dialog. After "later",
        // launch 19 at 11 days and launch 20 at 9 days show nothing, and launch 20 at 11 days
        // shows it again.
        assertNull(launch(prefs, launches - 1, days + 1));
        assertNull(launch(prefs, 2 * launches, days - 1));
        press(launch(prefs, launches, days), DialogInterface.BUTTON_NEUTRAL);
        assertNull(launch(prefs, 2 * launches - 1, 2 * days + 1));
        assertNull(launch(prefs, 2 * launches, 2 * days - 1));
        return launch(prefs, 2 * launches, 2 * days + 1);
    }

    private static String title(AlertDialog dialog) {
        return ((TextView) dialog.findViewById(R.id.alertTitle)).getText().toString();
    }

    @Test
    public void raterShowsFromTheTenthLaunchAfterFiveDays() {
        SharedPreferences prefs = prefs("apprater");
        AlertDialog rater = dueAfterLater(prefs, 10, 5);
        assertEquals("\u0986\u09aa\u09a8\u09be\u09b0 \u09b0\u09c7\u099f\u09bf\u0982 \u0986\u09ae\u09be\u09a6\u09c7\u09b0 \u0995\u09be\u099b\u09c7 \u0985\u09a8\u09c7\u0995 \u0995\u09bf\u099b\u09c1!", title(rater));
        // no store app: the web page
        Application app = RuntimeEnvironment.getApplication();
        // With activity checking on, Robolectric throws ActivityNotFoundException for an intent
        // nothing resolves, so the store-app intent fails.
        shadowOf(app).checkActivities(true);
        String page = "https://play.google.com/store/apps/details?id=com.elrevio.islamandmuslim";
        // Only the web page intent resolves, so the app must fall back to it.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse(page)), new ResolveInfo());
        press(rater, DialogInterface.BUTTON_POSITIVE);
        assertEquals(page, shadowOf(app).getNextStartedActivity().getDataString());
        assertTrue(prefs.getBoolean("dontshowagain", false));
        // Once dontshowagain is set, nothing shows even well past both thresholds. The count also
        // stays at the stored 29, so this launch was not counted.
        assertNull(launch(prefs, 30, 30));
        assertEquals(29, prefs.getLong("launch_count", 0));

        // Starts over from an empty file, so the negative button is also tested from the first
        // time the dialog shows.
        prefs.edit().clear().commit();
        press(launch(prefs, 10, 5), DialogInterface.BUTTON_NEGATIVE);
        assertTrue(prefs.getBoolean("dontshowagain", false));
    }

    @Test
    public void welcomeShowsFromTheTwentiethLaunchAfterFifteenDays() {
        SharedPreferences prefs = prefs("welcome_dialog");
        AlertDialog welcome = dueAfterLater(prefs, 20, 15);
        // The welcome dialog uses the same title resource as the push-message dialog.
        assertEquals(welcome.getContext().getString(R.string.firebaseDialogTitle), title(welcome));
        assertTrue(shows(welcome.findViewById(android.R.id.message), "ইসলাম ও মুসলিম অ্যাপটি"));
        press(welcome, DialogInterface.BUTTON_POSITIVE);
        assertTrue(prefs.getBoolean("dontshowagain", false));
        assertNull(launch(prefs, 50, 50));

        prefs.edit().clear().commit();
        press(launch(prefs, 20, 15), DialogInterface.BUTTON_NEGATIVE);
        assertTrue(prefs.getBoolean("dontshowagain", false));
    }

    @Test
    public void drawerRateDialogAnswersEachButton() {
        MainActivity activity = start().get();
        // Parallel to buttons: null marks the button that opens the store, and the other entries
        // are texts that must then appear on screen.
        String[] answers = {null, "পরে রেটিং দিবেন", "ধন্যবাদ"};
        int[] buttons = {DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_NEUTRAL};
        for (int i = 0; i < buttons.length; i++) {
            select(activity, R.id.nav_rate);
            // Not cancelable, so only one of the three buttons can close it.
            assertFalse(shadowOf(dialog()).isCancelable());
            press(dialog(), buttons[i]);
            if (answers[i] == null) {
                assertEquals("market://details?id=com.elrevio.islamandmuslim",
                        shadowOf(activity).getNextStartedActivity().getDataString());
            } else {
                assertTrue(shows(activity.findViewById(android.R.id.content), answers[i]));
            }
        }
    }

    /**
     * The text goes under the "message" key, and the assertions below expect exactly that text as
     * the dialog's message.
     */
    private static RemoteMessage push(String text) {
        Bundle data = new Bundle();
        data.putString("message", text);
        return new RemoteMessage(data);
    }

    @Test
    public void pushMessagesAreShownOnlyWhileResumed() throws PackageManager.NameNotFoundException {
        ActivityController<MainActivity> controller = start();
        MainActivity activity = controller.get();
        // Firebase delivers through the service that the manifest declares for its event
        Intent event = new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(activity.getPackageName());
        assertEquals(PushMessagingService.class.getName(),
                activity.getPackageManager().resolveService(event, 0).serviceInfo.name);
        // The service is created directly rather than through Firebase, so onMessageReceived and
        // onNewToken are called by hand.
        PushMessagingService service = Robolectric.buildService(PushMessagingService.class).create().get();
        service.onMessageReceived(push("new chapter"));
        service.onNewToken("token");
        // The dialog is looked for only after the main looper has idled, so showing it may be
        // queued rather than done within onMessageReceived.
        idle(0);
        AlertDialog push = dialog();
        assertEquals(activity.getString(R.string.firebaseDialogTitle), title(push));
        assertEquals("new chapter", ((TextView) push.findViewById(android.R.id.message)).getText().toString());
        assertEquals(activity.getString(R.string.jazakallah), push.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        press(push, DialogInterface.BUTTON_POSITIVE);
        assertNull(dialog());
        // After the first round the fake FirebaseMessaging records a subscription to the "global"
        // topic.
        assertTrue(FirebaseMessaging.getInstance().topics.contains("global"));

        // While paused, the same calls must neither show a dialog nor subscribe again. The topics
        // are cleared first, so any new subscription would be caught.
        controller.pause();
        FirebaseMessaging.getInstance().topics.clear();
        service.onMessageReceived(push("x"));
        service.onNewToken("token");
        idle(0);
        assertNull(dialog());
        assertTrue(FirebaseMessaging.getInstance().topics.isEmpty());

        NotificationManager notifications = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        // The channel must exist for background pushes, and the manifest metadata must name that
        // same channel id as Firebase's default.
        assertNotNull(notifications.getNotificationChannel(NotificationHelper.CHANNEL_ID));
        // pushes that arrive in the background go to that channel
        Bundle metaData = activity.getPackageManager()
                .getApplicationInfo(activity.getPackageName(), PackageManager.GET_META_DATA).metaData;
        assertEquals(NotificationHelper.CHANNEL_ID,
                metaData.getString("com.google.firebase.messaging.default_notification_channel_id"));
    }
}
