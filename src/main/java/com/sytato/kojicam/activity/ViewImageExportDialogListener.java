/*
 * Save-menu listener that carries the default save path and passes it, with the dialog and chosen
 * index, to ViewImageActivity.onSaveOptionSelected, where indexes 0–2 choose the export kind.
 */
package com.sytato.kojicam.activity;

import android.content.DialogInterface;

public final class ViewImageExportDialogListener implements DialogInterface.OnClickListener {
    private final ViewImageActivity activity;
    private final String path;

    public ViewImageExportDialogListener(ViewImageActivity viewImageActivity, String str) {
        this.activity = viewImageActivity;
        this.path = str;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        this.activity.onSaveOptionSelected(this.path, dialogInterface, which);
    }
}
