/*
 * Sets the camera zoom from a seek bar, and keeps the bar from auto-hiding while it is being
 * dragged.
 */
package com.sytato.kojicam.activity;

import android.hardware.Camera;
import android.widget.SeekBar;

class ZoomSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    final MainActivity activity;
    final Camera.Parameters parameters;

    ZoomSeekBarListener(MainActivity activity, Camera.Parameters parameters) {
        this.activity = activity;
        this.parameters = parameters;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        try {
            // Progress is used directly as the zoom index, so progress 5 sets zoom 5; the shared
            // Parameters object is reused, and any exception from applying it is dropped.
            parameters.setZoom(progress);
            activity.camera.setParameters(parameters);
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // Cancels the pending hide while dragging; releasing the bar reposts it after 2000 ms.
        activity.mainHandler.removeCallbacks(activity.hideZoomBarTask);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        activity.mainHandler.postDelayed(activity.hideZoomBarTask, 2000);
    }
}
