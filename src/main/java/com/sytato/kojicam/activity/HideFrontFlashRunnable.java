package com.sytato.kojicam.activity;

/**
 * Hides the front-flash screen once the front camera's capture has been lit.
 */
public final class HideFrontFlashRunnable implements Runnable {
    /**
     * Holds the activity until the posted task runs or is removed.
     */
    private final MainActivity activity;

    public HideFrontFlashRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.hideFrontFlashScreen();
    }
}
