/*
 * Dialog dismiss callback that reports every dismissal of the dialog it is attached to through
 * MainActivity.onDialogDismissed.
 */
package com.sytato.kojicam.activity;

import android.content.DialogInterface;

public final class MainDismissListener implements DialogInterface.OnDismissListener {

    private final MainActivity activity;

    public MainDismissListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        activity.onDialogDismissed(dialog);
    }
}
