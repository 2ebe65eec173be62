/*
 * Handles the button exactly as the negative button does; the constructor only passes the dialog
 * state through.
 */
package app.helper;

/**
 * "OK": the welcome message is taken, so, as with "don't show again", it is not shown again.
 */
public class WelcomePositiveListener extends WelcomeNegativeListener {

    public WelcomePositiveListener(WelcomeDialog welcomeDialog) {
        super(welcomeDialog);
    }
}
