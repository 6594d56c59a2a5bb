/*
 * Starts video export from whatever runs this Runnable, handing the activity the progress dialog
 * created beforehand so the export can update that same dialog.
 */
package com.sytato.kojicam.activity;

import android.app.ProgressDialog;

/**
 * Forwards the progress dialog to
 * {@link VideoFilterActivity#exportVideo(ProgressDialog)}.
 */
public final class VideoFilterExportRunnable implements Runnable {

    private final VideoFilterActivity activity;
    private final ProgressDialog progressDialog;

    public VideoFilterExportRunnable(VideoFilterActivity activity,
                               ProgressDialog progressDialog) {
        this.activity = activity;
        this.progressDialog = progressDialog;
    }

    @Override
    public void run() {
        activity.exportVideo(progressDialog);
    }
}
