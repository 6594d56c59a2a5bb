/*
 * Defers opening the preview until the Runnable runs, passing along a progress dialog supplied at
 * construction so the activity can act on that dialog when opening.
 */
package com.sytato.kojicam.activity;

import android.app.ProgressDialog;

public final class VideoFilterOpenPreviewRunnable implements Runnable {

    private final VideoFilterActivity activity;
    private final ProgressDialog progressDialog;

    public VideoFilterOpenPreviewRunnable(VideoFilterActivity activity,
                                ProgressDialog progressDialog) {
        this.activity = activity;
        this.progressDialog = progressDialog;
    }

    @Override
    public void run() {
        activity.openPreview(progressDialog);
    }
}
