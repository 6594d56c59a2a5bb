/*
 * Dialog option handler bound to one path at construction; each press forwards that path, the
 * dialog and the chosen index to ImageActivity.onSaveOptionSelected.
 */
package com.sytato.kojicam.activity;

import android.content.DialogInterface;

public final class ImageSaveOptionListener implements DialogInterface
        .OnClickListener {

    private final ImageActivity activity;
    private final String path;

    public ImageSaveOptionListener(ImageActivity activity, String path) {
        this.activity = activity;
        this.path = path;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        activity.onSaveOptionSelected(path, dialog, which);
    }
}
