package com.elrevio.islamandmuslim.activity;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.elrevio.islamandmuslim.R;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;

import app.quran.IslamDatabaseHelper;

/** Starts MainActivity as the splash leaves it (database installed) and reads what it shows. */
final class MainTestSupport {
    static ActivityController<MainActivity> start() {
        // The helper is a singleton; each test has a new data directory, where the splash's install is redone.
        if (!RuntimeEnvironment.getApplication().getDatabasePath("islam_muslim").exists()) {
            if (IslamDatabaseHelper.instance != null) {
                IslamDatabaseHelper.instance.close();
            }
            IslamDatabaseHelper.instance = null;
            IslamDatabaseHelper.getInstance(RuntimeEnvironment.getApplication());
        }
        try {
            // Singletons outlive a test here: receivers of earlier activities would hear this one's broadcasts.
            Field broadcasts = LocalBroadcastManager.class.getDeclaredField("mInstance");
            broadcasts.setAccessible(true);
            broadcasts.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        idle(0);
        return controller;
    }

    static void idle(long millis) {
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Picks a drawer item as a tap would, and waits for the page swap (280 ms). */
    static Fragment select(MainActivity activity, int itemId) {
        MainActivity.navigationView.getMenu().performIdentifierAction(itemId, 0);
        idle(300);
        return activity.getSupportFragmentManager().findFragmentById(R.id.main_container);
    }

    /** Whether the start drawer is open once its slide has run. */
    static boolean drawerOpen(MainActivity activity) {
        // No frames are drawn here, so the drawer's slide is stepped by hand.
        for (int frame = 0; frame < 8; frame++) {
            idle(100);
            activity.drawerLayout.computeScroll();
        }
        return activity.drawerLayout.isDrawerOpen(Gravity.START);
    }

    /** The latest dialog, when it is still showing. */
    static AlertDialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? (AlertDialog) dialog : null;
    }

    static void press(AlertDialog dialog, int which) {
        dialog.getButton(which).performClick();
        idle(0);
    }

    /** Whether a TextView under root shows text in it (a snackbar's message, say). */
    static boolean shows(View root, String text) {
        if (root instanceof TextView && ((TextView) root).getText().toString().contains(text)) {
            return true;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (shows(((ViewGroup) root).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    private MainTestSupport() {
    }
}
