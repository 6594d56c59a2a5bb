/*
 * Task that bundles a video file and its progress dialog, so MainActivity.copyVideoAndOpen can run
 * later on whatever thread or handler the runnable is posted to.
 */
package com.sytato.kojicam.activity;

import android.app.ProgressDialog;

import java.io.File;

public final class CopyVideoRunnable implements Runnable {

    private final MainActivity activity;
    private final File file;
    private final ProgressDialog dialog;

    public CopyVideoRunnable(MainActivity activity, File file, ProgressDialog dialog) {
        this.activity = activity;
        this.file = file;
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        activity.copyVideoAndOpen(file, dialog);
    }
}
