/*
 * Shows a fixed reply in a long Snackbar on rootContainer. It stores nothing, so no later prompt
 * depends on this choice.
 */
package rating;

import android.content.DialogInterface;
import android.view.ViewGroup;

import com.elrevio.islamandmuslim.activity.MainActivity;
import com.google.android.material.snackbar.Snackbar;

/**
 * "Later" of the drawer's rating dialog: answers on the screen through the given content root.
 */
public class RatingNeutralListener implements DialogInterface.OnClickListener {
    public final ViewGroup rootContainer;
    public final MainActivity activity;

    public RatingNeutralListener(ViewGroup rootContainer, MainActivity activity) {
        this.rootContainer = rootContainer;
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // LENGTH_LONG shows the message for a few seconds, with no action button.
        Snackbar.make(rootContainer, "ঠিক আছে, পরে রেটিং দিবেন ইনশাআল্লাহ।", Snackbar.LENGTH_LONG).show();
    }
}
