package app.snackbar;

import com.google.android.material.snackbar.e_2;

/**
 * Keeps the manager so the call in run can happen later, whenever this runnable is executed.
 */
public class SnackbarDismissRunnable implements Runnable {

    public final e_2 manager;

    public SnackbarDismissRunnable(e_2 snackbarManager) {
        manager = snackbarManager;
    }

    @Override
    public void run() {
        manager.a.d(3);
    }
}
