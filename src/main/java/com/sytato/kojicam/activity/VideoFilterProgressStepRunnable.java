/*
 * Carries an int progress value and its dialog so the activity can show that value when the
 * Runnable runs; the value is fixed at construction, so each progress update needs its own
 * instance.
 */
package com.sytato.kojicam.activity;

import android.app.ProgressDialog;

public final class VideoFilterProgressStepRunnable implements Runnable {

    private final VideoFilterActivity activity;
    private final ProgressDialog progressDialog;
    private final int progress;

    public VideoFilterProgressStepRunnable(VideoFilterActivity activity,
                                    ProgressDialog progressDialog,
                                    int progress) {
        this.activity = activity;
        this.progressDialog = progressDialog;
        this.progress = progress;
    }

    @Override
    public void run() {
        activity.showSaveProgress(progressDialog, progress);
    }
}
