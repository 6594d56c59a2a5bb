/*
 * Click listener that passes the tapped view to FilterActivity.resetAdjust on the activity
 * captured when it was built.
 */
package com.sytato.kojicam.activity;

import android.view.View;

public final class FilterResetAdjustClickListener implements View.OnClickListener {
    private final FilterActivity activity;

    public FilterResetAdjustClickListener(FilterActivity filterActivity) {
        this.activity = filterActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.resetAdjust(view);
    }
}
