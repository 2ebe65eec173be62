/*
 * Runnable that builds and shows a themed rating dialog on the main activity. Each of its three
 * buttons gets its own listener from the rating package; the negative and neutral buttons'
 * listeners also receive the activity's content root, which the positive one does not. The title,
 * message and button labels are fixed strings.
 */
package app.ui.actions;

import android.content.DialogInterface;
import android.view.ContextThemeWrapper;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;

import com.elrevio.islamandmuslim.R;
import com.elrevio.islamandmuslim.activity.MainActivity;

import rating.RatingNegativeListener;
import rating.RatingNeutralListener;
import rating.RatingPositiveListener;

/**
 * Open rating dialog
 */
public class RatingDialogTask  implements Runnable {
  public final MainActivity activity;

  public RatingDialogTask(MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    // Read once here and shared by the two listeners that need it.
    ViewGroup rootContainer = activity.contentRoot;
    // The same RatingDialog style goes into this wrapping context and again, below, as the
    // builder's explicit theme.
    ContextThemeWrapper themedContext = new ContextThemeWrapper(
        activity, R.style.RatingDialog);
    AlertDialog.Builder builder = new AlertDialog.Builder(themedContext, R.style.RatingDialog);

    // Not cancelable: only the three buttons close it.
    builder.setCancelable(false);
    builder.setTitle("\u0986\u09aa\u09a8\u09be\u09b0 \u09b0\u09c7\u099f\u09bf\u0982 \u0986\u09ae\u09be\u09a6\u09c7\u09b0 \u0995\u09be\u099b\u09c7 \u0985\u09a8\u09c7\u0995 \u0995\u09bf\u099b\u09c1!");
    builder.setMessage("\u09b0\u09be\u09b8\u09c2\u09b2\u09c1\u09b2\u09cd\u09b2\u09be\u09b9 (\u09b8.) \u09ac\u09b2\u09c7\u099b\u09c7\u09a8, \u201c\u09af\u09c7 \u09ac\u09cd\u09af\u0995\u09cd\u09a4\u09bf \u09ae\u09be\u09a8\u09c1\u09b7\u09c7\u09b0 \u09aa\u09cd\u09b0\u09a4\u09bf \u0995\u09c3\u09a4\u099c\u09cd\u099e\u09a4\u09be \u09aa\u09cd\u09b0\u0995\u09be\u09b6 \u0995\u09b0\u09c7 \u09a8\u09be, \u09b8\u09c7 \u0986\u09b2\u09cd\u09b2\u09be\u09b9\u09b0 \u09aa\u09cd\u09b0\u09a4\u09bf\u0993 \u0995\u09c3\u09a4\u099c\u09cd\u099e\u09a4\u09be \u09aa\u09cd\u09b0\u0995\u09be\u09b6 \u0995\u09b0\u09c7\u09a8\u09be\u0964\u201d\n[\u09b8\u09c1\u09a8\u09be\u09a8\u09c7 \u0986\u09ac\u09c1 \u09a6\u09be\u0989\u09a6 \u09ea\u09ee\u09e7\u09e7] \n\n\u098f\u0995\u099f\u09c1 \u0995\u09b7\u09cd\u099f \u0995\u09b0\u09c7 \u09eb \u09b8\u09cd\u099f\u09be\u09b0 (\u2b50\u2b50\u2b50\u2b50\u2b50) \u09b0\u09c7\u099f\u09bf\u0982 \u0993 \u09b8\u09c1\u09a8\u09cd\u09a6\u09b0 \u098f\u0995\u099f\u09bf \u09b0\u09bf\u09ad\u09bf\u0993 \u09b2\u09bf\u0996\u09c7 \u0986\u09ae\u09be\u09a6\u09c7\u09b0 \u0986\u09b0\u0993 \u0995\u09be\u099c \u0995\u09b0\u09be\u09b0 \u0985\u09a8\u09c1\u09aa\u09cd\u09b0\u09c7\u09b0\u09a3\u09be \u09a6\u09bf\u09a8\u0964");

    DialogInterface.OnClickListener positiveListener =
        new RatingPositiveListener(activity);
    builder.setPositiveButton("\u09a0\u09bf\u0995 \u0986\u099b\u09c7", positiveListener);

    // RatingNeutralListener is attached to the negative button, and RatingNegativeListener to the
    // neutral one below, so the class names do not match the button slots they serve.
    DialogInterface.OnClickListener laterListener =
        new RatingNeutralListener(rootContainer, activity);
    builder.setNegativeButton("\u09aa\u09b0\u09c7 \u09a6\u09bf\u09ac \u0987\u09a8\u09b6\u09be\u0986\u09b2\u09cd\u09b2\u09be\u09b9", laterListener);

    DialogInterface.OnClickListener noListener =
        new RatingNegativeListener(rootContainer, activity);
    builder.setNeutralButton("\u09a6\u09bf\u09df\u09c7\u099b\u09bf", noListener);

    final AlertDialog dialog = builder.create();
    // Both are set to null, so closing the dialog runs only the button listeners.
    dialog.setOnCancelListener(null);
    dialog.setOnDismissListener(null);

    // Because show() attaches a window, run() has to execute on the activity's main thread.
    dialog.show();
  }
}
