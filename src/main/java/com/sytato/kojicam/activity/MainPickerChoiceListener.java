/*
 * Dialog choice listener that hands the dialog and the selected item index to
 * MainActivity.onChoiceClicked, which interprets the index.
 */
package com.sytato.kojicam.activity;

import android.content.DialogInterface;

public final class MainPickerChoiceListener implements DialogInterface.OnClickListener {
    private final MainActivity activity;

    public MainPickerChoiceListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        this.activity.onChoiceClicked(dialogInterface, which);
    }
}
