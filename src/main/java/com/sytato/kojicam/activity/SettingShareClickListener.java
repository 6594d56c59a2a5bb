/*
 * Click listener that forwards the tapped view to SettingActivity.onShareClick on the activity
 * captured at construction.
 */
package com.sytato.kojicam.activity;

import android.view.View;

public final class SettingShareClickListener implements View.OnClickListener {
    private final SettingActivity activity;

    public SettingShareClickListener(SettingActivity settingActivity) {
        this.activity = settingActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.onShareClick(view);
    }
}
