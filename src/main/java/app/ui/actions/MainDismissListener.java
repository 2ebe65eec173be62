/*
 * Dialog button listener that dismisses the dialog it was called from, for any button index.
 */
package app.ui.actions;

import android.content.DialogInterface;

import com.elrevio.islamandmuslim.activity.MainActivity;

/**
 * Dismisses the clicked dialog.
 */
public class MainDismissListener implements DialogInterface.OnClickListener {
  public MainDismissListener(MainActivity activity) {}

  @Override
  public void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();
  }
}
