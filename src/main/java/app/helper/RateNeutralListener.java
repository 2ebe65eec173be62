/*
 * Moves the rater's baseline to now: it copies launch_count into extra_launches and the
 * milliseconds since date_firstlaunch into extra_days, then dismisses.
 */
package app.helper;

import android.content.DialogInterface;

/**
 * "Later": the rater's check (launch_count >= extra_launches + 10 and now >= date_firstlaunch +
 * 5 days + extra_days) passes again only after 10 more launches and 5 more days from now.
 */
public class RateNeutralListener implements DialogInterface.OnClickListener {
    public final AppRater appRater;

    public RateNeutralListener(AppRater appRater) {
        this.appRater = appRater;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        long launchCount = AppRater.preferences.getLong("launch_count", 0L);
        long firstLaunch = AppRater.preferences.getLong("date_firstlaunch", 0L);
        // Example: launch_count 12 and a first launch 3 days ago store extra_launches 12 and
        // extra_days 259,200,000 ms.
        AppRater.editor.putLong("extra_launches", launchCount);
        AppRater.editor.putLong("extra_days", System.currentTimeMillis() - firstLaunch);
        AppRater.editor.apply();
        dialog.dismiss();
    }
}
