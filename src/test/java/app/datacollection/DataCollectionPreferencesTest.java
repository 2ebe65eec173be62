/*
 * Checks the order DataCollectionPreferences follows for its enabled flag: a stored preference
 * wins, then the manifest meta-data flag, then true.
 */
package app.datacollection;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Bundle;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DataCollectionPreferencesTest {
    private static final String KEY = "firebase_data_collection_default_enabled";

    @Test
    public void storedValueFirstThenManifestFlagThenTrue() {
        Context context = RuntimeEnvironment.getApplication();
        // With neither source set, the default is true.
        assertTrue(new DataCollectionPreferences(context, "app", null).dataCollectionEnabled);

        Bundle metaData = new Bundle();
        metaData.putBoolean(KEY, false);
        // Robolectric's package shadow lets the test set application meta-data as if the manifest
        // declared the flag false.
        shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName())
                .applicationInfo.metaData = metaData;
        DataCollectionPreferences fromManifest = new DataCollectionPreferences(context, "app", null);
        assertFalse(fromManifest.dataCollectionEnabled);

        // commit writes synchronously, so the next instance sees the stored true, which overrides
        // the manifest's false.
        fromManifest.prefs.edit().putBoolean(KEY, true).commit();
        assertTrue(new DataCollectionPreferences(context, "app", null).dataCollectionEnabled);
    }
}
