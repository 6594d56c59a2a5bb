/*
 * Forwards tap-to-focus events from the camera preview view to MainActivity.focusAtTouch, passing
 * the touch coordinates through unchanged.
 */
package com.sytato.kojicam.activity;

import cn.garlavik.ezfilter.core.environment.CameraTextureFitView;

public final class CameraTapFocusListener implements CameraTextureFitView.AutofocusListener {

    private final MainActivity activity;

    public CameraTapFocusListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFocus(float x, float y) {
        activity.focusAtTouch(x, y);
    }
}
