package com.sytato.kojicam.activity;

/**
 * Runnable that reloads the activity on the UI thread when it is executed.
 */
public final class ImageFilterFinishRunnable implements Runnable {

    private final ImageFilterActivity activity;

    public ImageFilterFinishRunnable(ImageFilterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.reloadOnUiThread();
    }
}
