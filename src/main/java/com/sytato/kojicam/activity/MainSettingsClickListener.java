/*
 * Click handler that passes the tapped view and the popup window captured at construction to
 * MainActivity.openSettings, so the activity can act on that popup.
 */
package com.sytato.kojicam.activity;

import android.view.View;
import android.widget.PopupWindow;

public final class MainSettingsClickListener implements View.OnClickListener {

    private final MainActivity activity;
    private final PopupWindow popup;

    public MainSettingsClickListener(MainActivity activity, PopupWindow popup) {
        this.activity = activity;
        this.popup = popup;
    }

    @Override
    public final void onClick(View v) {
        activity.openSettings(popup, v);
    }
}
