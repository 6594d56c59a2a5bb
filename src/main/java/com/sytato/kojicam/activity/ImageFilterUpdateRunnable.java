package com.sytato.kojicam.activity;

/**
 * Runnable that clears the activity's loading flag when it is executed.
 */
public final class ImageFilterUpdateRunnable implements Runnable {

    private final ImageFilterActivity activity;

    public ImageFilterUpdateRunnable(ImageFilterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.clearLoadingFlag();
    }
}
