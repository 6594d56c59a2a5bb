package com.sytato.kojicam.activity;

/**
 * Runnable that hides the video editor's loading view when it is executed.
 */
public final class VideoFilterHideLoadingRunnable implements Runnable {

    private final VideoFilterActivity activity;

    public VideoFilterHideLoadingRunnable(VideoFilterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // It keeps only the activity, so the same instance can be posted again.
        activity.hideLoading();
    }
}
