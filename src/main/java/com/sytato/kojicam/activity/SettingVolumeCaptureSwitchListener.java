/*
 * Routes each change of the volume-key capture switch, with its new state, to the static
 * SettingActivity.onVolumeCaptureChanged.
 */
package com.sytato.kojicam.activity;

import com.suke.widget.SwitchButton;

/**
 * Stateless shared switch listener that persists the volume-key capture toggle.
 */
public final class SettingVolumeCaptureSwitchListener implements SwitchButton.OnCheckedChangeListener {
    public static final SettingVolumeCaptureSwitchListener INSTANCE = new SettingVolumeCaptureSwitchListener();

    /**
     * Private, so the shared INSTANCE is the only object ever made.
     */
    private SettingVolumeCaptureSwitchListener() {
    }

    @Override
    public final void onCheckedChanged(SwitchButton switchButton, boolean isChecked) {
        SettingActivity.onVolumeCaptureChanged(switchButton, isChecked);
    }
}
