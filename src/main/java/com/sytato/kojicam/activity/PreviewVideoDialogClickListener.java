package com.sytato.kojicam.activity;

import android.content.DialogInterface;

/**
 * Passes the dialog and the chosen index to onDeleteConfirmed on the preview video screen.
 */
public final class PreviewVideoDialogClickListener implements DialogInterface.OnClickListener {
    private final PreviewVideoActivity activity;

    public PreviewVideoDialogClickListener(PreviewVideoActivity previewVideoActivity) {
        this.activity = previewVideoActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        this.activity.onDeleteConfirmed(dialogInterface, i);
    }
}
