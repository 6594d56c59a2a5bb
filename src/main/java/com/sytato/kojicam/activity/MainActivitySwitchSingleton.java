package com.sytato.kojicam.activity;

import com.suke.widget.SwitchButton;

/**
 * Stateless shared switch listener that forwards to a static main screen helper.
 */
public final class MainActivitySwitchSingleton implements SwitchButton.OnCheckedChangeListener {
    public static final MainActivitySwitchSingleton INSTANCE = new MainActivitySwitchSingleton();

    private MainActivitySwitchSingleton() {
    }

    @Override
    public final void onCheckedChanged(SwitchButton switchButton, boolean z) {
        MainActivity.onLightLeakSwitchChanged(switchButton, z);
    }
}
