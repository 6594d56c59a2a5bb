package com.sytato.kojicam.activity;

/**
 * Runnable that brings the filter state up to date when it is executed.
 */
public final class ImageFilterSyncRunnable implements Runnable {

    private final ImageFilterActivity activity;

    public ImageFilterSyncRunnable(ImageFilterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.syncFilterState();
    }
}
