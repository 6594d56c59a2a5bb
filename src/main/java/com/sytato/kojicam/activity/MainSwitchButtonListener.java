package com.sytato.kojicam.activity;

import com.suke.widget.SwitchButton;

/**
 * Shared stateless listener that persists the grid toggle.
 */
public final class MainSwitchButtonListener implements SwitchButton.d_2 {

    public static final MainSwitchButtonListener instance = new MainSwitchButtonListener();

    private MainSwitchButtonListener() {
    }

    @Override
    public final void a(SwitchButton view, boolean isChecked) {
        // Static call, so the listener needs no activity reference.
        MainActivity.saveGrid(view, isChecked);
    }
}
