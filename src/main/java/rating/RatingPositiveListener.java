/*
 * Opens the store page for the running package, trying the market URI first and falling back to
 * the web URI. Unlike the rater's listener it records no preference, so it can fire again.
 */
package rating;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.elrevio.islamandmuslim.activity.MainActivity;

/**
 * "OK" of the drawer's rating dialog: opens the app's store page, or its web page when no store
 * app answers.
 */
public class RatingPositiveListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;

    public RatingPositiveListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String packageName = activity.getPackageName();
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }
}
