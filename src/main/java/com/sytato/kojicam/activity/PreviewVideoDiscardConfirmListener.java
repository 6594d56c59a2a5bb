package com.sytato.kojicam.activity;

import android.content.DialogInterface;

/**
 * Passes the dialog and the chosen index to onDiscardConfirmed on the preview video screen.
 */
public final class PreviewVideoDiscardConfirmListener implements DialogInterface.OnClickListener {
    private final PreviewVideoActivity activity;

    public PreviewVideoDiscardConfirmListener(PreviewVideoActivity previewVideoActivity) {
        this.activity = previewVideoActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // The which value passes through unchanged, so the activity decides which button confirms
        // the discard.
        this.activity.onDiscardConfirmed(dialogInterface, which);
    }
}
