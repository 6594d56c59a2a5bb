package com.sytato.kojicam.activity;

import com.suke.widget.SwitchButton;

/**
 * Stateless shared switch listener that forwards to a static settings helper.
 */
public final class SettingSwitchSingleton implements SwitchButton.OnCheckedChangeListener {
    public static final SettingSwitchSingleton INSTANCE = new SettingSwitchSingleton();

    private SettingSwitchSingleton() {
    }

    @Override
    public final void onCheckedChanged(SwitchButton switchButton, boolean z) {
        SettingActivity.onVolumeCaptureChanged(switchButton, z);
    }
}
