package com.sytato.kojicam.activity;

/**
 * Runs the recording timer's tick on the UI thread: the elapsed time and the blinking dot.
 */
public final class RecordingTimeUpdateRunnable implements Runnable {

    private final MainActivity.RecordingTimerTask task;

    /**
     * The timer task keeps the tick state; this runnable only carries the call to another thread.
     */
    public RecordingTimeUpdateRunnable(MainActivity.RecordingTimerTask task) {
        this.task = task;
    }

    @Override
    public final void run() {
        this.task.updateRecordingTime();
    }
}
