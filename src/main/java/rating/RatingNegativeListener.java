/*
 * Shows a long Snackbar on rootContainer that joins the jazakallah string with a fixed thanks
 * sentence. The dialog's own button handling closes the dialog after the click.
 */
package rating;

import android.content.DialogInterface;
import android.view.ViewGroup;

import com.elrevio.islamandmuslim.R;
import com.elrevio.islamandmuslim.activity.MainActivity;
import com.google.android.material.snackbar.Snackbar;

/**
 * "Already rated" of the drawer's rating dialog: thanks the user on the screen through the given
 * content root.
 */
public class RatingNegativeListener implements DialogInterface.OnClickListener {
    public final ViewGroup rootContainer;
    public final MainActivity activity;

    public RatingNegativeListener(ViewGroup rootContainer, MainActivity activity) {
        this.rootContainer = rootContainer;
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Snackbar.make searches upward from rootContainer for a suitable parent, so the container
        // must be in a view hierarchy.
        Snackbar.make(rootContainer, activity.getString(R.string.jazakallah) + "! রেটিং দেওয়ার জন্য ধন্যবাদ।",
                Snackbar.LENGTH_LONG).show();
    }
}
