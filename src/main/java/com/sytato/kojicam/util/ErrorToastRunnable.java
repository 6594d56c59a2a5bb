/*
 * Runnable wrapper that calls CameraUtils.showErrorToast with the stored activity, for code that
 * takes a Runnable, such as a Handler post.
 */
package com.sytato.kojicam.util;

import androidx.appcompat.app.AppCompatActivity;

public final class ErrorToastRunnable implements Runnable {
    private final AppCompatActivity activity;

    public ErrorToastRunnable(AppCompatActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        CameraUtils.showErrorToast(this.activity);
    }
}
