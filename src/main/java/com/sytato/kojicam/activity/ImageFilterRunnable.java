package com.sytato.kojicam.activity;

/**
 * Calls reloadAndSave on the filter screen with the flag taken at construction time.
 */
public final class ImageFilterRunnable implements Runnable {
    private final ImageFilterActivity activity;
    private final boolean enabled;

    public ImageFilterRunnable(ImageFilterActivity imageFilterActivity, boolean z) {
        this.activity = imageFilterActivity;
        this.enabled = z;
    }

    @Override
    public final void run() {
        ImageFilterActivity imageFilterActivity = this.activity;
        imageFilterActivity.reloadAndSave(this.enabled);
    }
}
