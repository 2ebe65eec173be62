/*
 * Runnable that reads the last saved viewer page from the app's private preferences and starts the
 * viewer activity at that page.
 */
package app.ui.actions;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.elrevio.islamandmuslim.activity.MainActivity;
import com.elrevio.islamandmuslim.viewer.IslamMuslimViewer;

/**
 * Opens the viewer at the last saved position.
 */
public class OpenViewerTask implements Runnable {
  public final MainActivity activity;

  public OpenViewerTask(MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    SharedPreferences prefs = activity.getSharedPreferences("islam_muslim",
        Context.MODE_PRIVATE);
    // Defaults to page 0 when nothing has been saved yet, so a first launch opens the viewer at
    // the start.
    int page = prefs.getInt("WEB_POSITION_ISLAM_MUSLIM", 0);

    final Intent viewerIntent = new Intent(activity, IslamMuslimViewer.class);
    viewerIntent.putExtra("position", page);
    activity.startActivity(viewerIntent);
  }
}
