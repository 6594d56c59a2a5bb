/*
 * Click handler that forwards the tapped view to SettingActivity.onRateClick on the activity given
 * at construction.
 */
package com.sytato.kojicam.activity;

import android.view.View;

public final class SettingRateClickListener implements View.OnClickListener {

    private final SettingActivity activity;

    public SettingRateClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.onRateClick(v);
    }
}
