package com.sytato.kojicam.activity;

/**
 * Runnable that builds the video effects and starts playback when it is executed.
 */
public final class VideoFilterSetupEffectsRunnable implements Runnable {

    private final VideoFilterActivity activity;

    public VideoFilterSetupEffectsRunnable(VideoFilterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Runs on whatever thread this runnable is posted to.
        activity.setupEffects();
    }
}
