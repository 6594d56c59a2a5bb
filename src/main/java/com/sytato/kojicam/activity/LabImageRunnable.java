/*
 * Carries a bitmap to the main activity's setLabImage when run, fixing the reference at
 * construction so the bitmap given here, not a later one, is the one set.
 */
package com.sytato.kojicam.activity;

import android.graphics.Bitmap;

/**
 * Passes the bitmap to {@link MainActivity#setLabImage(Bitmap)}.
 */
public final class LabImageRunnable implements Runnable {

    private final MainActivity activity;
    private final Bitmap bitmap;

    public LabImageRunnable(MainActivity activity, Bitmap bitmap) {
        this.activity = activity;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        activity.setLabImage(bitmap);
    }
}
