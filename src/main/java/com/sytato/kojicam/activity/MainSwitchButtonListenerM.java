package com.sytato.kojicam.activity;

import com.suke.widget.SwitchButton;

/**
 * Shared stateless listener that persists the dust toggle.
 */
public final class MainSwitchButtonListenerM implements SwitchButton.OnCheckedChangeListener {

    public static final MainSwitchButtonListenerM instance = new MainSwitchButtonListenerM();

    private MainSwitchButtonListenerM() {
    }

    @Override
    public final void onCheckedChanged(SwitchButton view, boolean isChecked) {
        // Static call, so no activity reference is held.
        MainActivity.onDustSwitchChanged(view, isChecked);
    }
}
