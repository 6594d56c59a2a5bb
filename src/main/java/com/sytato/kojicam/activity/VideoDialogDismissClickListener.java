/*
 * Click handler that passes its captured dialog and the tapped view to the static
 * BillingAdActivity.dismissVideoDialog, holding no activity reference itself.
 */
package com.sytato.kojicam.activity;

import android.app.Dialog;
import android.view.View;

public final class VideoDialogDismissClickListener implements View.OnClickListener {

    private final Dialog dialog;

    public VideoDialogDismissClickListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        BillingAdActivity.dismissVideoDialog(this.dialog, v);
    }
}
