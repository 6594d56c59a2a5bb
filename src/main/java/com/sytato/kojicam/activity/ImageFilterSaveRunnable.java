package com.sytato.kojicam.activity;

/**
 * Calls saveImage on the filter screen with the flag taken at construction time.
 */
public final class ImageFilterSaveRunnable implements Runnable {
    private final ImageFilterActivity activity;
    /**
     * true replaces the stored photo and false writes a new one; fixed at construction.
     */
    private final boolean overwrite;

    public ImageFilterSaveRunnable(ImageFilterActivity imageFilterActivity, boolean overwrite) {
        this.activity = imageFilterActivity;
        this.overwrite = overwrite;
    }

    @Override
    public final void run() {
        this.activity.saveImage(this.overwrite);
    }
}
