package com.sytato.kojicam.activity;

import camera.render.script.layout.ImageHolder;

/**
 * Hands the captured ImageHolder to updateImageHolder on the main screen when run.
 */
public final class MainActivityUpdateRunnable implements Runnable {
    private final MainActivity mainActivity;
    private final ImageHolder item;

    public MainActivityUpdateRunnable(MainActivity mainActivity2, ImageHolder imageHolder) {
        this.mainActivity = mainActivity2;
        this.item = imageHolder;
    }

    @Override
    public final void run() {
        MainActivity mainActivity2 = this.mainActivity;
        mainActivity2.applyZoom(this.item);
    }
}
