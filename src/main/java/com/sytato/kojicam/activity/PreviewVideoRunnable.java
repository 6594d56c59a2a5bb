package com.sytato.kojicam.activity;

/**
 * Runs createEnterTransition on the preview video screen when posted.
 */
public final class PreviewVideoRunnable implements Runnable {
    private final PreviewVideoActivity previewActivity;

    public PreviewVideoRunnable(PreviewVideoActivity previewVideoActivity) {
        this.previewActivity = previewVideoActivity;
    }

    @Override
    public final void run() {
        this.previewActivity.createEnterTransition();
    }
}
