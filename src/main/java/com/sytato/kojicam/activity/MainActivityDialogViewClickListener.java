package com.sytato.kojicam.activity;

import android.app.Dialog;
import android.view.View;

/**
 * Passes the bound dialog and the tapped view to onExitConfirmed2.
 */
public final class MainActivityDialogViewClickListener implements View.OnClickListener {
    private final MainActivity activity;
    private final Dialog dialog;

    public MainActivityDialogViewClickListener(MainActivity mainActivity, Dialog dialog2) {
        this.activity = mainActivity;
        this.dialog = dialog2;
    }

    @Override
    public final void onClick(View view) {
        MainActivity mainActivity = this.activity;
        mainActivity.onExitConfirmed2(this.dialog, view);
    }
}
