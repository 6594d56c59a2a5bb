package com.sytato.kojicam.activity;

import com.suke.widget.SwitchButton;

/**
 * Shared stateless listener that persists the random toggle.
 */
public final class SettingSwitchButtonListenerC implements SwitchButton.OnCheckedChangeListener {

    public static final SettingSwitchButtonListenerC INSTANCE = new SettingSwitchButtonListenerC();

    private SettingSwitchButtonListenerC() {
    }

    @Override
    public final void onCheckedChanged(SwitchButton view, boolean isChecked) {
        // Static call, so no activity reference is held.
        SettingActivity.onDateStampEnabledChanged(view, isChecked);
    }
}
