package com.sytato.kojicam.activity;

import com.suke.widget.SwitchButton;

/**
 * Shared stateless listener that persists a settings toggle through a static method.
 */
public final class SettingSwitchButtonListener implements SwitchButton.d_2 {

    public static final SettingSwitchButtonListener instance = new SettingSwitchButtonListener();

    private SettingSwitchButtonListener() {
    }

    @Override
    public final void a(SwitchButton view, boolean isChecked) {
        // The state is passed on together with the switch that changed.
        SettingActivity.saveToggle(view, isChecked);
    }
}
