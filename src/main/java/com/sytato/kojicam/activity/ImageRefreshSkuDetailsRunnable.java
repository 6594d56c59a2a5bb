/*
 * Task that calls ImageActivity.refreshSkuDetails when run, so the refresh can be posted or
 * delayed instead of called inline.
 */
package com.sytato.kojicam.activity;

public final class ImageRefreshSkuDetailsRunnable implements Runnable {

    private final ImageActivity activity;

    public ImageRefreshSkuDetailsRunnable(ImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        this.activity.refreshSkuDetails();
    }
}
