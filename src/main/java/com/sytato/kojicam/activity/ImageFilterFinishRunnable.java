package com.sytato.kojicam.activity;

/**
 * Runnable that returns the saved picture's id and closes the activity when it is executed.
 */
public final class ImageFilterFinishRunnable implements Runnable {

    private final ImageFilterActivity activity;

    public ImageFilterFinishRunnable(ImageFilterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.finishWithResult();
    }
}
