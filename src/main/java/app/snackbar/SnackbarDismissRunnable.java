package app.snackbar;

import com.google.android.material.snackbar.BaseTransientBottomBar;

/**
 * Keeps the bar so the call in run can happen later, whenever this runnable is executed.
 */
public class SnackbarDismissRunnable implements Runnable {

    public final BaseTransientBottomBar bar;

    public SnackbarDismissRunnable(BaseTransientBottomBar transientBottomBar) {
        bar = transientBottomBar;
    }

    @Override
    public void run() {
        // dismiss() dispatches DISMISS_EVENT_MANUAL, event 3
        bar.dismiss();
    }
}
