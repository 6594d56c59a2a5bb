/*
 * Dialog item handler that sends the chosen option index and the dialog to
 * ImageActivity.onLabOptionSelected, keeping no selection state itself.
 */
package com.sytato.kojicam.activity;

import android.content.DialogInterface;

public final class ImageImportOptionListener implements DialogInterface.OnClickListener {

    private final ImageActivity activity;

    public ImageImportOptionListener(ImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        activity.onLabOptionSelected(dialog, which);
    }
}
