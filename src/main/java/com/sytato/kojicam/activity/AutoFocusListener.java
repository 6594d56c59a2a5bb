/*
 * Adapts the camera's autofocus callback to MainActivity, passing the focus result and the camera
 * straight to onAutoFocusDone on the activity given at construction.
 */
package com.sytato.kojicam.activity;

import android.hardware.Camera;

public final class AutoFocusListener implements Camera.AutoFocusCallback {

    private final MainActivity activity;

    public AutoFocusListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAutoFocus(boolean success, Camera camera) {
        activity.onAutoFocusDone(success, camera);
    }
}
