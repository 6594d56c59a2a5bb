/*
 * Captures the popup, anchor and offset at construction and, when run, passes them unchanged to
 * MainActivity.showSettingsPopup.
 */
package com.sytato.kojicam.activity;

import android.view.View;
import android.widget.PopupWindow;

/**
 * Shows the settings popup once the screen's layout, its anchor, is attached.
 */
public final class PopupPositionRunnable implements Runnable {
    private final MainActivity activity;
    private final PopupWindow popup;
    private final View anchor;
    /**
     * Passed through as is; its meaning lies in showSettingsPopup.
     */
    private final int offset;

    public PopupPositionRunnable(MainActivity activity, PopupWindow popup, View anchor, int offset) {
        this.activity = activity;
        this.popup = popup;
        this.anchor = anchor;
        this.offset = offset;
    }

    @Override
    public final void run() {
        activity.showSettingsPopup(popup, anchor, offset);
    }
}
