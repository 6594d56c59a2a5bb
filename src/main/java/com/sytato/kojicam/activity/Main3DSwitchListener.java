/*
 * Hands each checked change to the static MainActivity.on3DSwitchChanged; because the target is
 * static, the single instance can be attached to any switch.
 */
package com.sytato.kojicam.activity;

import com.suke.widget.SwitchButton;

/**
 * Shared stateless listener that persists the 3D effect toggle.
 */
public final class Main3DSwitchListener implements SwitchButton.OnCheckedChangeListener {

    public static final Main3DSwitchListener instance = new Main3DSwitchListener();

    private Main3DSwitchListener() {
    }

    @Override
    public final void onCheckedChanged(SwitchButton view, boolean isChecked) {
        MainActivity.on3DSwitchChanged(view, isChecked);
    }
}
