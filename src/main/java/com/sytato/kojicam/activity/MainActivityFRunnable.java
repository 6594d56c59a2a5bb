package com.sytato.kojicam.activity;

/**
 * Runs revokeAdFree on the main screen.
 */
public final class MainActivityFRunnable implements Runnable {
    private final MainActivity activity;

    public MainActivityFRunnable(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void run() {
        this.activity.revokeAdFree();
    }
}
