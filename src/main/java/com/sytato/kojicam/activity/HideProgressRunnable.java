/*
 * Task that closes a captured progress dialog through the static MainActivity.hideProgressDialog,
 * so the dismissal can be posted to run later.
 */
package com.sytato.kojicam.activity;

import android.app.ProgressDialog;

public final class HideProgressRunnable implements Runnable {

    private final ProgressDialog dialog;

    public HideProgressRunnable(ProgressDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        MainActivity.hideProgressDialog(this.dialog);
    }
}
