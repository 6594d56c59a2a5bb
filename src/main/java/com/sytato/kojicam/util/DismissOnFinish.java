/*
 * Countdown listener that, once the count ends, dismisses the dialog and then runs the given
 * action, skipping the action when it is null.
 */
package com.sytato.kojicam.util;

import androidx.appcompat.app.AlertDialog;

public final class DismissOnFinish implements Countdown.CountdownListener {
    private final AlertDialog dialog;
    private final Runnable onFinishAction;

    public DismissOnFinish(AlertDialog dialog, Runnable onFinishAction) {
        this.dialog = dialog;
        this.onFinishAction = onFinishAction;
    }

    @Override
    public final void onFinish(Countdown countdown) {
        dialog.dismiss();
        if(onFinishAction != null) {
            onFinishAction.run();
        }

    }
}
