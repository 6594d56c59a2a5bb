package com.sytato.kojicam.activity;

/**
 * Shows the newest saved photo on the main screen and hides the save progress.
 */
public final class ShowLastSavedPhotoRunnable implements Runnable {
    private final MainActivity activity;

    public ShowLastSavedPhotoRunnable(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void run() {
        // Nothing is captured, so "last saved" means last when this runs, not when it was posted.
        this.activity.showLastSavedPhoto();
    }
}
