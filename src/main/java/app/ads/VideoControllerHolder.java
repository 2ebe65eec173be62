package app.ads;

import com.google.android.gms.ads.VideoController;

/**
 * Gives access to a video controller.
 */
public interface VideoControllerHolder {
    /**
     * This is the only member, so an implementation can be supplied as a lambda.
     */
    VideoController getVideoController();
}
