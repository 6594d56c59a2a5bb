/*
 * Forwards each checked change of the random filter switch, with the switch and its new state, to
 * the held MainActivity's onRandomFilterToggled.
 */
package com.sytato.kojicam.activity;

import com.suke.widget.SwitchButton;

public final class MainRandomFilterSwitchListener implements SwitchButton.OnCheckedChangeListener {
    private final MainActivity activity;

    public MainRandomFilterSwitchListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onCheckedChanged(SwitchButton switchButton, boolean isChecked) {
        this.activity.onRandomFilterToggled(switchButton, isChecked);
    }
}
