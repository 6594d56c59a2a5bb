/*
 * Single shared switch listener with one static instance, a private constructor and a call to a
 * static main-activity method, so it holds no activity reference and needs none to be created.
 */
package com.sytato.kojicam.activity;

import com.suke.widget.SwitchButton;

/**
 * Forwards switch changes to
 * {@link MainActivity#onDateStampSwitchChanged(SwitchButton, boolean)}.
 */
public final class MainDateStampSwitchListener implements SwitchButton.OnCheckedChangeListener {

    public static final MainDateStampSwitchListener INSTANCE = new MainDateStampSwitchListener();

    private MainDateStampSwitchListener() {}

    @Override
    public void onCheckedChanged(SwitchButton switchButton, boolean isChecked) {
        MainActivity.onDateStampSwitchChanged(switchButton, isChecked);
    }
}
