package com.sytato.kojicam.activity;

import cn.garlavik.ezfilter.core.environment.CameraTextureFitView;
import d.c.a.j.i_2;

/**
 * Forwards the fit view's callback to the main screen's zoom handling.
 */
public final class CameraFitListener implements CameraTextureFitView.c_2 {

    private final MainActivity activity;

    public CameraFitListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(i_2 it) {
        // The object passed in is forwarded unchanged.
        activity.zoomIn(it);
    }
}
