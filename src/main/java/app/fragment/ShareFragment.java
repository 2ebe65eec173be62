/*
 * Fires a send chooser when the page is created fresh, and shows the same text in a padded
 * TextView. Both onCreate and onCreateView build the body from share_text, a newline and
 * storeLink, so the shared text and the shown text always match.
 */
package app.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.elrevio.islamandmuslim.R;
import com.elrevio.islamandmuslim.activity.MainActivity;

/**
 * Share page: sends the app's store link through a chooser when it is opened.
 */
public class ShareFragment extends Fragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only when opened from the drawer, not when the page is restored.
        if (savedInstanceState == null) {
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
            // The subject is the app name, and the link is built from the running package name.
            shareIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.share_text) + "\n" + storeLink());
            startActivity(Intent.createChooser(shareIntent, getString(R.string.nav_share)));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView shareView = new TextView(getActivity());
        // Converts 16 dp to pixels, truncated: density 2.0 gives 32 px and density 1.5 gives 24
        // px.
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        shareView.setPadding(padding, padding, padding, padding);
        // The one-argument setTextSize takes scaled pixels, so 16 follows the user's font size
        // setting.
        shareView.setTextSize(16);
        shareView.setText(getString(R.string.share_text) + "\n" + storeLink());
        return shareView;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getActivity() != null) {
            ((MainActivity) getActivity()).getSupportActionBar().setTitle(R.string.nav_share);
            ((MainActivity) getActivity()).checkNavigationItem(6);
        }
    }

    /**
     * requireContext throws IllegalStateException when the fragment is not attached, so this may
     * be called only while attached.
     */
    public String storeLink() {
        return "https://play.google.com/store/apps/details?id=" + requireContext().getPackageName();
    }
}
