/*
 * Relays a dialog click to the activity with the dialog and the which value, which is negative for
 * the standard buttons and is the item index for list entries.
 */
package com.sytato.kojicam.activity;

import android.content.DialogInterface;

/**
 * Forwards the chosen dialog button to
 * {@link ImageFilterActivity#onSaveChoice(DialogInterface, int)}.
 */
public final class ImageFilterDialogListener implements DialogInterface.OnClickListener {

    private final ImageFilterActivity activity;

    public ImageFilterDialogListener(ImageFilterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.onSaveChoice(dialog, which);
    }
}
