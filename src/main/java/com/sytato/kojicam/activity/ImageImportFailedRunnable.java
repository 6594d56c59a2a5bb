package com.sytato.kojicam.activity;

import android.app.ProgressDialog;

/**
 * Posted task that dismisses a failed import's progress dialog and shows the error.
 */
public final class ImageImportFailedRunnable implements Runnable {

    /**
     * Posted from the copy thread; onImportFailed dismisses the dialog only if it is showing, then
     * shows the error.
     */
    private final ImageActivity activity;
    private final ProgressDialog dialog;

    public ImageImportFailedRunnable(ImageActivity activity, ProgressDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        // The dialog is passed on so the activity can dismiss it.
        activity.onImportFailed(dialog);
    }
}
