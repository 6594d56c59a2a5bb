/*
 * Receives export progress in microseconds from VideoExporter and passes it to the activity
 * together with the progress dialog, leaving any conversion of the microsecond value to the
 * activity.
 */
package com.sytato.kojicam.activity;

import android.app.ProgressDialog;

import video.core.base.render.export.VideoExporter;

public final class VideoFilterProgressListener implements VideoExporter.ProgressListener {

    private final VideoFilterActivity activity;
    private final ProgressDialog progressDialog;

    public VideoFilterProgressListener(VideoFilterActivity activity,
                                ProgressDialog progressDialog) {
        this.activity = activity;
        this.progressDialog = progressDialog;
    }

    @Override
    public void onProgress(long progressMicros) {
        activity.onSaveProgress(progressDialog, progressMicros);
    }
}
