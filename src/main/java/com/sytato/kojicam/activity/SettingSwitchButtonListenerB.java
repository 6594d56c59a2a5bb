package com.sytato.kojicam.activity;

import com.suke.widget.SwitchButton;

/**
 * Shared stateless listener that persists the prefetch toggle.
 */
public final class SettingSwitchButtonListenerB implements SwitchButton.OnCheckedChangeListener {

    public static final SettingSwitchButtonListenerB INSTANCE = new SettingSwitchButtonListenerB();

    private SettingSwitchButtonListenerB() {
    }

    @Override
    public final void onCheckedChanged(SwitchButton view, boolean isChecked) {
        // Static call, so no activity reference is held.
        SettingActivity.onMirrorChanged(view, isChecked);
    }
}
