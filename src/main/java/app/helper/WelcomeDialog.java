/*
 * The static prefs and editor stay null until set, so they must be assigned before a welcome
 * button is clicked. context is a per-instance field.
 */
package app.helper;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * State of the welcome dialog: its prefs ("welcome_dialog") and the editor MainActivity opens on
 * them, shared by the dialog's button listeners.
 */
public class WelcomeDialog {
    public static SharedPreferences preferences;
    public static SharedPreferences.Editor editor;
    public Context context;
}
