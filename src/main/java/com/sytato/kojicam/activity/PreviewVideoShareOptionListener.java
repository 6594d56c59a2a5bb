/*
 * Relays the chosen share option from a dialog to the preview activity; when the dialog shows a
 * list, the which value it forwards is the index of the selected item.
 */
package com.sytato.kojicam.activity;

import android.content.DialogInterface;

/**
 * Forwards the chosen option to
 * {@link PreviewVideoActivity#onShareOptionSelected(DialogInterface, int)}.
 */
public final class PreviewVideoShareOptionListener implements DialogInterface.OnClickListener {

    private final PreviewVideoActivity activity;

    public PreviewVideoShareOptionListener(PreviewVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.onShareOptionSelected(dialog, which);
    }
}
