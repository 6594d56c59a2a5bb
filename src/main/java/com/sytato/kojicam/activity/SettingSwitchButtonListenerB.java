package com.sytato.kojicam.activity;

import com.suke.widget.SwitchButton;

/**
 * Shared stateless listener that persists the prefetch toggle.
 */
public final class SettingSwitchButtonListenerB implements SwitchButton.d_2 {

    public static final SettingSwitchButtonListenerB instance = new SettingSwitchButtonListenerB();

    private SettingSwitchButtonListenerB() {
    }

    @Override
    public final void a(SwitchButton view, boolean isChecked) {
        // Static call, so no activity reference is held.
        SettingActivity.savePrefetch(view, isChecked);
    }
}
