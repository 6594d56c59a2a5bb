package com.sytato.kojicam.activity;

import android.app.ProgressDialog;

/**
 * Dismisses the given progress dialog through the main screen when run.
 */
public final class ImportFailedRunnable implements Runnable {
    private final MainActivity activity;
    private final ProgressDialog progressDialog;

    public ImportFailedRunnable(MainActivity mainActivity, ProgressDialog progressDialog2) {
        this.activity = mainActivity;
        this.progressDialog = progressDialog2;
    }

    @Override
    public final void run() {
        this.activity.dismissImportDialog(this.progressDialog);
    }
}
