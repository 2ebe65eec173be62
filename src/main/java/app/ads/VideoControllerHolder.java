package app.ads;

import a4.z1_2;

/**
 * Gives access to a video controller.
 */
public interface VideoControllerHolder {
    /**
     * This is the only member, so an implementation can be supplied as a lambda.
     */
    z1_2 getVideoController();
}
