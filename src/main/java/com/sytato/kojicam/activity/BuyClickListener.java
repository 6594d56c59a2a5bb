/*
 * Click handler that passes each tap, plus the dialog captured at construction, to
 * BillingAdActivity.onBuyClicked, so the owner receives both the dialog and the tapped view.
 */
package com.sytato.kojicam.activity;

import android.app.Dialog;
import android.view.View;

public final class BuyClickListener implements View.OnClickListener {

    private final BillingAdActivity owner;
    private final Dialog dialog;

    public BuyClickListener(BillingAdActivity owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        this.owner.onBuyClicked(dialog, v);
    }
}
