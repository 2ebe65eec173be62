/*
 * Works out whether data collection is enabled and keeps the result in a mutable field. The stored
 * preference wins if it exists, then the manifest metadata entry, and otherwise the value is true.
 * On API 24 and up, the preferences are read from device-protected storage.
 */
package app.datacollection;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.ContextCompat;

import collection.CollectionConfig;

public class DataCollectionPreferences {

    public final Context context;

    public final SharedPreferences prefs;

    public boolean dataCollectionEnabled;

    public final CollectionConfig preferenceConfig;

    public DataCollectionPreferences(
            Context context, String preferencesName, CollectionConfig config) {
        int sdkInt = Build.VERSION.SDK_INT;
        // On API 24 and up, the context is replaced with the device-protected storage one. The inner version
        // check always holds here, so null is never chosen.
        if (sdkInt >= Build.VERSION_CODES.N) {
            context =
                    sdkInt >= Build.VERSION_CODES.N
                            ? ContextCompat.createDeviceProtectedStorageContext(context)
                            : null;
        }
        this.context = context;
        // Each preferencesName gets its own file, prefixed so that it stays apart from other
        // preference files.
        this.prefs =
                context.getSharedPreferences(
                        /*name=*/ "com.google.firebase.common.prefs:" + preferencesName,
                        Context.MODE_PRIVATE);
        this.preferenceConfig = config;

        boolean enabled = true;
        // The contains check tells apart a stored false and a key that was never written; only the
        // second case falls back to the manifest.
        if (prefs.contains("firebase_data_collection_default_enabled")) {
            enabled = prefs.getBoolean("firebase_data_collection_default_enabled", /* defaultValue=*/ true);
        } else {
            try {
                PackageManager packageManager = context.getPackageManager();
                // With no PackageManager, the default of true stands.
                if (packageManager != null) {
                    ApplicationInfo appInfo =
                            packageManager.getApplicationInfo(
                                    context.getPackageName(),
                                    PackageManager.GET_META_DATA);

                    // The metadata bundle is null when the app declares no meta-data, so each
                    // level is checked before the key is read.
                    if (appInfo != null
                            && appInfo.metaData != null
                            && appInfo.metaData.containsKey("firebase_data_collection_default_enabled")) {
                        enabled = appInfo.metaData.getBoolean("firebase_data_collection_default_enabled");
                    }
                }
            } catch (PackageManager.NameNotFoundException e) {
                // keep the default of true
            }
        }
        // This field is not final, unlike the others, so the value can change after construction.
        this.dataCollectionEnabled = enabled;
    }
}
