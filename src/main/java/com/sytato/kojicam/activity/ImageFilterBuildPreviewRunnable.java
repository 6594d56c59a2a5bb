package com.sytato.kojicam.activity;

/**
 * Runnable that builds the preview from the loaded image and its effects when it is executed.
 */
public final class ImageFilterBuildPreviewRunnable implements Runnable {

    /**
     * Must run on the UI thread; loadSourceImage posts it through runOnUiThread.
     */
    private final ImageFilterActivity activity;

    public ImageFilterBuildPreviewRunnable(ImageFilterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.buildPreview();
    }
}
