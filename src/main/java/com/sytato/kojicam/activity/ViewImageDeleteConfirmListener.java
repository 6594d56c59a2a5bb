/*
 * Dialog click listener that forwards the dialog and the clicked button's index to
 * onDeleteConfirmed on the held ViewImageActivity.
 */
package com.sytato.kojicam.activity;

import android.content.DialogInterface;

public final class ViewImageDeleteConfirmListener implements DialogInterface.OnClickListener {
    private final ViewImageActivity activity;

    public ViewImageDeleteConfirmListener(ViewImageActivity viewImageActivity) {
        this.activity = viewImageActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        this.activity.onDeleteConfirmed(dialogInterface, which);
    }
}
