package com.sytato.kojicam.activity;

import android.content.DialogInterface;

/**
 * Passes the dialog and the chosen index to onExitConfirmed on the filter screen.
 */
public final class FilterDialogClickListener implements DialogInterface.OnClickListener {
    private final FilterActivity activity;

    public FilterDialogClickListener(FilterActivity filterActivity) {
        this.activity = filterActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        this.activity.onExitConfirmed(dialogInterface, i);
    }
}
