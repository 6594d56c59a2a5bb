/*
 * Lets the activity's loading flag be cleared later by whatever runs this Runnable, holding only
 * the activity.
 */
package com.sytato.kojicam.activity;

public final class ImageFilterClearLoadingRunnable implements Runnable {

    private final ImageFilterActivity activity;

    public ImageFilterClearLoadingRunnable(ImageFilterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.clearLoadingFlag();
    }
}
