package com.elrevio.islamandmuslim.activity;

import static com.elrevio.islamandmuslim.activity.MainTestSupport.dialog;
import static com.elrevio.islamandmuslim.activity.MainTestSupport.idle;
import static com.elrevio.islamandmuslim.activity.MainTestSupport.press;
import static com.elrevio.islamandmuslim.activity.MainTestSupport.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.elrevio.islamandmuslim.R;
import com.google.firebase.messaging.FirebaseMessaging;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.notification.NotificationHelper;

@RunWith(RobolectricTestRunner.class)
public class DialogsTest {
    private static final long DAY = 86_400_000L;

    /** Counters as if the app had been created launches times, the first time days ago. */
    private static SharedPreferences used(String name, long launches, long days) {
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences(name, Context.MODE_PRIVATE);
        prefs.edit().putLong("launch_count", launches)
                .putLong("date_firstlaunch", System.currentTimeMillis() - days * DAY).commit();
        return prefs;
    }

    private static String title(AlertDialog dialog) {
        return ((TextView) dialog.findViewById(R.id.alertTitle)).getText().toString();
    }

    @Test
    public void raterShowsFromTheTenthLaunchAfterFiveDays() {
        SharedPreferences prefs = used("apprater", 8, 6);
        MainTestSupport.start();
        assertNull(dialog());
        MainTestSupport.start();
        assertEquals("আপনার রেটিং আমাদের কাছে অনেক কিছু!", title(dialog()));
        // later: 10 more launches and 5 more days
        press(dialog(), DialogInterface.BUTTON_NEUTRAL);
        prefs.edit().putLong("launch_count", 18).commit();
        MainTestSupport.start();
        assertNull(dialog());
        prefs.edit().putLong("date_firstlaunch", prefs.getLong("date_firstlaunch", 0) - 5 * DAY).commit();
        MainActivity activity = MainTestSupport.start().get();
        // no store app: the web page
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        String page = "https://play.google.com/store/apps/details?id=com.elrevio.islamandmuslim";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse(page)), new ResolveInfo());
        press(dialog(), DialogInterface.BUTTON_POSITIVE);
        assertEquals(page, shadowOf(activity).getNextStartedActivity().getDataString());
        assertTrue(prefs.getBoolean("dontshowagain", false));
        long launches = prefs.getLong("launch_count", 0);
        MainTestSupport.start();
        assertNull(dialog());
        assertEquals(launches, prefs.getLong("launch_count", 0));
    }

    @Test
    public void raterWaitsForBothThresholdsAndNoStopsIt() {
        SharedPreferences prefs = used("apprater", 20, 4);
        MainTestSupport.start();
        assertNull(dialog());
        used("apprater", 20, 5);
        MainTestSupport.start();
        press(dialog(), DialogInterface.BUTTON_NEGATIVE);
        assertTrue(prefs.getBoolean("dontshowagain", false));
    }

    @Test
    public void welcomeShowsFromTheTwentiethLaunchAfterFifteenDays() {
        SharedPreferences prefs = used("welcome_dialog", 18, 16);
        MainTestSupport.start();
        assertNull(dialog());
        MainActivity activity = MainTestSupport.start().get();
        assertEquals(activity.getString(R.string.firebaseDialogTitle), title(dialog()));
        assertTrue(shows(dialog().findViewById(android.R.id.message), "ইসলাম ও মুসলিম অ্যাপটি"));
        press(dialog(), DialogInterface.BUTTON_NEUTRAL);
        prefs.edit().putLong("launch_count", 38).commit();
        MainTestSupport.start();
        assertNull(dialog());
        prefs.edit().putLong("date_firstlaunch", prefs.getLong("date_firstlaunch", 0) - 15 * DAY).commit();
        MainTestSupport.start();
        press(dialog(), DialogInterface.BUTTON_NEGATIVE);
        assertTrue(prefs.getBoolean("dontshowagain", false));
        prefs = used("welcome_dialog", 40, 40);
        prefs.edit().remove("dontshowagain").remove("extra_launches").remove("extra_days").commit();
        MainTestSupport.start();
        press(dialog(), DialogInterface.BUTTON_POSITIVE);
        assertTrue(prefs.getBoolean("dontshowagain", false));
    }

    @Test
    public void drawerRateDialogAnswersEachButton() {
        MainActivity activity = MainTestSupport.start().get();
        String[] answers = {null, "পরে রেটিং দিবেন", "ধন্যবাদ"};
        int[] buttons = {DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_NEUTRAL};
        for (int i = 0; i < buttons.length; i++) {
            MainTestSupport.select(activity, R.id.nav_rate);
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

    @Test
    public void pushMessagesAreShownOnlyWhileResumed() {
        FirebaseMessaging.getInstance().topics.clear();
        ActivityController<MainActivity> controller = MainTestSupport.start();
        MainActivity activity = controller.get();
        LocalBroadcastManager broadcasts = LocalBroadcastManager.getInstance(activity);
        broadcasts.sendBroadcast(new Intent("pushNotification").putExtra("message", "new chapter"));
        broadcasts.sendBroadcast(new Intent("registrationComplete"));
        idle(0);
        AlertDialog push = dialog();
        assertEquals(activity.getString(R.string.firebaseDialogTitle), title(push));
        assertEquals("new chapter", ((TextView) push.findViewById(android.R.id.message)).getText().toString());
        assertEquals(activity.getString(R.string.jazakallah), push.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        press(push, DialogInterface.BUTTON_POSITIVE);
        assertNull(dialog());
        assertTrue(FirebaseMessaging.getInstance().topics.contains("global"));

        controller.pause();
        FirebaseMessaging.getInstance().topics.clear();
        broadcasts.sendBroadcast(new Intent("pushNotification").putExtra("message", "x"));
        broadcasts.sendBroadcast(new Intent("registrationComplete"));
        idle(0);
        assertNull(dialog());
        assertTrue(FirebaseMessaging.getInstance().topics.isEmpty());

        controller.resume();
        NotificationManager notifications = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        assertNotNull(notifications.getNotificationChannel(NotificationHelper.CHANNEL_ID));
        assertEquals(1, notifications.getNotificationChannels().size());
    }
}
