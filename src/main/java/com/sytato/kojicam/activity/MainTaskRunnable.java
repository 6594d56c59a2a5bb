package com.sytato.kojicam.activity;

/**
 * Runs the pending task's main action when posted.
 */
public final class MainTaskRunnable implements Runnable {

    private final MainActivity.PendingTask task;

    public MainTaskRunnable(MainActivity.PendingTask task) {
        this.task = task;
    }

    @Override
    public final void run() {
        this.task.performTask();
    }
}
