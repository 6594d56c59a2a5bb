package com.sytato.kojicam.activity;

/**
 * Runnable that builds the video filter list when it is executed.
 */
public final class VideoFilterStartRunnable implements Runnable {

    private final VideoFilterActivity activity;

    public VideoFilterStartRunnable(VideoFilterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.setupFilterList();
    }
}
