/*
 * Handles the delete confirmation dialog's clicks by passing the dialog and button identifier to
 * the preview activity, which decides what each button does; nothing is deleted here.
 */
package com.sytato.kojicam.activity;

import android.content.DialogInterface;

/**
 * Forwards the dialog button click to
 * {@link PreviewVideoActivity#onDeleteConfirmed(DialogInterface, int)}.
 */
public final class PreviewVideoDeleteConfirmListener implements DialogInterface.OnClickListener {

    private final PreviewVideoActivity activity;

    public PreviewVideoDeleteConfirmListener(PreviewVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.onDeleteConfirmed(dialog, which);
    }
}
