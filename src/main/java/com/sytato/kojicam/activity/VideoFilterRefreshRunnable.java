package com.sytato.kojicam.activity;

/**
 * Runnable that reloads the video filters when it is executed.
 */
public final class VideoFilterRefreshRunnable implements Runnable {

    private final VideoFilterActivity activity;

    public VideoFilterRefreshRunnable(VideoFilterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.setupEffects();
    }
}
