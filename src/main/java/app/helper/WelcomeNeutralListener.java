/*
 * Moves the welcome baseline to now: it copies launch_count into extra_launches and the
 * milliseconds since date_firstlaunch into extra_days, then dismisses.
 */
package app.helper;

import android.content.DialogInterface;

/**
 * "Later": the welcome check (launch_count >= extra_launches + 20 and now >= date_firstlaunch +
 * 15 days + extra_days) passes again only after 20 more launches and 15 more days from now.
 */
public class WelcomeNeutralListener implements DialogInterface.OnClickListener {
    public final WelcomeDialog welcomeDialog;

    public WelcomeNeutralListener(WelcomeDialog welcomeDialog) {
        this.welcomeDialog = welcomeDialog;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        long launchCount = WelcomeDialog.preferences.getLong("launch_count", 0L);
        // A missing date_firstlaunch reads as 0, so extra_days then becomes the whole current
        // epoch time in milliseconds.
        long firstLaunch = WelcomeDialog.preferences.getLong("date_firstlaunch", 0L);
        WelcomeDialog.editor.putLong("extra_launches", launchCount);
        WelcomeDialog.editor.putLong("extra_days", System.currentTimeMillis() - firstLaunch);
        WelcomeDialog.editor.apply();
        dialog.dismiss();
    }
}
