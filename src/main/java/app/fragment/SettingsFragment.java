/*
 * Inflates the settings screen from the preferences XML resource, and on every resume sets the
 * host's title and drawer check.
 */
package app.fragment;

import android.os.Bundle;

import androidx.preference.PreferenceFragmentCompat;

import com.elrevio.islamandmuslim.R;
import com.elrevio.islamandmuslim.activity.MainActivity;

/**
 * Settings page: keep the screen on, the viewer's Arabic font and text size.
 */
public class SettingsFragment extends PreferenceFragmentCompat {

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        setPreferencesFromResource(R.xml.preferences, rootKey);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The host is cast to MainActivity, so this page works only inside it. This page passes 5,
        // while Share passes 6 and Feedback 7.
        if (getActivity() != null) {
            ((MainActivity) getActivity()).getSupportActionBar().setTitle(R.string.nav_settings);
            ((MainActivity) getActivity()).checkNavigationItem(5);
        }
    }
}
