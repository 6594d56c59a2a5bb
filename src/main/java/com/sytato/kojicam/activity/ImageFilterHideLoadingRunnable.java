package com.sytato.kojicam.activity;

/**
 * Runnable that hides the image editor's loading view when it is executed.
 */
public final class ImageFilterHideLoadingRunnable implements Runnable {

    /**
     * hideLoading also clears isBusy, so save is accepted again after this runs.
     */
    private final ImageFilterActivity activity;

    public ImageFilterHideLoadingRunnable(ImageFilterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.hideLoading();
    }
}
