/*
 * Adapter for the labeled switch's toggle callback, whose interface method is a, that passes the
 * switch and its new on state to SettingActivity.applyTheme.
 */
package com.sytato.kojicam.activity;

import com.github.angads25.toggle.LabeledSwitch;

public final class SettingThemeSwitchListener implements com.github.angads25.toggle.d.a_2 {

    private final SettingActivity activity;

    public SettingThemeSwitchListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(LabeledSwitch toggleableView, boolean isOn) {
        activity.applyTheme(toggleableView, isOn);
    }
}
