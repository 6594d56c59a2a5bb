package com.sytato.kojicam.activity;

import com.suke.widget.SwitchButton;

/**
 * Stateless shared switch listener that forwards to a static settings helper.
 */
public final class SettingSwitchSingleton implements SwitchButton.d_2 {
    public static final SettingSwitchSingleton INSTANCE = new SettingSwitchSingleton();

    private SettingSwitchSingleton() {
    }

    @Override
    public final void a(SwitchButton switchButton, boolean z) {
        SettingActivity.lambda$null$3(switchButton, z);
    }
}
