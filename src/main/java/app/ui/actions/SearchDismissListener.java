/*
 * Dialog button listener that dismisses the dialog it was called from, for any button index.
 */
package app.ui.actions;

import android.content.DialogInterface;

import com.elrevio.islamandmuslim.activity.SearchActivity;

/**
 * Dismisses the clicked dialog.
 */
public class SearchDismissListener implements DialogInterface.OnClickListener {
  public SearchDismissListener(SearchActivity activity) {}

  @Override
  public void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();
  }
}
