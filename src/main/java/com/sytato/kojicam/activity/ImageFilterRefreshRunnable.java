package com.sytato.kojicam.activity;

/**
 * Runnable that reloads the image filters when it is executed.
 */
public final class ImageFilterRefreshRunnable implements Runnable {

    private final ImageFilterActivity activity;

    public ImageFilterRefreshRunnable(ImageFilterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.refreshFilters();
    }
}
