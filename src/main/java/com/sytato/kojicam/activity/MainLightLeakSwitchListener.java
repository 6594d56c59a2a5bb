/*
 * Forwards each change of the switch, with the switch and its new state, to
 * MainActivity.onLightLeakSwitchChanged.
 */
package com.sytato.kojicam.activity;

import com.suke.widget.SwitchButton;

/**
 * Stateless shared switch listener that persists the light leak toggle.
 */
public final class MainLightLeakSwitchListener implements SwitchButton.OnCheckedChangeListener {
    public static final MainLightLeakSwitchListener INSTANCE = new MainLightLeakSwitchListener();

    /**
     * Private, so INSTANCE is the only object.
     */
    private MainLightLeakSwitchListener() {
    }

    @Override
    public final void onCheckedChanged(SwitchButton switchButton, boolean isChecked) {
        MainActivity.onLightLeakSwitchChanged(switchButton, isChecked);
    }
}
