package com.sytato.kojicam.activity;

import com.suke.widget.SwitchButton;

/**
 * Stateless shared switch listener that forwards to a static main screen helper.
 */
public final class MainActivitySwitchSingleton implements SwitchButton.d_2 {
    public static final MainActivitySwitchSingleton INSTANCE = new MainActivitySwitchSingleton();

    private MainActivitySwitchSingleton() {
    }

    @Override
    public final void a(SwitchButton switchButton, boolean z) {
        MainActivity.lambda$null$5(switchButton, z);
    }
}
