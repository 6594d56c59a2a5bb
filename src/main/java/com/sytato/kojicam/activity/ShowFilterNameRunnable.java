package com.sytato.kojicam.activity;

/**
 * Posted task that shows the current filter's name on the main screen.
 */
public final class ShowFilterNameRunnable implements Runnable {

    private final MainActivity activity;

    public ShowFilterNameRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Nothing is captured, so the name shown is the one current when this runs.
        this.activity.showFilterName();
    }
}
