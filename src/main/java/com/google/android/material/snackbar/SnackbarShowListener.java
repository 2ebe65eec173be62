/*
 * Animator listener for a bar's show animation. When the animation starts, it fades in the bar's
 * message and any visible action. When the animation ends, it tells the bar it has been shown.
 */
package com.google.android.material.snackbar;
// Kept in Material's package: onViewShown() and onViewHidden(int) are package-private there.

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.SnackbarContentLayout;

public class SnackbarShowListener extends AnimatorListenerAdapter {

    public final BaseTransientBottomBar bar;

    public SnackbarShowListener(BaseTransientBottomBar transientBottomBar) {
        bar = transientBottomBar;
    }

    @Override
    public void onAnimationStart(Animator animator) {
    	SnackbarContentLayout contentLayout = (SnackbarContentLayout) ((ViewGroup) bar.getView()).getChildAt(0);
    	// fade the message and, if shown, the action in
    	contentLayout.getMessageView().setAlpha(0.0F);
    	// The 70 ms start delay plus the 180 ms duration means the text is fully opaque 250 ms
    	// after the show animation begins.
    	contentLayout.getMessageView().animate().alpha(1.0F).setDuration(180).setStartDelay(70).start();
    	// As in the hide listener, a hidden action view is not touched.
    	if (contentLayout.getActionView().getVisibility() == View.VISIBLE) {
    		contentLayout.getActionView().setAlpha(0.0F);
    		contentLayout.getActionView().animate().alpha(1.0F).setDuration(180).setStartDelay(70).start();
    	}
    }

    @Override
    public void onAnimationEnd(Animator animator) {
    	// onViewShown is called only once the show animation has finished.
    	bar.onViewShown();
    }
}
