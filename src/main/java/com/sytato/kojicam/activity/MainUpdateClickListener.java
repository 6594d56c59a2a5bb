/*
 * Dialog button handler that forwards the dialog and the pressed button code to
 * MainActivity.openStoreListing on the activity given at construction.
 */
package com.sytato.kojicam.activity;

import android.content.DialogInterface;

public final class MainUpdateClickListener implements DialogInterface.OnClickListener {

    private final MainActivity activity;

    public MainUpdateClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        activity.openStoreListing(dialog, which);
    }
}
