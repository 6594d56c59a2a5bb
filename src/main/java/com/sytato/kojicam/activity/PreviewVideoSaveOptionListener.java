/*
 * Remembers the video path at construction and adds it to every click from the save-options
 * dialog, so the activity learns which file the option applies to, along with the dialog and the
 * chosen button.
 */
package com.sytato.kojicam.activity;

import android.content.DialogInterface;

/**
 * Forwards the chosen button to
 * {@link PreviewVideoActivity#onSaveOptionSelected(String,
 * DialogInterface, int)}.
 */
public final class PreviewVideoSaveOptionListener implements DialogInterface.OnClickListener {

    private final PreviewVideoActivity activity;
    private final String path;

    public PreviewVideoSaveOptionListener(PreviewVideoActivity activity,
                                    String path) {
        this.activity = activity;
        this.path = path;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.onSaveOptionSelected(path, dialog, which);
    }
}
