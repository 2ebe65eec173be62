/*
 * Drives SnackbarShowListener, SnackbarHideListener and SnackbarDismissRunnable against a real
 * Snackbar and records its callback events in order. The listeners are called by hand in
 * start-then-end pairs: start fades the content, idling the main looper lets the fade run, and end
 * reports the shown or dismissed event. The runnable is then checked on a snackbar that was really
 * shown.
 */
package app.snackbar;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.ContextThemeWrapper;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.snackbar.SnackbarContentLayout;
import com.google.android.material.snackbar.SnackbarHideListener;
import com.google.android.material.snackbar.SnackbarShowListener;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SnackbarListenersTest {
    /**
     * The list is shared by both snackbars and cleared between the two halves.
     */
    private final List<String> events = new ArrayList<>();

    private Snackbar make(FrameLayout parent) {
        // LENGTH_INDEFINITE keeps the bar from timing out while the looper idles, and the action
        // supplies the action view whose alpha is checked.
        Snackbar bar = Snackbar.make(parent, "message", Snackbar.LENGTH_INDEFINITE).setAction("undo", v -> { });
        bar.addCallback(new BaseTransientBottomBar.BaseCallback<Snackbar>() {
            @Override
            public void onShown(Snackbar shown) {
                events.add("shown");
            }

            @Override
            public void onDismissed(Snackbar dismissed, int event) {
                events.add("dismissed " + event);
            }
        });
        return bar;
    }

    private static void idle() {
        // Advances the main looper by 300 ms of simulated time, running the posted animation
        // steps.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    @Test
    public void listenersFadeContentAndReportAndRunnableDismisses() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        // The parent's context carries a MaterialComponents theme, which Snackbar's views need in
        // order to inflate.
        FrameLayout parent = new FrameLayout(new ContextThemeWrapper(activity, com.google.android.material.R.style.Theme_MaterialComponents_Light));
        activity.setContentView(parent);
        Snackbar bar = make(parent);
        SnackbarContentLayout content = (SnackbarContentLayout) ((ViewGroup) bar.getView()).getChildAt(0);

        new SnackbarShowListener(bar).onAnimationStart(null);
        // Start makes the message transparent at once; the idle then lets it fade back to opaque.
        assertEquals(0f, content.getMessageView().getAlpha(), 0f);
        idle();
        assertEquals(1f, content.getMessageView().getAlpha(), 0f);
        assertEquals(1f, content.getActionView().getAlpha(), 0f);
        new SnackbarShowListener(bar).onAnimationEnd(null);

        new SnackbarHideListener(bar, 2).onAnimationStart(null);
        idle();
        assertEquals(0f, content.getMessageView().getAlpha(), 0f);
        assertEquals(0f, content.getActionView().getAlpha(), 0f);
        // The hide listener passes its event code, 2 here, on to the dismissed callback.
        new SnackbarHideListener(bar, 2).onAnimationEnd(null);
        assertEquals(List.of("shown", "dismissed 2"), events);

        events.clear();
        Snackbar shown = make(parent);
        shown.show();
        idle();
        // The runnable dismisses the shown bar, which then reports event 3, BaseCallback's
        // DISMISS_EVENT_MANUAL.
        new SnackbarDismissRunnable(shown).run();
        idle();
        assertEquals(List.of("shown", "dismissed 3"), events);
    }
}
