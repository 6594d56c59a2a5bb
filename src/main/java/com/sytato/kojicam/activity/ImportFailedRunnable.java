/*
 * Runnable that hands the captured ProgressDialog to MainActivity.dismissImportDialog when run;
 * both are fixed at construction, so a posted instance still targets that dialog later.
 */
package com.sytato.kojicam.activity;

import android.app.ProgressDialog;

public final class ImportFailedRunnable implements Runnable {
    private final MainActivity activity;
    private final ProgressDialog progressDialog;

    public ImportFailedRunnable(MainActivity mainActivity, ProgressDialog progressDialog) {
        this.activity = mainActivity;
        this.progressDialog = progressDialog;
    }

    @Override
    public final void run() {
        this.activity.dismissImportDialog(this.progressDialog);
    }
}
