/*
 * Task that captures a video file and its progress dialog, so ImageActivity.importVideo can run
 * later on whichever thread or handler receives it; both values are fixed at construction.
 */
package com.sytato.kojicam.activity;

import android.app.ProgressDialog;

import java.io.File;

public final class ImageImportVideoRunnable implements Runnable {

    private final ImageActivity activity;
    private final File file;
    private final ProgressDialog dialog;

    public ImageImportVideoRunnable(ImageActivity activity, File file, ProgressDialog dialog) {
        this.activity = activity;
        this.file = file;
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        activity.importVideo(file, dialog);
    }
}
