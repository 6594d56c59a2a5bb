/*
 * Relays a date dialog's button click, with the dialog and the button identifier, to the date
 * handler that owns the logic.
 */
package com.sytato.kojicam.activity;

import android.content.DialogInterface;

public final class FilterDateDialogClickListener implements DialogInterface.OnClickListener {

    private final FilterActivityDateHandler handler;

    public FilterDateDialogClickListener(FilterActivityDateHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        handler.onDateDialogClick(dialog, which);
    }
}
