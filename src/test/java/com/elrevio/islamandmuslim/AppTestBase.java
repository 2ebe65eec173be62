/*
 * Base for the app's tests. It resets process-wide state before each test, starts activities the
 * way the app would, and offers helpers that step the main looper and find views, spans and
 * dialogs. Most helpers are written for waitFor, which polls a check until it yields a value, so
 * they return null or false while the view they look for is not ready. Tests call newProcess again
 * mid-test to simulate a restart that keeps files and preferences.
 */
package com.elrevio.islamandmuslim;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Looper;
import android.text.Spanned;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elrevio.islamandmuslim.activity.MainActivity;
import com.elrevio.islamandmuslim.viewer.IslamMuslimViewer;
import com.google.android.gms.ads.MobileAds;
import com.google.firebase.messaging.FirebaseMessaging;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.Supplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.fragment.MainFragment;
import app.quran.BookmarkDatabaseHelper;
import app.quran.IslamDao;
import app.quran.IslamDatabaseHelper;
import app.reader.ViewerAdapter;
import io.github.inflationx.calligraphy3.CalligraphyTypefaceSpan;
import io.github.inflationx.calligraphy3.TypefaceUtils;

/** Starts the app's activities as Android does, each test in a new process, and waits for their work. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    @Before
    public void newProcess() throws ReflectiveOperationException {
        // the app's singletons live as long as its process; each test has a new data directory
        if (IslamDatabaseHelper.instance != null) IslamDatabaseHelper.instance.close();
        // The helper is closed just above, before its singleton is dropped, so the open database
        // is released.
        IslamDatabaseHelper.instance = null;
        IslamDao.instance = null;
        BookmarkDatabaseHelper.instance = null;
        MainFragment.currentQuery = null;
        // Clears the topics held by the messaging instance, which getInstance otherwise keeps
        // across tests.
        FirebaseMessaging.getInstance().topics.clear();
        // These library singletons are static fields reached by reflection and set to null, so the
        // next use builds them again.
        for (Field field : new Field[]{LocalBroadcastManager.class.getDeclaredField("mInstance"),
                MobileAds.class.getDeclaredField("initializationStatus")}) {
            field.setAccessible(true);
            field.set(null, null);
        }
    }

    /** MainActivity as the splash leaves it (AppStartTest): the bundled database installed. */
    public static ActivityController<MainActivity> start() {
        // Creating the helper first installs the bundled database before MainActivity reads it.
        IslamDatabaseHelper.getInstance(RuntimeEnvironment.getApplication());
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // idle(0) runs whatever is already due on the main looper without advancing time.
        idle(0);
        return controller;
    }

    public static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Runs the main looper until check gives a value (not null or false), for at most 10 s. */
    public static <T> T waitFor(Supplier<T> check) {
        // Each round idles 100 ms of looper time and then sleeps 50 ms of real time so background
        // threads can progress; 200 rounds add up to 10 s of real sleeping.
        for (int i = 0; i < 200; i++) {
            idle(100);
            T value = check.get();
            // A Boolean check ends only on true: false and null keep polling, and any other
            // non-null value is returned.
            if (value != null && !Boolean.FALSE.equals(value)) return value;
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("timed out");
    }

    public static View row(RecyclerView list, int position) {
        // Returns null while the list or the row's holder is missing, so it fits waitFor.
        RecyclerView.ViewHolder holder = list == null ? null : list.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    /** Taps a row of the main grid and opens the viewer it asks for. */
    public static IslamMuslimViewer openFromGrid(int position) {
        MainActivity main = start().get();
        // The click makes MainActivity start the viewer, which openViewer then builds from the
        // recorded intent.
        waitFor(() -> row(main.findViewById(R.id.recyclerIslamMuslim), position)).performClick();
        return openViewer(main);
    }

    /** Starts the viewer the activity asked for and waits for its page. */
    public static IslamMuslimViewer openViewer(Activity from) {
        Intent intent = waitFor(() -> shadowOf(from).getNextStartedActivity());
        IslamMuslimViewer viewer = Robolectric.buildActivity(IslamMuslimViewer.class, intent).setup().get();
        // Waits until the current page's holder is bound, so callers can read its views at once.
        waitFor(() -> page(viewer, viewer.viewPager.getCurrentItem()));
        return viewer;
    }

    public static ViewerAdapter.ViewerViewHolder page(IslamMuslimViewer viewer, int position) {
        if (viewer.adapter == null) return null;
        // The pager's first child is taken as the RecyclerView that holds its pages; a page that
        // is not bound yet gives null.
        RecyclerView pages = (RecyclerView) viewer.viewPager.getChildAt(0);
        return (ViewerAdapter.ViewerViewHolder) pages.findViewHolderForAdapterPosition(position);
    }

    /** Each Arabic run of the content carries the font from assets/fonts. */
    public static void assertArabicFont(TextView content, String font) {
        Spanned text = (Spanned) content.getText();
        Typeface expected = TypefaceUtils.load(content.getContext().getAssets(), "fonts/" + font);
        // Each maximal run of Arabic-block characters must carry a CalligraphyTypefaceSpan with
        // exactly its bounds and the expected typeface; content with no Arabic runs also fails.
        Matcher arabic = Pattern.compile("\\p{InArabic}+").matcher(text);
        int runs = 0;
        for (; arabic.find(); runs++) {
            CalligraphyTypefaceSpan span = spanOn(text, arabic.start(), arabic.end(), CalligraphyTypefaceSpan.class);
            assertEquals(expected, ReflectionHelpers.getField(span, "typeface"));
        }
        assertTrue(runs > 0);
    }

    public static float sp(TextView view, int size) {
        // Converts sp to pixels; for example, 20 sp at a scaled density of 2 gives 40 px.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, view.getResources().getDisplayMetrics());
    }

    public static <T> T spanOn(Spanned text, int start, int end, Class<T> type) {
        for (T span : text.getSpans(start, end, type)) {
            // Only a span with exactly these bounds counts; a wider or narrower span of the same
            // type is passed over, and if none fits the method throws.
            if (text.getSpanStart(span) == start && text.getSpanEnd(span) == end) return span;
        }
        throw new AssertionError(type.getSimpleName() + " missing on " + text.subSequence(start, end));
    }

    /** Picks a drawer item as a tap would, and waits for the page swap (280 ms). */
    public static Fragment select(MainActivity activity, int itemId) {
        activity.navigationView.getMenu().performIdentifierAction(itemId, 0);
        idle(300);
        return activity.getSupportFragmentManager().findFragmentById(R.id.main_container);
    }

    /** Whether the start drawer is open once its slide has run. */
    public static boolean drawerOpen(MainActivity activity) {
        // No frames are drawn here, so the drawer's slide is stepped by hand.
        for (int frame = 0; frame < 8; frame++) {
            // Eight steps of 100 ms give the slide 800 ms of looper time.
            idle(100);
            activity.drawerLayout.computeScroll();
        }
        return activity.drawerLayout.isDrawerOpen(Gravity.START);
    }

    /** The latest dialog, when it is still showing. */
    public static AlertDialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Assumes the latest showing dialog is an AlertDialog; any other dialog type would fail
        // the cast.
        return dialog != null && dialog.isShowing() ? (AlertDialog) dialog : null;
    }

    public static void press(AlertDialog dialog, int which) {
        dialog.getButton(which).performClick();
        // Runs what the click posted, such as the dismissal, so that dialog() sees the new state.
        idle(0);
    }

    /** Whether a TextView under root shows text in it (a snackbar's message, say). */
    public static boolean shows(View root, String text) {
        // Searches depth-first; a substring match in any descendant TextView is enough.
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
}
