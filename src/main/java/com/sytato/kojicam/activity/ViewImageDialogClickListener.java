package com.sytato.kojicam.activity;

import android.content.DialogInterface;

/**
 * Passes the delete dialog's choice to onDeleteConfirmed on the image viewer.
 */
public final class ViewImageDialogClickListener implements DialogInterface.OnClickListener {
    private final ViewImageActivity activity;

    public ViewImageDialogClickListener(ViewImageActivity viewImageActivity) {
        this.activity = viewImageActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        this.activity.onDeleteConfirmed(dialogInterface, i);
    }
}
