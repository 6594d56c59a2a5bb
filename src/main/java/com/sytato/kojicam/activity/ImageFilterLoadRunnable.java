package com.sytato.kojicam.activity;

/**
 * Runnable that loads the source image and builds its effects when it is executed.
 */
public final class ImageFilterLoadRunnable implements Runnable {

    /**
     * Started on its own thread by loadFilterCategories, keeping decoding off the UI thread.
     */
    private final ImageFilterActivity activity;

    public ImageFilterLoadRunnable(ImageFilterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.loadSourceImage();
    }
}
