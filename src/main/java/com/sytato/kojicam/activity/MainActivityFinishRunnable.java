package com.sytato.kojicam.activity;

/**
 * Runnable whose run grants ad-free status rather than finishing the activity.
 */
public final class MainActivityFinishRunnable implements Runnable {

    private final MainActivity activity;

    public MainActivityFinishRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.grantAdFree();
    }
}
