package com.sytato.kojicam.activity;

/**
 * Runs initializeView on the main screen once the render view is laid out.
 */
public final class InitializeViewRunnable implements Runnable {
    /**
     * The main screen is held until the task runs or is removed from its queue.
     */
    private final MainActivity activity;

    public InitializeViewRunnable(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void run() {
        this.activity.initializeView();
    }
}
