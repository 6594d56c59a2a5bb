/*
 * Sends every checked change, with the switch view, to the static
 * SettingActivity.onDateStampEnabledChanged; the private constructor makes INSTANCE the only
 * object, shared by all users.
 */
package com.sytato.kojicam.activity;

import com.suke.widget.SwitchButton;

/**
 * Shared stateless listener that persists the date stamp toggle.
 */
public final class SettingDateStampSwitchListener implements SwitchButton.OnCheckedChangeListener {

    public static final SettingDateStampSwitchListener INSTANCE = new SettingDateStampSwitchListener();

    private SettingDateStampSwitchListener() {
    }

    @Override
    public final void onCheckedChanged(SwitchButton view, boolean isChecked) {
        SettingActivity.onDateStampEnabledChanged(view, isChecked);
    }
}
