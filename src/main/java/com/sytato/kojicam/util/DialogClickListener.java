/*
 * Click listener that dismisses the dialog and resets its countdown, so a tap ends the count early
 * without the finish action running.
 */
package com.sytato.kojicam.util;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

public final class DialogClickListener implements View.OnClickListener {
    private final AlertDialog dialog;
    private final Countdown countdown;

    public DialogClickListener(AlertDialog dialog, Countdown countdown) {
        this.dialog = dialog;
        this.countdown = countdown;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
        this.countdown.reset();
    }
}
