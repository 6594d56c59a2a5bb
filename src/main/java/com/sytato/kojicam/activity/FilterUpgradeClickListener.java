/*
 * Routes the dialog button press, with the dialog and button code, to
 * FilterActivity.onAddPresetCancelled; the listener keeps no state beyond the activity reference.
 */
package com.sytato.kojicam.activity;

import android.content.DialogInterface;

/**
 * Handles the OK button of the preset-limit upgrade dialog.
 */
public final class FilterUpgradeClickListener implements DialogInterface
        .OnClickListener {

    private final FilterActivity activity;

    public FilterUpgradeClickListener(FilterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        activity.onAddPresetCancelled(dialog, which);
    }
}
