/*
 * Adapter for the labeled switch's toggle callback, whose interface method is a, that forwards the
 * switch and its new state to FilterActivity.on3DToggled.
 */
package com.sytato.kojicam.activity;

import com.github.angads25.toggle.LabeledSwitch;

public final class Filter3DSwitchListener implements com.github.angads25.toggle.d.a_2 {

    private final FilterActivity activity;

    public Filter3DSwitchListener(FilterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(LabeledSwitch toggleableView, boolean isOn) {
        activity.on3DToggled(toggleableView, isOn);
    }
}
