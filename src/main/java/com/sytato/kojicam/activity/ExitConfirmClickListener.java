/*
 * Click handler for an exit confirmation that passes the tapped view and the dialog captured at
 * construction to BillingAdActivity.onExitConfirmed.
 */
package com.sytato.kojicam.activity;

import android.app.Dialog;
import android.view.View;

public final class ExitConfirmClickListener implements View.OnClickListener {

    private final BillingAdActivity owner;
    private final Dialog dialog;

    public ExitConfirmClickListener(BillingAdActivity owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        this.owner.onExitConfirmed(dialog, v);
    }
}
