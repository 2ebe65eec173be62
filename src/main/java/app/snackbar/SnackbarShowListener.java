package app.snackbar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.SnackbarContentLayout;

/**
 * Fades the snackbar content in as the show animation starts, and reports the bar as shown when it
 * ends.
 */
public class SnackbarShowListener extends AnimatorListenerAdapter {

    public final BaseTransientBottomBar bar;

    public SnackbarShowListener(BaseTransientBottomBar transientBottomBar) {
        bar = transientBottomBar;
    }

    @Override
    public void onAnimationStart(Animator animator) {
    	SnackbarContentLayout contentLayout = (SnackbarContentLayout) bar.contentViewCallback;
    	// fade the message and, if shown, the action in
    	contentLayout.messageView.setAlpha(0.0F);
    	// Alpha is set to 0 first, so the 180 ms fade starts from invisible after a 70 ms delay. A
    	// hidden action is left as it is.
    	contentLayout.messageView.animate().alpha(1.0F).setDuration(180).setStartDelay(70).start();
    	if (contentLayout.actionView.getVisibility() == View.VISIBLE) {
    		contentLayout.actionView.setAlpha(0.0F);
    		contentLayout.actionView.animate().alpha(1.0F).setDuration(180).setStartDelay(70).start();
    	}
    }

    @Override
    public void onAnimationEnd(Animator animator) {
    	bar.onViewShown();
    }
}
