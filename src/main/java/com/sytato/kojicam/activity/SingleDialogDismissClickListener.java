/*
 * Click handler that passes its captured dialog and the tapped view to the static
 * BillingAdActivity.dismissSingleDialog, holding no activity reference itself.
 */
package com.sytato.kojicam.activity;

import android.app.Dialog;
import android.view.View;

public final class SingleDialogDismissClickListener implements View.OnClickListener {

    private final Dialog dialog;

    public SingleDialogDismissClickListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        BillingAdActivity.dismissSingleDialog(this.dialog, v);
    }
}
