/*
 * Click handler that forwards the tapped view and the dialog captured at construction to
 * BillingAdActivity.onRestoreClicked, keeping the dialog reference for the owner's use.
 */
package com.sytato.kojicam.activity;

import android.app.Dialog;
import android.view.View;

public final class RestorePurchasesClickListener implements View.OnClickListener {

    private final BillingAdActivity owner;
    private final Dialog dialog;

    public RestorePurchasesClickListener(BillingAdActivity owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        this.owner.onRestoreClicked(dialog, v);
    }
}
