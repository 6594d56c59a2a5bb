package com.sytato.kojicam.activity;

import com.suke.widget.SwitchButton;

/**
 * Sends the switch and its new state to onRandomFilterToggled.
 */
public final class MainActivitySwitchListener implements SwitchButton.OnCheckedChangeListener {
    private final MainActivity activity;

    public MainActivitySwitchListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onCheckedChanged(SwitchButton switchButton, boolean z) {
        this.activity.onRandomFilterToggled(switchButton, z);
    }
}
