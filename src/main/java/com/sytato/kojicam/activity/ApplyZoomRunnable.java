package com.sytato.kojicam.activity;

import camera.render.script.layout.GestureOverlay;

/**
 * Hands the captured GestureOverlay to applyZoom on the main screen when run.
 */
public final class ApplyZoomRunnable implements Runnable {
    private final MainActivity mainActivity;
    private final GestureOverlay item;

    public ApplyZoomRunnable(MainActivity mainActivity, GestureOverlay overlay) {
        this.mainActivity = mainActivity;
        this.item = overlay;
    }

    /**
     * The overlay captured at construction goes to applyZoom as is, on whichever thread runs this.
     */
    @Override
    public final void run() {
        this.mainActivity.applyZoom(this.item);
    }
}
