/*
 * Click handler that forwards the tapped view to SettingActivity.onFeedbackClick on the activity
 * given at construction.
 */
package com.sytato.kojicam.activity;

import android.view.View;

public final class SettingFeedbackClickListener implements View.OnClickListener {

    private final SettingActivity activity;

    public SettingFeedbackClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.onFeedbackClick(v);
    }
}
