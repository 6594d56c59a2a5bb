package com.sytato.kojicam.activity;

import camera.render.script.layout.ImageHolder;

/**
 * Hands the image to {@link MainActivity#applyExposure(ImageHolder)}.
 */
public final class ApplyExposureRunnable implements Runnable {

    private final MainActivity activity;
    /**
     * Fixed when the runnable is built, so each frame needs its own runnable.
     */
    private final ImageHolder image;

    public ApplyExposureRunnable(MainActivity activity, ImageHolder image) {
        this.activity = activity;
        this.image = image;
    }

    @Override
    public void run() {
        // The image captured at construction is applied, not a later frame.
        activity.applyExposure(image);
    }
}
