package com.sytato.kojicam.activity;

/**
 * Runs createReturnTransition on the main screen.
 */
public final class MainActivityHRunnable implements Runnable {
    private final MainActivity activity;

    public MainActivityHRunnable(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void run() {
        this.activity.createReturnTransition();
    }
}
