/*
 * Task that hands its captured progress dialog to the static ImageActivity.dismiss, so closing it
 * can be queued on a handler.
 */
package com.sytato.kojicam.activity;

import android.app.ProgressDialog;

public final class ImageDismissProgressRunnable implements Runnable {

    private final ProgressDialog dialog;

    public ImageDismissProgressRunnable(ProgressDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        ImageActivity.dismiss(this.dialog);
    }
}
