package com.sytato.kojicam.activity;

/**
 * Stops the recording for the recording timer when run.
 */
public final class RecordingStopRunnable implements Runnable {

    private final MainActivity.RecordingTimerTask task;

    /**
     * Bound to one timer task; stopping another recording needs another runnable.
     */
    public RecordingStopRunnable(MainActivity.RecordingTimerTask task) {
        this.task = task;
    }

    @Override
    public final void run() {
        this.task.stopRecording();
    }
}
