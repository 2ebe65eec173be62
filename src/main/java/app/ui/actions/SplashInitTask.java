/*
 * Runnable that sets up the database when the stored database version is below 1, then moves from
 * the splash screen to the main activity through the handler it was given.
 */
package app.ui.actions;

import android.content.Intent;
import android.os.Handler;

import app.quran.IslamDatabaseHelper;

import com.elrevio.islamandmuslim.activity.MainActivity;
import com.elrevio.islamandmuslim.activity.SplashActivity;

/**
 * Splash task.
 */
public class SplashInitTask implements Runnable {
  public final SplashActivity activity;
  public final Handler handler;

  public SplashInitTask(SplashActivity activity, Handler handler) {
    this.activity = activity;
    this.handler = handler;
  }

  @Override
  public void run() {
    // initialize the databse
    int lastDbVersion = activity.preferences.getInt("dbVersion", 0);
    // With the default 0 this branch runs on first launch; once 1 is stored it is skipped.
    if (1 > lastDbVersion) {
      IslamDatabaseHelper databaseHelper = IslamDatabaseHelper.getInstance(activity);
      // The old database file is deleted before createDatabase, so creation starts with no file
      // present.
      activity.context.deleteDatabase("islam_muslim");
      try {
        databaseHelper.createDatabase();
        // Stored only once creation succeeded, so a failed one is tried again on the next launch.
        activity.preferences.edit()
            .putInt("dbVersion", 1).apply();
      } catch (Throwable t) {
        t.printStackTrace();
      }
    }

    // Starting MainActivity is posted through the handler, so it runs on that handler's thread
    // after the database work above has finished.
    handler.post(new Runnable() {
      @Override
      public void run() {
        activity.startActivity(new Intent(activity.context, MainActivity.class));
        // Finishing removes the splash activity, so Back does not return to it.
        activity.finish();
      }
    });
  }
}
