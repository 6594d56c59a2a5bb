package com.sytato.kojicam.activity;

/**
 * Runs refreshUi on the main screen.
 */
public final class MainActivityGRunnable implements Runnable {
    private final MainActivity activity;

    public MainActivityGRunnable(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void run() {
        this.activity.refreshUi();
    }
}
