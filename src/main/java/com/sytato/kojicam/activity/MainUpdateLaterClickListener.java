package com.sytato.kojicam.activity;

import android.content.DialogInterface;

/**
 * The update dialog's "Later" button: it holds no state, so one shared instance serves every dialog.
 */
public final class MainUpdateLaterClickListener implements DialogInterface.OnClickListener {
    public static final MainUpdateLaterClickListener INSTANCE = new MainUpdateLaterClickListener();

    private MainUpdateLaterClickListener() {
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // Static target, so this listener holds no activity reference; both arguments pass through
        // unchanged.
        MainActivity.ignoreDialogClick(dialogInterface, which);
    }
}
