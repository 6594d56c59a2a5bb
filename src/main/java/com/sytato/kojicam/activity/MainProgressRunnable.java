package com.sytato.kojicam.activity;

import android.app.ProgressDialog;

/**
 * Posted task that passes a progress dialog to the main screen.
 */
public final class MainProgressRunnable implements Runnable {

    private final ProgressDialog dialog;

    public MainProgressRunnable(ProgressDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        // Static call, so no activity reference is held.
        MainActivity.hideProgressDialog(this.dialog);
    }
}
