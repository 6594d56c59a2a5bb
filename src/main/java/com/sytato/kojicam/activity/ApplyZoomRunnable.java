package com.sytato.kojicam.activity;

import camera.render.script.layout.ImageHolder;

/**
 * Hands the captured ImageHolder to applyZoom on the main screen when run.
 */
public final class ApplyZoomRunnable implements Runnable {
    private final MainActivity mainActivity;
    private final ImageHolder item;

    public ApplyZoomRunnable(MainActivity mainActivity2, ImageHolder imageHolder) {
        this.mainActivity = mainActivity2;
        this.item = imageHolder;
    }

    @Override
    public final void run() {
        this.mainActivity.applyZoom(this.item);
    }
}
