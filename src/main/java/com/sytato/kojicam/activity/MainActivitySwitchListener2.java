package com.sytato.kojicam.activity;

import com.suke.widget.SwitchButton;

/**
 * Forwards switch changes to
 * {@link MainActivity#onDateStampSwitchChanged(SwitchButton, boolean)}.
 */
public final class MainActivitySwitchListener2 implements SwitchButton.OnCheckedChangeListener {

    /**
     * Stateless singleton shared by every switch it is attached to.
     */
    public static final MainActivitySwitchListener2 INSTANCE = new MainActivitySwitchListener2();

    private MainActivitySwitchListener2() {}

    @Override
    public void onCheckedChanged(SwitchButton switchButton, boolean isChecked) {
        // Static target, so the toggle reaches no activity instance.
        MainActivity.onDateStampSwitchChanged(switchButton, isChecked);
    }
}
