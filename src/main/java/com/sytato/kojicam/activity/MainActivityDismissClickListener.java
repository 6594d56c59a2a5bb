/*
 * Forwards a tap and the dialog captured at construction to the static MainActivity.dismissDialog;
 * it holds no activity reference.
 */
package com.sytato.kojicam.activity;

import android.app.Dialog;
import android.view.View;

public final class MainActivityDismissClickListener implements View.OnClickListener {
    private final Dialog dialog;

    public MainActivityDismissClickListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        MainActivity.dismissDialog(this.dialog, view);
    }
}
