package com.sytato.kojicam.activity;

/**
 * Run by the capture worker when a photo is saved (or failed): the main screen then shows the
 * newest thumbnail and hides its progress, on the UI thread.
 */
public final class PhotoSavedRunnable implements Runnable {
    private final MainActivity activity;

    public PhotoSavedRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // A new task each time, so this runnable itself may run on any thread.
        activity.runOnUiThread(new ShowLastSavedPhotoRunnable(activity));
    }
}
