package com.sytato.kojicam.activity;

/**
 * Reloads the preview video when posted after a playback error.
 */
public final class PreviewVideoReloadRunnable implements Runnable {
    /**
     * Held strongly, so a posted reload keeps the activity reachable until it runs.
     */
    private final PreviewVideoActivity previewActivity;

    public PreviewVideoReloadRunnable(PreviewVideoActivity previewVideoActivity) {
        this.previewActivity = previewVideoActivity;
    }

    @Override
    public final void run() {
        this.previewActivity.reloadVideo();
    }
}
