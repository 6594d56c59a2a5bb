/*
 * Routes a view tap to onOpenSettingsClicked on the captured BillingAdActivity, passing along the
 * dialog bound at construction so the handler receives both.
 */
package com.sytato.kojicam.activity;

import android.app.Dialog;
import android.view.View;

public final class BaseDialogViewClickListener implements View.OnClickListener {
    private final BillingAdActivity activity;
    private final Dialog dialog;

    public BaseDialogViewClickListener(BillingAdActivity billingAdActivity, Dialog dialog) {
        this.activity = billingAdActivity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        this.activity.onOpenSettingsClicked(this.dialog, view);
    }
}
