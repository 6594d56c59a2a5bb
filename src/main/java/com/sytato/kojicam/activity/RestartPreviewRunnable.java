package com.sytato.kojicam.activity;

/**
 * Restarts the camera preview on the UI thread after a capture has been decoded.
 */
public final class RestartPreviewRunnable implements Runnable {
    private final MainActivity activity;

    public RestartPreviewRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // It keeps only the activity, so the same instance can be posted again later.
        activity.restartPreview();
    }
}
