/*
 * Passes each switch change to the static MainActivity.onDustSwitchChanged; because it holds no
 * activity reference, the one instance can be reused across activity recreations.
 */
package com.sytato.kojicam.activity;

import com.suke.widget.SwitchButton;

/**
 * Shared stateless listener that persists the dust toggle.
 */
public final class MainDustSwitchListener implements SwitchButton.OnCheckedChangeListener {

    public static final MainDustSwitchListener instance = new MainDustSwitchListener();

    private MainDustSwitchListener() {
    }

    @Override
    public final void onCheckedChanged(SwitchButton view, boolean isChecked) {
        MainActivity.onDustSwitchChanged(view, isChecked);
    }
}
