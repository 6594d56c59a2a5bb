/*
 * Binds one MainActivity and one Dialog at construction, so a plain View.OnClickListener can reach
 * an activity method that needs the dialog as well as the tapped view.
 */
package com.sytato.kojicam.activity;

import android.app.Dialog;
import android.view.View;

/**
 * Passes the bound dialog and the tapped view to onQuitConfirmed.
 */
public final class MainQuitClickListener implements View.OnClickListener {
    private final MainActivity activity;
    private final Dialog dialog;

    public MainQuitClickListener(MainActivity mainActivity, Dialog dialog) {
        this.activity = mainActivity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        this.activity.onQuitConfirmed(this.dialog, view);
    }
}
