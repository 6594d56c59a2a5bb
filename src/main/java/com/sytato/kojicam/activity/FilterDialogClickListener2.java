package com.sytato.kojicam.activity;

import android.content.DialogInterface;

/**
 * Handles the cancel button of the add-preset dialog.
 */
public final class FilterDialogClickListener2 implements DialogInterface
        .OnClickListener {

    private final FilterActivity activity;

    public FilterDialogClickListener2(FilterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The dialog and button index are passed through so the activity can dismiss the dialog.
        activity.onAddPresetCancelled(dialog, which);
    }
}
