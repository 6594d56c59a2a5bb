package com.sytato.kojicam.activity;

import cn.garlavik.ezfilter.core.environment.CameraTextureFitView;
import lib.filter.core.image.ImageHolder;

/**
 * Dispatches each camera frame to
 * {@link MainActivity#onCameraFrame(ImageHolder)}.
 */
public final class MainActivityCameraCallback implements CameraTextureFitView.d_2 {

    /**
     * Kept for as long as the camera view holds this callback.
     */
    private final MainActivity activity;

    public MainActivityCameraCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(ImageHolder image) {
        // Called for every camera frame, so the activity's handler limits the frame rate.
        activity.onCameraFrame(image);
    }
}
