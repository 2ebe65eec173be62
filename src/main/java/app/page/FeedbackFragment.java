/*
 * Launches an e-mail chooser addressed to EMAIL on first creation. Its view shows the feedback
 * text with the address on the line below.
 */
package app.page;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.elrevio.islamandmuslim.R;
import com.elrevio.islamandmuslim.activity.MainActivity;

/**
 * Feedback page: opens an e-mail to the address the About page gives when it is opened.
 */
public class FeedbackFragment extends Fragment {
    public static final String EMAIL = "contact@publisher.example";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only when opened from the drawer, not when the page is restored.
        if (savedInstanceState == null) {
            // ACTION_SENDTO with a bare mailto: URI limits the chooser to mail apps, and
            // EXTRA_EMAIL takes a String array of recipients.
            Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
            emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[] {EMAIL});
            // The subject is the app name followed by a fixed suffix.
            emailIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name) + " - মতামত");
            startActivity(Intent.createChooser(emailIntent, getString(R.string.nav_feedback)));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView feedbackView = new TextView(getActivity());
        // Converts 16 dp to whole pixels, for example 42 px at density 2.625.
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        feedbackView.setPadding(padding, padding, padding, padding);
        feedbackView.setTextSize(16);
        feedbackView.setText(getString(R.string.feedback_text) + "\n" + EMAIL);
        return feedbackView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Passes 7 to checkNavigationItem; Settings passes 5 and Share passes 6.
        if (getActivity() != null) {
            ((MainActivity) getActivity()).getSupportActionBar().setTitle(R.string.nav_feedback);
            ((MainActivity) getActivity()).checkNavigationItem(7);
        }
    }
}
