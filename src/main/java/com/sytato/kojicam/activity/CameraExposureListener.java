/*
 * Adapts the fit view's exposure-correction callback to the main activity, passing each image from
 * onExposureCorrection unchanged to the activity's gesture handler.
 */
package com.sytato.kojicam.activity;

import cn.garlavik.ezfilter.core.environment.CameraTextureFitView;
import camera.render.script.layout.GestureOverlay;

/**
 * Dispatches each camera frame to
 * {@link MainActivity#onExposureGesture(GestureOverlay)}.
 */
public final class CameraExposureListener implements CameraTextureFitView.ExposureCorrectionListener {

    private final MainActivity activity;

    public CameraExposureListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onExposureCorrection(GestureOverlay image) {
        activity.onExposureGesture(image);
    }
}
