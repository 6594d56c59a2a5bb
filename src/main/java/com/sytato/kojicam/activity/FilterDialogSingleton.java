package com.sytato.kojicam.activity;

import android.content.DialogInterface;

/**
 * Stateless shared instance; it forwards to a static filter screen helper.
 */
public final class FilterDialogSingleton implements DialogInterface.OnClickListener {
    public static final FilterDialogSingleton INSTANCE = new FilterDialogSingleton();

    private FilterDialogSingleton() {
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        FilterActivity.cancelDeletePresetDialog(dialogInterface, i);
    }
}
