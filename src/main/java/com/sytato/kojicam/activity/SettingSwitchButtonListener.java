package com.sytato.kojicam.activity;

import com.suke.widget.SwitchButton;

/**
 * Shared stateless listener that persists a settings toggle through a static method.
 */
public final class SettingSwitchButtonListener implements SwitchButton.OnCheckedChangeListener {

    public static final SettingSwitchButtonListener INSTANCE = new SettingSwitchButtonListener();

    private SettingSwitchButtonListener() {
    }

    @Override
    public final void onCheckedChanged(SwitchButton view, boolean isChecked) {
        // The state is passed on together with the switch that changed.
        SettingActivity.onAutoSaveChanged(view, isChecked);
    }
}
