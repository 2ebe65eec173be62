/*
 * Animator listener for a bar's hide animation. When the animation starts, it fades out the bar's
 * message and any visible action. When the animation ends, it reports the hide to the bar along
 * with the dismiss event given at construction.
 */
package com.google.android.material.snackbar;
// Kept in Material's package: onViewShown() and onViewHidden(int) are package-private there.

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.SnackbarContentLayout;

public class SnackbarHideListener extends AnimatorListenerAdapter {

    public final BaseTransientBottomBar bar;
    public final int dismissEvent;

    public SnackbarHideListener(BaseTransientBottomBar transientBottomBar, int event) {
    	bar = transientBottomBar;
    	dismissEvent = event;
    }

    @Override
    public void onAnimationStart(Animator animator) {
    	// This assumes the first child of the bar's view is a SnackbarContentLayout; any other
    	// child makes the cast throw.
    	SnackbarContentLayout contentLayout = (SnackbarContentLayout) ((ViewGroup) bar.getView()).getChildAt(0);
    	// fade the message and, if shown, the action out
    	contentLayout.getMessageView().setAlpha(1.0F);
    	// The fade lasts 180 ms with no delay, so the text is gone early while the bar itself is
    	// still leaving.
    	contentLayout.getMessageView().animate().alpha(0.0F).setDuration(180).setStartDelay(0).start();
    	// An action view that is not visible is left as it is, so it is never made visible or
    	// faded.
    	if (contentLayout.getActionView().getVisibility() == View.VISIBLE) {
    		contentLayout.getActionView().setAlpha(1.0F);
    		contentLayout.getActionView().animate().alpha(0.0F).setDuration(180).setStartDelay(0).start();
    	}
    }

    @Override
    public void onAnimationEnd(Animator animator) {
    	// onViewHidden runs only after the animation ends, so the bar handles the removal once the
    	// exit has played out.
    	bar.onViewHidden(dismissEvent);
    }
}
