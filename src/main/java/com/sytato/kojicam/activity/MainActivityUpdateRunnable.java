package com.sytato.kojicam.activity;

import camera.render.script.layout.GestureOverlay;

/**
 * Hands the captured GestureOverlay to updateImageHolder on the main screen when run.
 */
public final class MainActivityUpdateRunnable implements Runnable {
    private final MainActivity mainActivity;
    private final GestureOverlay item;

    public MainActivityUpdateRunnable(MainActivity mainActivity2, GestureOverlay imageHolder) {
        this.mainActivity = mainActivity2;
        this.item = imageHolder;
    }

    @Override
    public final void run() {
        MainActivity mainActivity2 = this.mainActivity;
        mainActivity2.applyZoom(this.item);
    }
}
