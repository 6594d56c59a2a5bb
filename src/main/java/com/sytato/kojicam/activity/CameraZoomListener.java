/*
 * Forwards zoom gestures reported by the camera preview view to MainActivity.onZoomGesture,
 * handing over the gesture overlay object as received without inspecting it.
 */
package com.sytato.kojicam.activity;

import cn.garlavik.ezfilter.core.environment.CameraTextureFitView;
import camera.render.script.layout.GestureOverlay;

public final class CameraZoomListener implements CameraTextureFitView.ZoomListener {

    private final MainActivity activity;

    public CameraZoomListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onZoom(GestureOverlay it) {
        activity.onZoomGesture(it);
    }
}
