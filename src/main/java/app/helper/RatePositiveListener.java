/*
 * Records dontshowagain before trying to open anything, so the rater stays off even if no activity
 * can open. It tries the market URI first and falls back to the web URI.
 */
package app.helper;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * "Rate": opens the app's store page (its web page when no store app answers) and stops the
 * rater for good.
 */
public class RatePositiveListener implements DialogInterface.OnClickListener {
    public final AppRater appRater;

    public RatePositiveListener(AppRater appRater) {
        this.appRater = appRater;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        AppRater.editor.putBoolean("dontshowagain", true);
        AppRater.editor.apply();
        try {
            appRater.context.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + AppRater.packageName)));
        } catch (ActivityNotFoundException e) {
            // Reached only on ActivityNotFoundException. If the web intent finds no activity
            // either, this second start throws out of onClick before dismiss.
            appRater.context.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + AppRater.packageName)));
        }
        dialog.dismiss();
    }
}
