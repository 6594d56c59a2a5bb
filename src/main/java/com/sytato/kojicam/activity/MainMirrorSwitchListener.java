/*
 * Routes every switch change straight to the static MainActivity.onMirrorSwitchChanged; the
 * private constructor leaves instance as the only object, shared by all callers.
 */
package com.sytato.kojicam.activity;

import com.suke.widget.SwitchButton;

/**
 * Shared stateless listener that persists the front-camera mirror toggle.
 */
public final class MainMirrorSwitchListener implements SwitchButton.OnCheckedChangeListener {

    public static final MainMirrorSwitchListener instance = new MainMirrorSwitchListener();

    private MainMirrorSwitchListener() {
    }

    @Override
    public final void onCheckedChanged(SwitchButton view, boolean isChecked) {
        MainActivity.onMirrorSwitchChanged(view, isChecked);
    }
}
