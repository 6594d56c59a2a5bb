package com.sytato.kojicam.activity;

import com.suke.widget.SwitchButton;

/**
 * Shared stateless listener that persists the gallery behavior toggle.
 */
public final class MainSwitchButtonListenerN implements SwitchButton.d_2 {

    public static final MainSwitchButtonListenerN instance = new MainSwitchButtonListenerN();

    private MainSwitchButtonListenerN() {
    }

    @Override
    public final void a(SwitchButton view, boolean isChecked) {
        // Static call, so no activity reference is held.
        MainActivity.saveGalleryBehavior(view, isChecked);
    }
}
