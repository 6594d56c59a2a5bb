/*
 * Stateless singleton that forwards the dialog and the pressed button index to the static
 * FilterActivity.cancelDeletePresetDialog; the private constructor keeps INSTANCE the only object.
 */
package com.sytato.kojicam.activity;

import android.content.DialogInterface;

public final class FilterDeletePresetCancelListener implements DialogInterface.OnClickListener {
    public static final FilterDeletePresetCancelListener INSTANCE = new FilterDeletePresetCancelListener();

    private FilterDeletePresetCancelListener() {
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        FilterActivity.cancelDeletePresetDialog(dialogInterface, which);
    }
}
