/*
 * Cancel listener that resets the countdown when its dialog is cancelled, so no pending tick later
 * reaches onFinish and its action.
 */
package com.sytato.kojicam.util;

import android.content.DialogInterface;

public final class DialogCancelListener implements DialogInterface.OnCancelListener {
    private final Countdown countdown;

    public DialogCancelListener(Countdown countdown) {
        this.countdown = countdown;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        this.countdown.reset();
    }
}
