package com.sytato.kojicam.activity;

/**
 * Posted task that builds the main screen's enter transition.
 */
public final class MainDrawRunnable implements Runnable {

    private final MainActivity activity;

    public MainDrawRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        this.activity.createEnterTransition();
    }
}
