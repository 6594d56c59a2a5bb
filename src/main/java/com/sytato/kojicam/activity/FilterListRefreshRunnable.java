/*
 * Runnable suited to Handler or View.post, whose run calls notifyFilterChanged on the MainActivity
 * captured at construction.
 */
package com.sytato.kojicam.activity;

/**
 * Refreshes the main screen's filter state.
 */
public final class FilterListRefreshRunnable implements Runnable {
    private final MainActivity activity;

    public FilterListRefreshRunnable(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void run() {
        this.activity.notifyFilterChanged();
    }
}
