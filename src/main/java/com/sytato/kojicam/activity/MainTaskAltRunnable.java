package com.sytato.kojicam.activity;

/**
 * Runs the pending task's alternate action when posted.
 */
public final class MainTaskAltRunnable implements Runnable {

    private final MainActivity.PendingTask task;

    public MainTaskAltRunnable(MainActivity.PendingTask task) {
        this.task = task;
    }

    @Override
    public final void run() {
        this.task.performAltTask();
    }
}
