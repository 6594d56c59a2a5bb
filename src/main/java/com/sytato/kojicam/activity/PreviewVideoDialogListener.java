package com.sytato.kojicam.activity;

import android.content.DialogInterface;

/**
 * Forwards the dialog button click to
 * {@link PreviewVideoActivity#onDiscardConfirmed(DialogInterface, int)}.
 */
public final class PreviewVideoDialogListener implements DialogInterface.OnClickListener {

    /**
     * Strong reference for as long as the dialog holds the listener.
     */
    private final PreviewVideoActivity activity;

    public PreviewVideoDialogListener(PreviewVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Both the dialog and the which value pass through, so the activity tells buttons apart.
        activity.onDiscardConfirmed(dialog, which);
    }
}
