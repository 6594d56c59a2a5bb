package com.sytato.kojicam.activity;

import com.suke.widget.SwitchButton;

/**
 * Shared stateless listener that persists the menu placement toggle.
 */
public final class MainSwitchButtonListenerM implements SwitchButton.d_2 {

    public static final MainSwitchButtonListenerM instance = new MainSwitchButtonListenerM();

    private MainSwitchButtonListenerM() {
    }

    @Override
    public final void a(SwitchButton view, boolean isChecked) {
        // Static call, so no activity reference is held.
        MainActivity.saveMenuPlacement(view, isChecked);
    }
}
