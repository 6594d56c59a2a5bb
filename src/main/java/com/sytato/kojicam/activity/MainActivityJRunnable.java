package com.sytato.kojicam.activity;

/**
 * Runs initializeView on the main screen.
 */
public final class MainActivityJRunnable implements Runnable {
    private final MainActivity activity;

    public MainActivityJRunnable(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void run() {
        this.activity.initializeView();
    }
}
