/*
 * Click handler that passes a label captured at construction, plus the tapped view, to
 * SettingActivity.showPathPicker, so the picker receives that label alongside the view.
 */
package com.sytato.kojicam.activity;

import android.view.View;
import android.widget.TextView;

public final class SettingSavePathClickListener implements View.OnClickListener {

    private final SettingActivity activity;
    private final TextView label;

    public SettingSavePathClickListener(SettingActivity activity, TextView label) {
        this.activity = activity;
        this.label = label;
    }

    @Override
    public final void onClick(View v) {
        activity.showPathPicker(label, v);
    }
}
