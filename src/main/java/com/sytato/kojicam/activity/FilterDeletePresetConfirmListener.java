/*
 * Dialog button handler that remembers which preset index it was built for and passes that index,
 * the dialog and the pressed button to FilterActivity.confirmDeletePreset.
 */
package com.sytato.kojicam.activity;

import android.content.DialogInterface;

public final class FilterDeletePresetConfirmListener implements DialogInterface
        .OnClickListener {

    private final FilterActivity activity;
    private final int index;

    public FilterDeletePresetConfirmListener(FilterActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        activity.confirmDeletePreset(index, dialog, which);
    }
}
