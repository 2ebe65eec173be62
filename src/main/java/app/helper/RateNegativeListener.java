/*
 * Writes dontshowagain through AppRater's static editor and then closes the dialog.
 */
package app.helper;

import android.content.DialogInterface;

/**
 * "No": stops the rater for good.
 */
public class RateNegativeListener implements DialogInterface.OnClickListener {
    public final AppRater appRater;

    public RateNegativeListener(AppRater appRater) {
        this.appRater = appRater;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        AppRater.editor.putBoolean("dontshowagain", true);
        // apply updates the in-memory prefs at once and writes them to disk in the background.
        AppRater.editor.apply();
        dialog.dismiss();
    }
}
