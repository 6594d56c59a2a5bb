/*
 * Defers a call to the activity's exposure method until something runs this Runnable, binding the
 * activity and the image at construction so both are fixed for that call.
 */
package com.sytato.kojicam.activity;

import camera.render.script.layout.GestureOverlay;

/**
 * Hands the image to {@link MainActivity#applyExposure(GestureOverlay)}.
 */
public final class ApplyExposureRunnable implements Runnable {

    private final MainActivity activity;
    private final GestureOverlay image;

    public ApplyExposureRunnable(MainActivity activity, GestureOverlay image) {
        this.activity = activity;
        this.image = image;
    }

    @Override
    public void run() {
        activity.applyExposure(image);
    }
}
