/*
 * Forwards a view tap, together with the dialog bound at construction, to the static
 * BillingAdActivity.dismissDeveloperDialog; no activity reference is kept.
 */
package com.sytato.kojicam.activity;

import android.app.Dialog;
import android.view.View;

public final class DialogDismissClickListener implements View.OnClickListener {
    private final Dialog dialog;

    public DialogDismissClickListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        BillingAdActivity.dismissDeveloperDialog(this.dialog, view);
    }
}
