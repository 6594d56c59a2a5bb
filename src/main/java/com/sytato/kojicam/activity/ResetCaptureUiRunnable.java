/*
 * Task that calls MainActivity.resetCaptureUi when run, so the reset can be posted or delayed
 * rather than done inline.
 */
package com.sytato.kojicam.activity;

public final class ResetCaptureUiRunnable implements Runnable {

    private final MainActivity activity;

    public ResetCaptureUiRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        this.activity.resetCaptureUi();
    }
}
