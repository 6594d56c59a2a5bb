package com.sytato.kojicam.activity;

import android.content.DialogInterface;

/**
 * Holds no state, so one shared instance serves every dialog.
 */
public final class MainActivityDialogSingleton implements DialogInterface.OnClickListener {
    public static final MainActivityDialogSingleton INSTANCE = new MainActivityDialogSingleton();

    private MainActivityDialogSingleton() {
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        MainActivity.ignoreDialogClick(dialogInterface, i);
    }
}
