package com.sytato.kojicam.activity;

/**
 * Calls reloadAndSave on the filter screen with the flag taken at construction time.
 */
public final class ImageFilterRunnable implements Runnable {
    private final ImageFilterActivity activity;
    private final boolean enabled;

    public ImageFilterRunnable(ImageFilterActivity imageFilterActivity, boolean enabled) {
        this.activity = imageFilterActivity;
        this.enabled = enabled;
    }

    @Override
    public final void run() {
        this.activity.reloadAndSave(this.enabled);
    }
}
