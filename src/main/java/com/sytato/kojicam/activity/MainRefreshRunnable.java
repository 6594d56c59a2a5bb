package com.sytato.kojicam.activity;

/**
 * Posted task that shows the popup ad on the main screen.
 */
public final class MainRefreshRunnable implements Runnable {

    private final MainActivity activity;

    public MainRefreshRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        this.activity.showPopupAd();
    }
}
