/*
 * Routes each mirror switch change to the static SettingActivity.onMirrorChanged, so one INSTANCE
 * can serve any screen that shows the switch.
 */
package com.sytato.kojicam.activity;

import com.suke.widget.SwitchButton;

/**
 * Shared stateless listener that persists the front-camera mirror toggle.
 */
public final class SettingMirrorSwitchListener implements SwitchButton.OnCheckedChangeListener {

    public static final SettingMirrorSwitchListener INSTANCE = new SettingMirrorSwitchListener();

    /**
     * Private: INSTANCE is the only object.
     */
    private SettingMirrorSwitchListener() {
    }

    @Override
    public final void onCheckedChanged(SwitchButton view, boolean isChecked) {
        SettingActivity.onMirrorChanged(view, isChecked);
    }
}
