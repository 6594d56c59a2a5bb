package com.sytato.kojicam.activity;

/**
 * Posted task that takes the picture when the capture countdown ends.
 */
public final class StartCaptureRunnable implements Runnable {

    private final MainActivity activity;

    public StartCaptureRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // It keeps no state but the activity, so one instance can be posted again for each
        // countdown.
        this.activity.startCapture();
    }
}
