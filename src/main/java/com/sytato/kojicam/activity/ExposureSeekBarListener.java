/*
 * Drives camera exposure compensation from a seek bar, and pauses the bar's delayed auto-hide
 * while it is being dragged.
 */
package com.sytato.kojicam.activity;

import android.hardware.Camera;
import android.widget.SeekBar;

class ExposureSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    final MainActivity activity;
    final Camera.Parameters parameters;
    /**
     * Added to the 0-based progress to get the compensation index; with offset -12, progress 0
     * sets -12 and progress 24 sets 12.
     */
    final int offset;

    ExposureSeekBarListener(MainActivity activity, Camera.Parameters parameters, int offset) {
        this.activity = activity;
        this.parameters = parameters;
        this.offset = offset;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        try {
            // The one Parameters object is reused and pushed to activity.camera on every change;
            // any exception is ignored and the bar keeps its position.
            parameters.setExposureCompensation(progress + offset);
            activity.camera.setParameters(parameters);
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // Cancels the pending hide so the bar stays visible while dragging; releasing reposts it
        // with a 2000 ms delay.
        activity.mainHandler.removeCallbacks(activity.hideExposureBarTask);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        activity.mainHandler.postDelayed(activity.hideExposureBarTask, 2000);
    }
}
