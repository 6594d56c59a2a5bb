/*
 * Click handler that forwards the tapped view to SettingActivity.onInstagramClick on the activity
 * given at construction.
 */
package com.sytato.kojicam.activity;

import android.view.View;

public final class SettingInstagramClickListener implements View.OnClickListener {

    private final SettingActivity activity;

    public SettingInstagramClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.onInstagramClick(v);
    }
}
