package com.sytato.kojicam.activity;

import com.suke.widget.SwitchButton;

/**
 * Shared stateless listener that persists the front-camera mirror toggle.
 */
public final class MainSwitchButtonListenerN implements SwitchButton.OnCheckedChangeListener {

    public static final MainSwitchButtonListenerN instance = new MainSwitchButtonListenerN();

    private MainSwitchButtonListenerN() {
    }

    @Override
    public final void onCheckedChanged(SwitchButton view, boolean isChecked) {
        // Static call, so no activity reference is held.
        MainActivity.onMirrorSwitchChanged(view, isChecked);
    }
}
