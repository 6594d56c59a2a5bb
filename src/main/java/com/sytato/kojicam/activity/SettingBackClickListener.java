/*
 * Click listener that forwards the tapped view to SettingActivity.onBackClick on the activity
 * captured at construction.
 */
package com.sytato.kojicam.activity;

import android.view.View;

public final class SettingBackClickListener implements View.OnClickListener {
    private final SettingActivity activity;

    public SettingBackClickListener(SettingActivity settingActivity) {
        this.activity = settingActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.onBackClick(view);
    }
}
