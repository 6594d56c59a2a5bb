package com.sytato.kojicam.activity;

import com.suke.widget.SwitchButton;

/**
 * Sends the switch and its new state to onRandomFilterToggled.
 */
public final class MainActivitySwitchListener implements SwitchButton.d_2 {
    private final MainActivity activity;

    public MainActivitySwitchListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void a(SwitchButton switchButton, boolean z) {
        this.activity.onRandomFilterToggled(switchButton, z);
    }
}
