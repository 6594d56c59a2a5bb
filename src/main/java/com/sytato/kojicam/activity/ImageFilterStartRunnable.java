package com.sytato.kojicam.activity;

/**
 * Runnable that builds the image filter list when it is executed.
 */
public final class ImageFilterStartRunnable implements Runnable {

    private final ImageFilterActivity activity;

    public ImageFilterStartRunnable(ImageFilterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.setupFilterList();
    }
}
