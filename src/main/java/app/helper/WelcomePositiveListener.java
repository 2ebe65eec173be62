package app.helper;

import android.content.DialogInterface;

/**
 * "OK": the welcome message is taken, so it is not shown again.
 */
public class WelcomePositiveListener implements DialogInterface.OnClickListener {
    public final WelcomeDialog welcomeDialog;

    public WelcomePositiveListener(WelcomeDialog welcomeDialog) {
        this.welcomeDialog = welcomeDialog;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        WelcomeDialog.editor.putBoolean("dontshowagain", true);
        WelcomeDialog.editor.apply();
        dialog.dismiss();
    }
}
