/*
 * Keeps the rater's prefs, editor and package name in static fields shared by every instance. They
 * stay null until assigned, so they must be set before any rater button is clicked.
 */
package app.helper;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * State of the app rater dialog: its prefs ("apprater") and the editor MainActivity opens on
 * them, shared by the dialog's button listeners.
 */
public class AppRater {
    public static SharedPreferences preferences;
    public static SharedPreferences.Editor editor;
    public static String packageName;
    public Context context;
}
