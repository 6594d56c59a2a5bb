/*
 * Click handler that forwards the tapped view to SettingActivity.onFacebookClick on the activity
 * given at construction.
 */
package com.sytato.kojicam.activity;

import android.view.View;

public final class SettingFacebookClickListener implements View.OnClickListener {

    private final SettingActivity activity;

    public SettingFacebookClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.onFacebookClick(v);
    }
}
