/*
 * Task that calls MainActivity.refreshFilterName when run, letting the call be delayed or queued
 * instead of made inline.
 */
package com.sytato.kojicam.activity;

public final class FilterNameRefreshRunnable implements Runnable {

    private final MainActivity activity;

    public FilterNameRefreshRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        this.activity.refreshFilterName();
    }
}
