package com.sytato.kojicam.activity;

import android.app.ProgressDialog;

/**
 * Posted task that finishes an import and then deals with its progress dialog.
 */
public final class ProgressDismissRunnable implements Runnable {

    private final ImageActivity activity;
    private final ProgressDialog dialog;

    public ProgressDismissRunnable(ImageActivity activity, ProgressDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        // The dialog is passed on so the activity can dismiss it.
        activity.finishImport(dialog);
    }
}
