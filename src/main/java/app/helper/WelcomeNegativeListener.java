/*
 * Writes dontshowagain true through WelcomeDialog's static editor, applied asynchronously, then
 * dismisses the dialog. WelcomePositiveListener inherits exactly this.
 */
package app.helper;

import android.content.DialogInterface;

/**
 * "Don't show again": stops the welcome dialog for good.
 */
public class WelcomeNegativeListener implements DialogInterface.OnClickListener {
    public final WelcomeDialog welcomeDialog;

    public WelcomeNegativeListener(WelcomeDialog welcomeDialog) {
        this.welcomeDialog = welcomeDialog;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        WelcomeDialog.editor.putBoolean("dontshowagain", true);
        WelcomeDialog.editor.apply();
        dialog.dismiss();
    }
}
