package com.sytato.kojicam.activity;

import com.suke.widget.SwitchButton;

/**
 * Shared stateless listener that persists the random toggle.
 */
public final class SettingSwitchButtonListenerC implements SwitchButton.d_2 {

    public static final SettingSwitchButtonListenerC instance = new SettingSwitchButtonListenerC();

    private SettingSwitchButtonListenerC() {
    }

    @Override
    public final void a(SwitchButton view, boolean isChecked) {
        // Static call, so no activity reference is held.
        SettingActivity.saveRandom(view, isChecked);
    }
}
