/*
 * Forwards the tapped view to SettingActivity.onInviteClick on the activity supplied at
 * construction; it keeps no other state.
 */
package com.sytato.kojicam.activity;

import android.view.View;

/**
 * Settings click handler for the free-status row.
 */
public final class SettingStatusClickListener implements View.OnClickListener {

    private final SettingActivity activity;

    public SettingStatusClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.onInviteClick(v);
    }
}
